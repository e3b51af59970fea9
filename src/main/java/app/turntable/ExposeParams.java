/*
 * Builds the tracking map for an exposure event: fragment path, slot_id "expose", action "100",
 * rest_number from the round info's surplus turned into a string, and 开启 or 关闭 from the switch's
 * checked state.
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import java.util.HashMap;

public class ExposeParams extends HashMap<String, String> {

    public final TurntableFragment fragment;

    public ExposeParams(TurntableFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "expose");
        put("action", "100");
        put("rest_number", "" + TurntableFragment.getRoundInfo(fragment).surplus);
        put("auto_wheel", TurntableFragment.getAutoWheelSwitch(fragment).isChecked() ? "开启" : "关闭");
    }
}
