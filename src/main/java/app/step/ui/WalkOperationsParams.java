/*
 * Report parameters for the operations slot with a fixed position "1" and the fragment's path.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkOperationsParams extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkOperationsParams(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        put("slot_id", "operations");
        put("position", "1");
    }
}
