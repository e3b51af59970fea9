/*
 * Builds the string map of tracking fields for the auto-wheel switch: the owner's fragment path,
 * slot_id "switch", and 开启 (on) or 关闭 (off), taken from autoWheelOn.
 */
package app.turntable;

import java.util.HashMap;

public class AutoWheelSwitchParams extends HashMap<String, String> {

    public final FragmentCheckListener owner;
    public final boolean autoWheelOn;

    public AutoWheelSwitchParams(FragmentCheckListener owner, boolean autoWheelOn) {
        this.owner = owner;
        this.autoWheelOn = autoWheelOn;
        put("path", owner.fragment.getPath());
        put("slot_id", "switch");
        put("auto_wheel_click", autoWheelOn ? "开启" : "关闭");
    }
}
