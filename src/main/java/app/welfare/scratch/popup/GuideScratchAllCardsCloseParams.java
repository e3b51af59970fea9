/*
 * Builds the fixed report map for the close slot. Unlike most maps here, it uses the
 * popup_countdown path instead of scratchcard.
 */
package app.welfare.scratch.popup;

import com.beltevio.module_welfare.ui.widget.GuideScratchAllCardsDialog;

import java.util.HashMap;

public class GuideScratchAllCardsCloseParams extends HashMap<String,String> {
    public final GuideScratchAllCardsDialog dialog;
    public GuideScratchAllCardsCloseParams(GuideScratchAllCardsDialog dialog) {
        this.dialog = dialog;
        put("path","popup_countdown");
        put("slot_id","close");
    }
}
