/*
 * Runnable that dismisses a coin index dialog and then notifies its close listener with false, if
 * one is set; the listener is looked up once for the null check and again for the call.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardJinBiIndexDialog;

public class IndexJinBiDismissTask implements Runnable {
    public final AwardJinBiIndexDialog dialog;

    public IndexJinBiDismissTask(AwardJinBiIndexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (AwardJinBiIndexDialog.getCloseListener(dialog) != null) {
            AwardJinBiIndexDialog.getCloseListener(dialog).onClose(false);
        }
    }
}
