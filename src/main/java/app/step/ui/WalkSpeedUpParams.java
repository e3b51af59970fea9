/*
 * Report parameters for the walk button's speed-up status, with the fragment path and action
 * "100"; WalkSpeedUpParams2 omits action.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkSpeedUpParams extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkSpeedUpParams(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "walk_button");
        put("status", "现金豆加速");
        put("action", "100");
    }
}
