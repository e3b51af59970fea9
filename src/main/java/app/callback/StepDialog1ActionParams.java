/*
 * Report fields built from an AwardBoxStepDialog1 in the constructor: the dialog's path, the fixed
 * action code 100 and the dialog's own type.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardBoxStepDialog1;

import java.util.HashMap;

public class StepDialog1ActionParams extends HashMap<String, String> {
    public final AwardBoxStepDialog1 dialog;

    public StepDialog1ActionParams(AwardBoxStepDialog1 d) {
        dialog = d;
        put("path", dialog.getPath());
        put("action", "100");
        put("type", AwardBoxStepDialog1.peekType(dialog));
    }
}
