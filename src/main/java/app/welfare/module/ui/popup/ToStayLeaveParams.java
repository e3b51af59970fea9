/*
 * A HashMap of report fields for the to-stay dialog's leave slot, filled once in the constructor
 * and holding the activity for the receiver.
 */
package app.welfare.module.ui.popup;

import com.beltevio.module_welfare.ui.widget.ToStayDialogActivity;

import java.util.HashMap;

public class ToStayLeaveParams extends HashMap<String, String> {
    public final ToStayDialogActivity activity;

    public ToStayLeaveParams(ToStayDialogActivity activity, String reward) {
        this.activity = activity;
        // The path is read once here, so a later change of path in the activity does not show in
        // this map.
        put("path", activity.getPath());
        put("slot_id", "leave");
        put("reward", reward);
    }
}
