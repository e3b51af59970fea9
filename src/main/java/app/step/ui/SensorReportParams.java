/*
 * Report parameters for the shake reward: the listener's fragment path plus slot_id "move_gift",
 * filled in by the constructor.
 */
package app.step.ui;

import java.util.HashMap;

public class SensorReportParams extends HashMap<String, String> {

    public final SensorListener sensorListener;

    public SensorReportParams(SensorListener sensorListener) {
        this.sensorListener = sensorListener;

        put("path", this.sensorListener.fragment.getPath());
        put("slot_id", "move_gift");
    }
}
