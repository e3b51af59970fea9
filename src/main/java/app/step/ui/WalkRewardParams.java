/*
 * Report parameters for the walk button's collect-reward status, with the fragment path and action
 * "100"; WalkRewardParams2 omits action.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkRewardParams extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkRewardParams(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "walk_button");
        put("status", "领取现金豆");
        put("action", "100");
    }
}
