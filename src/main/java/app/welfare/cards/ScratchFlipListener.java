/*
 * Drives a Y-axis flip frame by frame: the animated value is the front view's rotation in degrees
 * and also sets its alpha, fading out up to 270 and back in above it.
 */
package app.welfare.cards;

import android.animation.ValueAnimator;
import android.view.View;

import com.beltevio.module_welfare.ui.ScratchCardActivity3;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 翻转动画Listener
 */
public class ScratchFlipListener implements ValueAnimator.AnimatorUpdateListener {

    public final ScratchCardActivity3 activity;

    public final View frontView;

    public final View backView;

    public final boolean useOverlay;

    /**
     * 保证 backView 只隐藏一次
     */
    public AtomicBoolean backShown;

    public ScratchFlipListener(ScratchCardActivity3 scratchCardActivity3, View frontView, View backView, boolean useOverlay) {
        this.activity = scratchCardActivity3;
        this.frontView = frontView;
        this.backView = backView;
        this.useOverlay = useOverlay;
        backShown = new AtomicBoolean(true);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        frontView.setRotationY(value);

        // Only the first frame above 270 wins the compareAndSet, so setVisibility runs once per
        // listener.
        if (value > 270 && backShown.compareAndSet(true, false)) {
            backView.setVisibility(View.INVISIBLE);
        }
        if (value <= 270) {
            // Fade out: 180 gives alpha 1, 225 gives 0.5, 270 gives 0.
            frontView.setAlpha(1 - (value - 180) / 90);
        } else {
            // Fade in: 315 gives 0.5, 360 gives 1.
            float alpha = (value - 270) / 90;
            frontView.setAlpha(alpha);
            // With the overlay, the welfare layout follows the front view's alpha and rotation and
            // is raised above its siblings on every frame.
            if (useOverlay) {
                ScratchCardActivity3.getScratchWelfareLayout(activity).setAlpha(alpha);
                ScratchCardActivity3.getScratchWelfareLayout(activity).bringToFront();
                ScratchCardActivity3.getScratchWelfareLayout(activity).setRotationY(value);
            }
        }
    }
}
