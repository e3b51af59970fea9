/*
 * Exposure report fields for AwardJinBiGetDialog11: path, slot_id expose, the action code 100 used
 * by the step dialog reports, and dialog 11's fixed type label.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog11;

import java.util.HashMap;

public class JinBi11ExposeParams extends HashMap<String, String> {
    public final AwardJinBiGetDialog11 dialog;

    public JinBi11ExposeParams(AwardJinBiGetDialog11 d) {
        dialog = d;
        put("path", dialog.getPath());
        put("slot_id", "expose");
        put("action", "100");
        put("type", "强制");
    }
}
