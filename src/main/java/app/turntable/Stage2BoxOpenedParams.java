/*
 * Second-stage opened box map with no action key: fragment path, slot_id "box", type 第二阶段里程碑 and
 * get_type 已打开.
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import java.util.HashMap;

public class Stage2BoxOpenedParams extends HashMap<String, String> {

    public final TurntableFragment fragment;

    public Stage2BoxOpenedParams(TurntableFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "box");
        put("type", "第二阶段里程碑");
        put("get_type", "已打开");
    }
}
