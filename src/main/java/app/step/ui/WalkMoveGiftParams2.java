/*
 * Same path and slot_id "move_gift" as WalkMoveGiftParams, with no action entry.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkMoveGiftParams2 extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkMoveGiftParams2(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "move_gift");
    }
}
