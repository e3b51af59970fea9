/*
 * Updates the hot-restart progress bar and label during the first loading stage, easing the bar
 * from a start offset toward 90.
 */
package analytics.events;

import android.animation.ValueAnimator;

import com.ralrobex.module_main.R;
import com.ralrobex.module_main.ui.HotRestartSplashActivity;

public class HotRestartProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final HotRestartSplashActivity activity;

    public HotRestartProgressListener(HotRestartSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int progress = (int) animation.getAnimatedValue();
        int preProgress = HotRestartSplashActivity.getProgressBar(activity).getHeight();
        int totalWidth = HotRestartSplashActivity.getProgressBar(activity).getWidth();
        // start from the bar's height ratio and scale up to 90 as the animation advances
        int symbolPosition = totalWidth == 0 ? 0 : preProgress * 100 / totalWidth;
        symbolPosition = symbolPosition + (int) ((progress / 90.f) * (90 - symbolPosition));
        // Progress 0 pins the bar to 0 even when the start offset is above 0.
        HotRestartSplashActivity.getProgressBar(activity).setProgress(progress == 0 ? 0 : symbolPosition);
        // The label shows the animator's value, not the adjusted bar position.
        HotRestartSplashActivity.getProgressText(activity).setText(activity.getString(R.string.module_main_splash_loading, progress + "%"));
    }
}
