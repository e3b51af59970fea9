/*
 * Runnable that dismisses an index dialog and then, if that dialog holds a close callback, reports
 * the close to it with false.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardBoxIndexDialog;

public class BoxIndexDismissTask implements Runnable {
    public final AwardBoxIndexDialog dialog;

    public BoxIndexDismissTask(AwardBoxIndexDialog d) {
        this.dialog = d;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (AwardBoxIndexDialog.peekCallback(dialog) != null) {
            AwardBoxIndexDialog.peekCallback(dialog).onClose(false);
        }
    }
}
