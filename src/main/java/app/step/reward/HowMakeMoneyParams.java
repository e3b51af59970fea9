/*
 * Tracking parameters for the how-to-make-money dialog: its path, slot_id page and action 300.
 */
package app.step.reward;

import com.beltevio.module_step.widget.HowMakeMoneyDialog;

import java.util.HashMap;

public class HowMakeMoneyParams extends HashMap<String, String> {
    public final HowMakeMoneyDialog dialog;

    public HowMakeMoneyParams(HowMakeMoneyDialog dialog) {
        this.dialog = dialog;
        put("path", dialog.getPath());
        put("slot_id", "page");
        put("action", "300");
    }
}
