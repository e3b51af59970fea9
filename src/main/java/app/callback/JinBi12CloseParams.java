/*
 * Report fields for the close slot of AwardJinBiGetDialog12: the dialog's path, slot_id close, and
 * a fixed type label that differs from dialog 11's label.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog12;

import java.util.HashMap;

public class JinBi12CloseParams extends HashMap<String, String> {
    public final AwardJinBiGetDialog12 dialog;

    public JinBi12CloseParams(AwardJinBiGetDialog12 d) {
        dialog = d;
        put("path", dialog.getPath());
        put("slot_id", "close");
        put("type", "普通");
    }
}
