/*
 * Report fields for the close slot of AwardBoxStepDialog1: the dialog's path, slot_id close, and
 * the dialog's own type rather than a fixed label.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardBoxStepDialog1;

import java.util.HashMap;

public class StepDialog1CloseParams extends HashMap<String, String> {
    public final AwardBoxStepDialog1 dialog;

    public StepDialog1CloseParams(AwardBoxStepDialog1 dialog) {
        this.dialog = dialog;
        put("path", dialog.getPath());
        put("slot_id", "close");
        put("type", AwardBoxStepDialog1.peekType(dialog));
    }

}
