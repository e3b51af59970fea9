/*
 * String map for the scratch card success popup. It holds the path, slot_id "success_pop", the
 * card id read at construction, and type and autoContinue both fixed at "0".
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import java.util.HashMap;

public class ScratchSuccessPopParams extends HashMap<String, String> {
    public final ScratchCardActivity2 activity;

    public ScratchSuccessPopParams(ScratchCardActivity2 activity) {
        this.activity = activity;
        this.put("path", "scratchcard");
        this.put("slot_id", "success_pop");
        this.put("cardid", ScratchCardActivity2.getCardId(activity));
        this.put("type", "0");
        this.put("autoContinue", "0");
    }
}
