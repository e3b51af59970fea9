/*
 * Same path, slot_id "walk_button" and reward status text as WalkRewardParams, with no action
 * entry.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkRewardParams2 extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkRewardParams2(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "walk_button");
        put("status", "领取现金豆");
    }
}
