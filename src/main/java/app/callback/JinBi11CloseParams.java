/*
 * Report fields for the close slot of AwardJinBiGetDialog11: the dialog's path, slot_id close, and
 * the fixed type label shared by the dialog 11 reports.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog11;

import java.util.HashMap;

public class JinBi11CloseParams extends HashMap<String, String> {
    public final AwardJinBiGetDialog11 dialog;

    public JinBi11CloseParams(AwardJinBiGetDialog11 d) {
        dialog = d;
        put("path", dialog.getPath());
        put("slot_id", "close");
        put("type", "强制");
    }
}
