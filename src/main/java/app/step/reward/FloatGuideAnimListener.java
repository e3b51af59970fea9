/*
 * Drives the floating guide's shake animation around the view's own animator set. On start it
 * pauses that set if it is running and shows the shake image. On end it resumes the set if it is
 * paused, restores the normal image and calls callShake again 2000 ms later, so shakes recur for
 * as long as callShake restarts them.
 */
package app.step.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.beltevio.module_step.R;
import com.beltevio.module_step.widget.FloatGuideImageView;

public class FloatGuideAnimListener extends AnimatorListenerAdapter {
    public final FloatGuideImageView imageView;

    public FloatGuideAnimListener(FloatGuideImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
        super.onAnimationStart(animation, isReverse);
        if (FloatGuideImageView.getAnimatorSet(imageView) != null && FloatGuideImageView.getAnimatorSet(imageView).isRunning()) {
            FloatGuideImageView.getAnimatorSet(imageView).pause();
        }
        // A pivot at the view's width and height puts the origin of any rotation or scale at the
        // bottom-right corner.
        imageView.setPivotX(imageView.getWidth());
        imageView.setPivotY(imageView.getHeight());
        //设置抖动
        imageView.setImageResource(R.mipmap.module_step_ic_walk_main_float_shake);
    }

    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        super.onAnimationEnd(animation, isReverse);
        if (FloatGuideImageView.getAnimatorSet(imageView) != null && FloatGuideImageView.getAnimatorSet(imageView).isPaused()) {
            FloatGuideImageView.getAnimatorSet(imageView).resume();
        }
        imageView.setImageResource(R.mipmap.module_step_ic_walk_main_float);
        //启动抖动
        imageView.postDelayed(() -> FloatGuideImageView.callShake(imageView), 2000);
    }
}
