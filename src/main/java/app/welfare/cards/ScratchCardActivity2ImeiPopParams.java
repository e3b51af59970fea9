/*
 * Builds the fixed report map for the scratch-card IMEI_pop slot with action 101. The constructor
 * stores the activity but does not read it.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import java.util.HashMap;

public class ScratchCardActivity2ImeiPopParams extends HashMap<String, String> {
    public final ScratchCardActivity2 activity;

    public ScratchCardActivity2ImeiPopParams(ScratchCardActivity2 activity) {
        this.activity = activity;
        put("path", "scratchcard");
        put("slot_id", "IMEI_pop");
        put("action", "101");
    }
}
