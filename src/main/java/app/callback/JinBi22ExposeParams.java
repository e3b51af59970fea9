/*
 * Exposure report fields for AwardJinBiGetDialog22: the dialog's path, slot_id expose, the fixed
 * type label also used by the dialog 11 reports, and the action code 100.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog22;

import java.util.HashMap;

public class JinBi22ExposeParams extends HashMap<String, String> {
    public final AwardJinBiGetDialog22 dialog;

    public JinBi22ExposeParams(AwardJinBiGetDialog22 d) {
        dialog = d;
        put("path", dialog.getPath());
        put("slot_id", "expose");
        put("type", "强制");
        put("action", "100");
    }
}
