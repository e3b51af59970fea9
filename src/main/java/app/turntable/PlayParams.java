/*
 * Builds report fields for the play slot: path from the fragment and slot_id, with no action
 * entry.
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import java.util.HashMap;

public class PlayParams extends HashMap<String, String> {
    public final TurntableFragment fragment;

    public PlayParams(TurntableFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "play");
    }
}
