/*
 * Report fields built from an AwardBoxStepDialog0 in the constructor: the dialog's path, a fixed
 * action code of 100 and the dialog's type.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardBoxStepDialog0;

import java.util.HashMap;

public class BoxStepActionParams extends HashMap<String, String> {
    public final AwardBoxStepDialog0 dialog;

    public BoxStepActionParams(AwardBoxStepDialog0 d) {
        dialog = d;
        put("path", dialog.getPath());
        put("action", "100");
        put("type", AwardBoxStepDialog0.peekType(dialog));
    }
}
