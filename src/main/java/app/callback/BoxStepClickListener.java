/*
 * Click listener that first dismisses the step dialog and then sends a click report, built from
 * this listener, through the dialog's report service.
 */
package app.callback;

import android.view.View;

import com.weltetro.module_turntable.widget.AwardBoxStepDialog0;

public class BoxStepClickListener implements View.OnClickListener {
    public final AwardBoxStepDialog0 dialog;

    public BoxStepClickListener(AwardBoxStepDialog0 d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AwardBoxStepDialog0.peekReportService(dialog).reportClick(new BoxStepClickParams(this));
    }
}
