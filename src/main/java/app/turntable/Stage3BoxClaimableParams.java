/*
 * Third-stage claimable box map with no action key: fragment path, slot_id "box", type 第三阶段里程碑 and
 * get_type 可领取 (claimable).
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import java.util.HashMap;

public class Stage3BoxClaimableParams extends HashMap<String, String> {

    public final TurntableFragment fragment;

    public Stage3BoxClaimableParams(TurntableFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "box");
        put("type", "第三阶段里程碑");
        put("get_type", "可领取");
    }
}
