/*
 * Click report fields for the step dialog's close slot: path and type are read from the listener's
 * dialog, and slot_id is fixed to close.
 */
package app.callback;

import com.weltetro.module_turntable.widget.AwardBoxStepDialog0;

import java.util.HashMap;

public class BoxStepClickParams extends HashMap<String, String> {
    public final BoxStepClickListener listener;

    public BoxStepClickParams(BoxStepClickListener l) {
        this.listener = l;
        put("path", listener.dialog.getPath());
        put("slot_id", "close");
        put("type", AwardBoxStepDialog0.peekType(listener.dialog));
    }
}
