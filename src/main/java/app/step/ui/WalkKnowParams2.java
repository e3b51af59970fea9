/*
 * Same path, slot_id "walk_button" and fixed status text as WalkKnowParams, with no action entry.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkKnowParams2 extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkKnowParams2(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "walk_button");
        put("status", "我知道了");
    }
}
