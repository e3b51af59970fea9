/*
 * Listens to the parent's layout changes and retunes an existing Y animator so the guide image
 * floats from the top down to the parent's new height. height is the image height given at
 * construction, not read from the view.
 */
package app.step.reward;

import android.animation.ObjectAnimator;
import android.view.View;

import com.beltevio.module_step.widget.FloatGuideImageView;

/**
 * Keeps the vertical float of FloatGuideImageView inside its parent when the parent's height
 * changes: the end value and the duration follow the new height.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final FloatGuideImageView view;
    public final ObjectAnimator animatorY;
    public final int height;

    public LayoutChangeListener(FloatGuideImageView view, ObjectAnimator animatorY, int height) {
        this.view = view;
        this.animatorY = animatorY;
        this.height = height;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int parentHeight = bottom - top;
        // Only a change in height matters; relayouts that keep the height leave the animator as it
        // is.
        if (parentHeight == oldBottom - oldTop) {
            return;
        }
        int parentWidth = right - left;
        int width = view.getWidth();
        // Without room on both axes the previous values stay; this also keeps the divisor in the
        // duration below from being zero.
        if (parentWidth <= width || parentHeight <= height) {
            return;
        }
        animatorY.setFloatValues(0, parentHeight - height);
        // DURATION per pixel of horizontal travel times the pixels of vertical travel, so the
        // vertical float moves at the same pace as across the width.
        animatorY.setDuration(FloatGuideImageView.DURATION / (parentWidth - width) * (parentHeight - height));
    }
}
