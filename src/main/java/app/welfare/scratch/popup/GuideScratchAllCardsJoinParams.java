/*
 * Builds the fixed two-entry report map for the popup_countdown Popup_join slot. The stored dialog
 * adds no entries to it.
 */
package app.welfare.scratch.popup;

import com.beltevio.module_welfare.ui.widget.GuideScratchAllCardsDialog;

import java.util.HashMap;

public class GuideScratchAllCardsJoinParams extends HashMap<String,String> {
    public final GuideScratchAllCardsDialog dialog;
    public GuideScratchAllCardsJoinParams(GuideScratchAllCardsDialog dialog) {
        this.dialog = dialog;
        put("path","popup_countdown");
        put("slot_id","Popup_join");
    }
}
