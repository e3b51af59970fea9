/*
 * Builds the fixed two-entry report map for the scratch-card setup_close slot. The stored activity
 * adds no entries to it.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity2;

import java.util.HashMap;

public class ScratchCardActivity2SetupCloseParams extends HashMap<String, String> {
    public final ScratchCardActivity2 activity;

    public ScratchCardActivity2SetupCloseParams(ScratchCardActivity2 activity) {
        this.activity = activity;
        put("path", "scratchcard");
        put("slot_id", "setup_close");
    }
}
