/*
 * Builds the report map for the scratch-card success_pop slot. It adds the activity's card id,
 * with type and autoContinue both fixed at "0".
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity3;

import java.util.HashMap;

public class ScratchCardActivity3SuccessPopParams extends HashMap<String, String> {
    public final ScratchCardActivity3 activity;

    public ScratchCardActivity3SuccessPopParams(ScratchCardActivity3 activity) {
        this.activity = activity;
        put("path", "scratchcard");
        put("slot_id", "success_pop");
        put("cardid", ScratchCardActivity3.getCardId(activity));
        put("type", "0");
        put("autoContinue", "0");
    }
}
