/*
 * Builds the report map for the scratch click slot, reading the card id through the click
 * listener's activity. The click listener passes itself in when it reports.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity3;

import java.util.HashMap;

public class ScratchCardActivity3ScratchParams extends HashMap<String, String> {
    public final ScratchCardActivity3ClickListener parent;

    public ScratchCardActivity3ScratchParams(ScratchCardActivity3ClickListener parent) {
        this.parent = parent;
        put("path", "scratchcard");
        put("slot_id", "scratch");
        put("cardid", ScratchCardActivity3.getCardId(parent.activity));
    }
}
