/*
 * Per-frame update listener that drives a Y-axis card flip on the third guide screen, reading the
 * animated value as an angle in degrees. It rotates firstView to each value, fades it out up to
 * 270 and back in beyond, and hides secondView once after 270. When reverse is set, it also
 * rotates, fades and raises the activity's scratch layout during the second half.
 */
package app.welfare.cards;

import android.animation.ValueAnimator;
import android.view.View;

import com.beltevio.module_welfare.ui.GuideScratchCardActivity3;

import java.util.concurrent.atomic.AtomicBoolean;

public class GuideScratchFlipAnimator3 implements ValueAnimator.AnimatorUpdateListener {
    public final GuideScratchCardActivity3 activity;
    public final View firstView;
    public final View secondView;
    public AtomicBoolean flipped;
    public final boolean reverse;

    public GuideScratchFlipAnimator3(GuideScratchCardActivity3 activity, View firstView, View secondView, boolean reverse) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
        this.reverse = reverse;
        // True means secondView has not yet been hidden; the first update past 270 clears it.
        this.flipped = new AtomicBoolean(true);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        firstView.setRotationY(value);
        // Past 270 degrees the back side is turned away: hide it once
        if (value > 270 && flipped.compareAndSet(true, false)) {
            secondView.setVisibility(View.INVISIBLE);
        }
        // Fade out up to 270 degrees, then fade back in
        if (value <= 270) {
            // Expects values from 180 upward: alpha is 1 at 180, 0.5 at 225 and 0 at 270.
            firstView.setAlpha(1.0F - (value - 180) / 90f);
        } else {
            // The second half ramps from 0 to 1: v is 0.5 at 315 and 1 at 360.
            float v = (value - 270) / 90f;
            firstView.setAlpha(v);
            if (reverse) {
                GuideScratchCardActivity3.getScratchLayout(activity).setAlpha(v);
                // Raising the layout on each frame keeps it above the flipping card while it fades
                // in.
                GuideScratchCardActivity3.getScratchLayout(activity).bringToFront();
                GuideScratchCardActivity3.getScratchLayout(activity).setRotationY(value);
            }
        }

    }
}
