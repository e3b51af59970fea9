/*
 * Builds report fields for the unplay slot: path from the fragment, slot_id, and action 100, which
 * PlayParams does not send.
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import java.util.HashMap;

public class UnplayParams extends HashMap<String, String> {
    public final TurntableFragment fragment;

    public UnplayParams(TurntableFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "unplay");
        put("action", "100");
    }
}
