/*
 * Static hook taking the login view, an error and a follow-up runnable.
 */
package app.api;

public final class ErrorHandler {
    public static void handleError(
            ApiContract.ThirdLoginView view,
            Throwable e,
            Runnable finallyFunc
    ) {
    }
}
