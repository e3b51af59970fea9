/*
 * Same path, slot_id "walk_button" and speed-up status text as WalkSpeedUpParams, without the
 * action entry.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkSpeedUpParams2 extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkSpeedUpParams2(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "walk_button");
        put("status", "现金豆加速");
    }
}
