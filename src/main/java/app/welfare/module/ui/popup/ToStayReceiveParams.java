/*
 * A HashMap of report fields for the to-stay dialog's receive slot: the activity's path, the fixed
 * slot id and the reward, with the activity kept alongside.
 */
package app.welfare.module.ui.popup;

import com.beltevio.module_welfare.ui.widget.ToStayDialogActivity;

import java.util.HashMap;

public class ToStayReceiveParams extends HashMap<String, String> {
    public final ToStayDialogActivity activity;

    public ToStayReceiveParams(ToStayDialogActivity activity, String reward) {
        this.activity = activity;
        put("path", activity.getPath());
        put("slot_id", "receive");
        put("reward", reward);
    }
}
