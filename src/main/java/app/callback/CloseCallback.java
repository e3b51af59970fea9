/*
 * Close notification; the callers here pass false on a plain dismissal and true after
 * StepDialog0AdListener receives an ad success.
 */
package app.callback;

public interface CloseCallback {
    void onClose(boolean is);
}
