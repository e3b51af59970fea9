/*
 * Report map for the back action on the scratch card page, tagged with the card id read from the
 * activity when the map is built.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity3;

import java.util.HashMap;

/**
 * {@link ScratchCardActivity3}
 */
public class ScratchBackParams extends HashMap<String, String> {
    public final ScratchCardActivity3 activity;
    public ScratchBackParams(ScratchCardActivity3 activity) {
        this.activity = activity;
        put("path", "scratchcard");
        put("slot_id", "back");
        put("cardid", ScratchCardActivity3.getCardId(activity));
    }
}
