/*
 * Report fields for the double slot of AwardJinBiGetDialog21: the dialog's path, slot_id double,
 * and the fixed type label also used by the dialog 12 reports.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardJinBiGetDialog21;

import java.util.HashMap;

public class JinBi21DoubleParams extends HashMap<String, String> {
    public final AwardJinBiGetDialog21 dialog;

    public JinBi21DoubleParams(AwardJinBiGetDialog21 d) {
        this.dialog = d;
        put("path", dialog.getPath());
        put("slot_id", "double");
        put("type", "普通");
    }
}
