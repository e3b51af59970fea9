/*
 * Report parameters for the tutorial slot: the fragment's path and slot_id "make_money_tutorial".
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkTutorialParams extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkTutorialParams(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "make_money_tutorial");
    }
}
