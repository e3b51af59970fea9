/*
 * Builds the tracking map for the play slot, holding only the fragment's path and slot_id "play".
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import java.util.HashMap;

public class PlaySlotParams extends HashMap<String, String> {

    public final TurntableFragment fragment;

    public PlaySlotParams(TurntableFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "play");
    }
}
