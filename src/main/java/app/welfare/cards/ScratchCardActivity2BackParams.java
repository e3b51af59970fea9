/*
 * Builds the report map for the scratch-card back slot, adding the card id that it reads from the
 * given activity when the map is constructed.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import java.util.HashMap;

public class ScratchCardActivity2BackParams extends HashMap<String, String> {
    public final ScratchCardActivity2 activity;

    public ScratchCardActivity2BackParams(ScratchCardActivity2 activity) {
        this.activity = activity;
        put("path", "scratchcard");
        put("slot_id", "back");
        put("cardid", ScratchCardActivity2.getCardId(activity));
    }
}
