/*
 * Report map with only the index path and the "winner_streamer" slot, with the given fragment kept
 * as a field.
 */
package app.welfare.cards;

import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.HashMap;

public class WinnerStreamerParams extends HashMap<String, String> {
    public final WelfareFragment fragment;

    public WinnerStreamerParams(WelfareFragment welfareFragment) {
        this.fragment = welfareFragment;
        put("path", "index");
        put("slot_id", "winner_streamer");
    }
}
