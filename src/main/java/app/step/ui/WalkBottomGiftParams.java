/*
 * Report parameters for the bottom gift slot, with the fragment's path and action "100";
 * WalkBottomGiftParams2 has the same entries without action.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkBottomGiftParams extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkBottomGiftParams(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "bottom_gift");
        put("action", "100");
    }
}
