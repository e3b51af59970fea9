/*
 * String map preset with path "scratchcard" and slot_id "authorize" at construction; as a HashMap,
 * callers can still add or replace entries.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import java.util.HashMap;

public class ScratchAuthorizeParams extends HashMap<String, String> {
    public final ScratchCardActivity2 activity;

    public ScratchAuthorizeParams(ScratchCardActivity2 activity) {
        this.activity = activity;
        this.put("path", "scratchcard");
        this.put("slot_id", "authorize");
    }
}
