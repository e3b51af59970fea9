/*
 * Builds the report map for the scratch-card smallcard slot. Both trace_ids and cardid get the
 * same card id, read from the activity's record bean.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.ScratchCardActivity3;

import java.util.HashMap;

public class ScratchCardActivity3SmallCardParams extends HashMap<String, String> {
    public final ScratchCardActivity3 activity;

    public ScratchCardActivity3SmallCardParams(ScratchCardActivity3 activity) {
        this.activity = activity;
        put("path", "scratchcard");
        put("slot_id", "smallcard");
        put("trace_ids", ScratchCardActivity3.getRecordBean(activity).cardId);
        put("cardid", ScratchCardActivity3.getRecordBean(activity).cardId);
    }
}
