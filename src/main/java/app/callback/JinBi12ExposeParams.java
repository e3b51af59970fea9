/*
 * Exposure report fields for AwardJinBiGetDialog12: path, slot_id expose, dialog 12's fixed type
 * label, and the action code 100.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog12;

import java.util.HashMap;

public class JinBi12ExposeParams extends HashMap<String, String> {
    public final AwardJinBiGetDialog12 dialog;

    public JinBi12ExposeParams(AwardJinBiGetDialog12 d) {
        dialog = d;
        put("path", dialog.getPath());
        put("slot_id", "expose");
        put("type", "普通");
        put("action", "100");
    }
}
