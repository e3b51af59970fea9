/*
 * Mirrors each value of the slow 90-to-100 stage onto the hot-restart progress bar and its percent
 * label.
 */
package analytics.events;

import android.animation.ValueAnimator;

import com.ralrobex.module_main.R;
import com.ralrobex.module_main.ui.HotRestartSplashActivity;

public class HotRestartCountListener implements ValueAnimator.AnimatorUpdateListener {

    public final HotRestartAnimListener owner;

    public HotRestartCountListener(HotRestartAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The int cast holds because HotRestartAnimListener builds this animator with ofInt.
        int progress = (int) animation.getAnimatedValue();
        HotRestartSplashActivity.getProgressBar(owner.activity).setProgress(progress);
        // The raw value gets a percent sign, so 95 is shown as "95%" through the loading string.
        HotRestartSplashActivity.getProgressText(owner.activity).setText(owner.activity.getString(R.string.module_main_splash_loading, progress + "%"));
    }
}
