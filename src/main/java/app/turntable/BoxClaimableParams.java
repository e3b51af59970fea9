/*
 * Builds the report fields for the box slot in its claimable state. It matches BoxOpenedParams in
 * every entry except get_type.
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import java.util.HashMap;

public class BoxClaimableParams extends HashMap<String, String> {
    public final TurntableFragment fragment;

    public BoxClaimableParams(TurntableFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "box");
        put("action", "100");
        put("type", "第三阶段里程碑");
        put("get_type", "可领取");
    }
}
