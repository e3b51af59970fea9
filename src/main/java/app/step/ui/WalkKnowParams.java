/*
 * Report parameters for the walk button's acknowledge status, with the fragment path and action
 * "100"; WalkKnowParams2 is the same without action.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkKnowParams extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkKnowParams(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "walk_button");
        put("status", "我知道了");
        put("action", "100");
    }
}
