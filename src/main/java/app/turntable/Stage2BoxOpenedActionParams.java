/*
 * Tracking map for a second-stage milestone box already opened: path, slot_id "box", action "100",
 * type 第二阶段里程碑 and get_type 已打开 (opened).
 */
package app.turntable;

import com.weltetro.module_turntable.TurntableFragment;

import java.util.HashMap;

public class Stage2BoxOpenedActionParams extends HashMap<String, String> {

    public final TurntableFragment fragment;

    public Stage2BoxOpenedActionParams(TurntableFragment fragment) {
        this.fragment = fragment;
        put("path", fragment.getPath());
        put("slot_id", "box");
        put("action", "100");
        put("type", "第二阶段里程碑");
        put("get_type", "已打开");
    }
}
