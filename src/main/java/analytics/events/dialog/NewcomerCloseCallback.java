/*
 * Single-method callback for a close, which hands the implementer an isReward flag.
 */
package analytics.events.dialog;

public interface NewcomerCloseCallback {

    void onClose(boolean isReward);
}
