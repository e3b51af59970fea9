/*
 * Builds the report fields for the box slot in its opened state, taking path from the fragment.
 * Only get_type differs from BoxClaimableParams.
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import java.util.HashMap;

public class BoxOpenedParams extends HashMap<String, String> {
    public final TurntableFragment fragment;

    public BoxOpenedParams(TurntableFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "box");
        put("action", "100");
        put("type", "第三阶段里程碑");
        put("get_type", "已打开");
    }
}
