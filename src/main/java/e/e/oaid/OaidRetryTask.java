/*
 * Runnable posted by OaidHelper.scheduleRetry that reruns SDK initialization with the stored
 * context.
 */
package e.e.oaid;

public class OaidRetryTask implements Runnable {
    @Override
    public void run() {
        OaidHelper.initOaidSdk(OaidHelper.getContext());
    }
}
