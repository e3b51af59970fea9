/*
 * Report fields for the get slot of AwardBoxStepDialog0: the dialog's path, slot_id get, and the
 * dialog's own type.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardBoxStepDialog0;

import java.util.HashMap;

public class StepDialog0GetParams extends HashMap<String, String> {
    public final AwardBoxStepDialog0 dialog;

    public StepDialog0GetParams(AwardBoxStepDialog0 d) {
        dialog = d;
        put("path", dialog.getPath());
        put("slot_id", "get");
        put("type", AwardBoxStepDialog0.peekType(dialog));

    }
}
