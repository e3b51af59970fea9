/*
 * String map preset with path "scratchcard", slot_id "scratch" and the activity's card id. The id
 * is read once at construction, so later changes to it do not reach the map.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import java.util.HashMap;

public class ScratchScratchParams extends HashMap<String, String> {
    public final ScratchCardActivity2 activity;

    public ScratchScratchParams(ScratchCardActivity2 activity) {
        this.activity = activity;
        this.put("path", "scratchcard");
        this.put("slot_id", "scratch");
        this.put("cardid", ScratchCardActivity2.getCardId(activity));
    }
}
