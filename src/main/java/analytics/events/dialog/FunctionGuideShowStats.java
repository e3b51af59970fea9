/*
 * Builds the same guide-field map as the link event, then adds an action entry of "100". Every
 * entry is set once, in the constructor.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.FunctionGuideDialog;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;

import java.util.HashMap;

public class FunctionGuideShowStats extends HashMap<String, String> {

    public final FunctionGuideDialog dialog;
    public final CommonLoadBean.NoviceGuide guide;

    public FunctionGuideShowStats(FunctionGuideDialog dialog, CommonLoadBean.NoviceGuide guide) {
        this.dialog = dialog;
        this.guide = guide;
        put("path", dialog.getPath());
        put("slot_id", "page");
        put("title_value", this.guide.title);
        put("Operationsid", this.guide.adId);
        put("link", this.guide.url);
        // Only this value differs from the tap event, which puts "300" under the same key.
        put("action", "100");
    }
}
