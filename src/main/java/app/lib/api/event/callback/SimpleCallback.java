/*
 * A two-outcome callback; neither method carries data or an error.
 */
package app.lib.api.event.callback;

/** Result of a request that carries no data. */
public interface SimpleCallback {
    void onSuccess();

    void onError();
}
