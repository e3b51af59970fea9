/*
 * Collects a function guide's fields into a string map when constructed. The map holds the
 * dialog's path, a fixed slot of "page", and the guide's title, id and url.
 */
package analytics.events.dialog;

import com.ralrobex.module_main.ui.widget.FunctionGuideDialog;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;

import java.util.HashMap;

public class FunctionGuideLinkStats extends HashMap<String, String> {

    public final FunctionGuideDialog dialog;
    public final CommonLoadBean.NoviceGuide guide;

    public FunctionGuideLinkStats(FunctionGuideDialog dialog, CommonLoadBean.NoviceGuide guide) {
        this.dialog = dialog;
        this.guide = guide;
        // The dialog must be non-null here. The guide's fields go in as given, nulls included,
        // since HashMap accepts null values.
        put("path", dialog.getPath());
        put("slot_id", "page");
        put("title_value", this.guide.title);
        put("Operationsid", this.guide.adId);
        put("link", this.guide.url);
    }
}
