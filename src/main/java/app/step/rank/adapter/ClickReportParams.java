/*
 * Builds the key-value map reported when a welfare task's button is tapped. Path and type come
 * from the adapter that owns the tapped holder, followed by the row position and the task's title,
 * info, id and url.
 */
package app.step.rank.adapter;

import com.ralrobex.beltevio_api.bean.task.WelfareBean.Task;

import java.util.HashMap;

import app.step.rank.adapter.WelfareTaskAdapter.WelfareTaskViewHolder;

public class ClickReportParams extends HashMap<String, String>{

    public final WelfareTaskViewHolder holder;
    public final int position;
    public final Task task;

    public ClickReportParams(WelfareTaskViewHolder holder, int position, Task task){
        super();
        this.holder = holder;
        this.position = position;
        this.task = task;
        // No action key is put here, unlike the attach report.
        this.put("path", holder.adapter.path);
        this.put("slot_id", "operations");
        this.put("type", holder.adapter.type);
        this.put("position", String.valueOf(position));
        this.put("title_value", task.title);
        this.put("info_value", task.info);
        this.put("Operationsid", task.adId);
        this.put("link", task.url);
    }
}
