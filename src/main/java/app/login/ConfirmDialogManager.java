/*
 * Keeps at most one confirm dialog per activity class, stored in a shared static map keyed by the
 * activity's local class name.
 */
package app.login;

import android.app.Activity;
import android.app.Dialog;

import com.ralrobex.lib_base.widget.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class ConfirmDialogManager {
    public ConfirmDialogManager() {
    }

    public static Map<String, ConfirmDialog> dialogs = new HashMap<>();

    public static void showErrorDialog(Activity activity) {
        // An error dialog already showing for this key blocks a second one; a stored dialog that
        // is no longer showing is replaced below.
        Dialog dialog = dialogs.get(getActivityKey(activity));
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        ConfirmDialog confirmDialog = ConfirmDialog.create(activity)
                .setDialogTitle("当前设备环境异常")
                .setContent("请不要打开无障碍模式和使用虚拟机登录APP")
                .setConfirmButtonText("重试");
        confirmDialog.setOnDismissListener(new ActivityDismissListener(activity));
        // Two live activities of the same class share one key, so the later dialog overwrites the
        // earlier entry.
        dialogs.put(getActivityKey(activity), confirmDialog);
        confirmDialog.show();
    }

    public static void resetDialog(Activity activity) {
    }

    public static void dismissDialog(Activity activity) {
        if (activity != null) {
            dialogs.get(getActivityKey(activity));
            // Removing before dismissing leaves no stale entry, and a missing entry or a null
            // activity does nothing.
            ConfirmDialog dialog = dialogs.remove(
                    getActivityKey(activity));
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public static void onDialogDismissed(Activity activity) {
    }


    public static String getActivityKey(Activity activity) {
        return activity.getLocalClassName();
    }
}
