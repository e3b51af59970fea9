/*
 * Report fields for the double slot of AwardJinBiGetDialog11: the dialog's path, slot_id double,
 * and the fixed type label shared by the dialog 11 reports.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog11;

import java.util.HashMap;

public class JinBi11DoubleParams extends HashMap<String, String> {
    public final AwardJinBiGetDialog11 dialog;

    public JinBi11DoubleParams(AwardJinBiGetDialog11 d) {
        dialog = d;
        put("path", dialog.getPath());
        put("slot_id", "double");
        put("type", "强制");
    }
}
