/*
 * Report parameters for the money slot: the fragment's path and slot_id "money", and nothing else.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkMoneyParams extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkMoneyParams(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "money");
    }
}
