/*
 * Builds the fixed two-entry report map for the scratch-card authorize slot. The stored activity
 * adds no entries to it.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity3;

import java.util.HashMap;

public class ScratchCardActivity3AuthorizeParams extends HashMap<String,String> {

    public final ScratchCardActivity3 activity;

    public ScratchCardActivity3AuthorizeParams(ScratchCardActivity3 activity) {
        this.activity = activity;
        put("path","scratchcard");
        put("slot_id","authorize");
    }
}
