/*
 * show checks for a non-empty text and for AppContextHolder's context. It shows the toast at once
 * on the main thread, or posts it there from any other thread. The other methods are aliases of
 * show.
 */
package app.core2.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.common.util.AppContextHolder;

/**
 * Short toasts on the main thread with the application context. Empty texts are not shown.
 */
public class ToastUtil {
    /**
     * Bound to the main looper at class load, so posts from worker threads run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showTips(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }
}
