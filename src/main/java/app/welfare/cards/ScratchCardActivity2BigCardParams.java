/*
 * Builds the report map for the scratch-card bigcard slot. Both trace_ids and cardid get the same
 * card id, read from the activity's card record.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import java.util.HashMap;

public class ScratchCardActivity2BigCardParams extends HashMap<String, String> {
    public final ScratchCardActivity2 activity;

    public ScratchCardActivity2BigCardParams(ScratchCardActivity2 activity) {
        this.activity = activity;
        put("path", "scratchcard");
        put("slot_id", "bigcard");
        put("trace_ids", ScratchCardActivity2.getCardRecord(activity).cardId);
        put("cardid", ScratchCardActivity2.getCardRecord(activity).cardId);
    }
}
