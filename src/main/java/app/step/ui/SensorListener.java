/*
 * Turns a sharp movement into a reward prompt on WalkFragment2. Accelerometer readings are scanned
 * axis by axis. A reading beyond the threshold, with ClickThrottle.isThrottled(imageView) false,
 * reports a "move_gift" click through SensorReportParams and then starts
 * FloatBuoyRewardDialogActivity with the fragment's path, the enable flag and the GlobalFlatConf
 * scene ids.
 */
package app.step.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.widget.ImageView;

import com.ralrobex.beltevio_api.bean.main.GlobalFlatConf;
import com.beltevio.module_step.WalkFragment2;
import com.beltevio.module_step.widget.FloatBuoyRewardDialogActivity;

import app.common.base.util.ClickThrottle;
import app.router.ServiceProviders;

public class SensorListener implements SensorEventListener {

    public final WalkFragment2 fragment;
    public final ImageView imageView;
    public final boolean enable;
    public final GlobalFlatConf globalFlatConf;

    public SensorListener(WalkFragment2 fragment, ImageView imageView, boolean enable, GlobalFlatConf globalFlatConf) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.enable = enable;
        this.globalFlatConf = globalFlatConf;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event != null) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float[] values = event.values;
                // Each axis value is in m/s² and tested on its own, so {3, -27, 9} passes on the
                // second axis because |-27| = 27 > 25; && short-circuits, so the throttle check
                // runs only after the magnitude test passes.
                for (float value : values) {
                    if (Math.abs(value) > 25 && !ClickThrottle.isThrottled(imageView)) {
                        ServiceProviders.getReportServiceProvider().reportClick(new SensorReportParams(this));
                        FloatBuoyRewardDialogActivity.startActivity(
                                fragment.getContext(), fragment.getPath(),
                                enable, globalFlatConf.sceneIdFloatAlert,
                                globalFlatConf.sceneId);
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
