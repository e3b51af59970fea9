/*
 * Dismiss listener that tells ConfirmDialogManager a dialog for its activity closed, doing so only
 * while the activity is not destroyed.
 */
package app.login;

import android.app.Activity;
import android.content.DialogInterface;

public class ActivityDismissListener implements DialogInterface.OnDismissListener {

    /** 承载的Activity. */
    public final Activity activity;

    public ActivityDismissListener(Activity activity) {this.activity = activity;}

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.isDestroyed()) {
            ConfirmDialogManager.onDialogDismissed(activity);
        }
    }


}
