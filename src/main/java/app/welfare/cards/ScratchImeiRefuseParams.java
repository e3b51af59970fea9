/*
 * String map preset with path "scratchcard" and slot_id "IMEI_refuse", the counterpart of the
 * IMEI_OK map for the same screen.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import java.util.HashMap;

public class ScratchImeiRefuseParams extends HashMap<String, String> {
    public final ScratchCardActivity2 activity;

    public ScratchImeiRefuseParams(ScratchCardActivity2 activity) {
        this.activity = activity;
        this.put("path", "scratchcard");
        this.put("slot_id", "IMEI_refuse");
    }
}
