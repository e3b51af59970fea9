/*
 * Builds the key-value map sent when a welfare task row is attached to the window. It copies the
 * adapter's path and type, the row position, and the task's title, info, id and url, and adds a
 * fixed action of "100".
 */
package app.step.rank.adapter;

import com.ralrobex.beltevio_api.bean.task.WelfareBean.Task;

import java.util.HashMap;

public class AttachReportParams extends HashMap<String, String>{

    public final WelfareTaskAdapter adapter;
    public final int position;
    public final Task task;

    public AttachReportParams(WelfareTaskAdapter adapter, int position, Task task){
        super();
        this.adapter = adapter;
        this.position = position;
        this.task = task;
        this.put("path", adapter.path);
        this.put("slot_id", "operations");
        this.put("type", adapter.type);
        // The position is stored as decimal text, so the first row reports "0".
        this.put("position", String.valueOf(position));
        this.put("title_value", task.title);
        this.put("info_value", task.info);
        this.put("Operationsid", task.adId);
        this.put("link", task.url);
        this.put("action", "100");
    }
}
