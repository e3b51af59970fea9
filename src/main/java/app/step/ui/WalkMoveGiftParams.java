/*
 * Report parameters for the move gift slot, with the fragment path and action "100";
 * WalkMoveGiftParams2 omits the action.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkMoveGiftParams extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkMoveGiftParams(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "move_gift");
        put("action", "100");
    }
}
