/*
 * Builds the box-slot tracking map for a claimable first-stage milestone: path, slot_id "box",
 * action "100", type 第一阶段里程碑 and get_type 可领取 (claimable).
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import java.util.HashMap;

public class Stage1BoxClaimableActionParams extends HashMap<String, String> {

    public final TurntableFragment fragment;

    public Stage1BoxClaimableActionParams(TurntableFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "box");
        put("action", "100");
        put("type", "第一阶段里程碑");
        put("get_type", "可领取");
    }
}
