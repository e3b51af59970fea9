/*
 * Builds the fixed report map for the popup_countdown gotasks slot with action "200". The stored
 * dialog adds no entries to it.
 */
package app.welfare.scratch.popup;

import com.beltevio.module_welfare.ui.widget.GuideScratchAllCardsDialog;

import java.util.HashMap;

public class GuideScratchAllCardsGoTasksParams extends HashMap<String,String> {
    public final GuideScratchAllCardsDialog dialog;
    public GuideScratchAllCardsGoTasksParams(GuideScratchAllCardsDialog dialog) {
        this.dialog = dialog;
        put("path","popup_countdown");
        put("slot_id","gotasks");
        put("action","200");
    }
}
