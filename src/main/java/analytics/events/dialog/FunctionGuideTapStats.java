/*
 * Builds the guide-field map in the constructor: dialog path, slot "page", title, id and url, plus
 * an action of "300".
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.FunctionGuideDialog;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;

import java.util.HashMap;

public class FunctionGuideTapStats extends HashMap<String, String> {

    public final FunctionGuideDialog dialog;
    public final CommonLoadBean.NoviceGuide guide;

    public FunctionGuideTapStats(FunctionGuideDialog dialog, CommonLoadBean.NoviceGuide guide) {
        this.dialog = dialog;
        this.guide = guide;
        put("path", dialog.getPath());
        put("slot_id", "page");
        put("title_value", this.guide.title);
        put("Operationsid", this.guide.adId);
        put("link", this.guide.url);
        // The keys match the show event's keys, so this value alone tells the two maps apart.
        put("action", "300");
    }
}
