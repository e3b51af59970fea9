/*
 * Update listener that scrolls a view horizontally in step with an animated fraction. On the first
 * frame with a positive fraction, it tells the fragment the view is no longer showing and records
 * a slide state derived from the direction.
 */
package app.welfare.cards;

import android.animation.ValueAnimator;
import android.view.View;

import com.beltevio.module_welfare.ui.WelfareFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public class WelfareScrollAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final WelfareFragment fragment;
    public final View view;
    public final int scrollDistance;
    public final int direction;
    public AtomicBoolean notified;

    public WelfareScrollAnimator(WelfareFragment fragment, View view, int scrollDistance, int direction) {
        this.fragment = fragment;
        this.view = view;
        this.scrollDistance = scrollDistance;
        this.direction = direction;
        this.notified = new AtomicBoolean(false);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // The offset is scrollDistance times the fraction, truncated: a distance of 300 at 0.5
        // scrolls to x = 150.
        view.scrollTo((int)(scrollDistance * value), 0);
        // Notify the fragment only once, when the view first starts to move
        if (value > 0 && notified.compareAndSet(false, true)) {
            WelfareFragment.setShowing(fragment, false);
            // Direction 1 maps to slide state 2; any other direction maps to 1.
            WelfareFragment.setSlideState(fragment, direction == 1 ? 2 : 1);
        }
    }
}
