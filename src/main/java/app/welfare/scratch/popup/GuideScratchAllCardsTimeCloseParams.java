/*
 * Builds the fixed report map for the check_time_close slot. Unlike its sibling guide maps, it
 * uses the scratchcard path.
 */
package app.welfare.scratch.popup;

import com.beltevio.module_welfare.ui.widget.GuideScratchAllCardsDialog;

import java.util.HashMap;

public class GuideScratchAllCardsTimeCloseParams extends HashMap<String,String> {
    public final GuideScratchAllCardsDialog dialog;

    public GuideScratchAllCardsTimeCloseParams(GuideScratchAllCardsDialog dialog) {
        this.dialog = dialog;
        put("path","scratchcard");
        put("slot_id","check_time_close");
    }
}
