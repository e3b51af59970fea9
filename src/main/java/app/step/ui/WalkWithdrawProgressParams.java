/*
 * Event parameters for a click on the withdraw progress bar: the fragment's path and a fixed slot
 * id, put in the map at construction, so the fragment must not be null.
 */
package app.step.ui;

import com.beltevio.module_step.WalkFragment2;

import java.util.HashMap;

public class WalkWithdrawProgressParams extends HashMap<String, String> {

    public final WalkFragment2 fragment;

    public WalkWithdrawProgressParams(WalkFragment2 fragment) {
        this.fragment = fragment;

        put("path", this.fragment.getPath());
        // Click on the withdraw progress bar, which opens the withdraw page.
        put("slot_id", "withdraw_progress");
    }
}
