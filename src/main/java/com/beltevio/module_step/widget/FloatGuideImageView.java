/*
 * Draws a floating image that, once its parent has a size, drifts between the parent's edges on
 * both axes at one linear speed, reversing forever, and wobbles two seconds after creation. The
 * constructor posts onAttached to start floating and sends one report per instance. Floating state
 * is shared through running, animatorSet and the layout listener registered on the parent.
 * Detaching cancels the set and removes the listener, and reattaching restarts floating only if it
 * had started before.
 */
package com.beltevio.module_step.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.beltevio.module_step.R;

import app.router.ServiceProviders;
import app.step.reward.FloatGuideMoveParams;
import app.step.reward.LayoutChangeListener;
import app.step.reward.FloatGuideAnimListener;

/**
 * @描述 浮标导航view
 */
public class FloatGuideImageView extends AppCompatImageView {

    /**
     * Time in ms for one horizontal sweep across the free width.
     */
    public static final int DURATION = 5000;

    public boolean shakeEnabled = true;
    public boolean floatEnabled = true;
    /**
     * True while a float cycle is active; onAttachedToWindow restarts only when it is false.
     */
    public boolean running;
    public AnimatorSet animatorSet;
    private View floatParent;
    private LayoutChangeListener layoutChangeListener;

    public FloatGuideImageView(Context context) {
        this(context, null);
    }

    public FloatGuideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatGuideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImageResource(R.mipmap.module_step_ic_walk_main_float);
        setScaleX(0.75f);
        setScaleY(0.75f);
        post(this::onAttached);
        // The wobble starts 2000 ms after construction, whether or not floating has begun.
        postDelayed(this::shake, 2000);

        ServiceProviders.getReportServiceProvider().reportClick(new FloatGuideMoveParams(this));
    }

    private void startFloating() {
        // Retries every 1 ms until the parent is a view with a measured size, since both travel
        // distances come from it.
        if (getParent() instanceof View && ((View) getParent()).getWidth() != 0 && ((View) getParent()).getHeight() != 0) {
            int width = getWidth();
            int height = getHeight();
            int parentWidth = ((View) getParent()).getWidth();
            int parentHeight = ((View) getParent()).getHeight();

            // X runs from 0 to the free width and back; a 1080 px parent and a 180 px view give
            // 900 px each way in 5000 ms.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "translationX", 0, parentWidth - width);
            animatorX.setDuration(DURATION);
            animatorX.setInterpolator(new LinearInterpolator());
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            animatorX.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "translationY", 0, parentHeight - height);
            // Integer arithmetic scales the Y time by free height over free width so both axes
            // move at the same speed: 900 px wide and 1800 px high gives 5000 / 900 = 5, times
            // 1800 = 9000 ms.
            animatorY.setDuration(DURATION / (parentWidth - width) * (parentHeight - height));
            animatorY.setInterpolator(new LinearInterpolator());
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            animatorY.setRepeatMode(ValueAnimator.REVERSE);

            // The listener gets the Y animator and this view's height; it is kept along with the
            // parent so onDetached can remove it.
            layoutChangeListener = new LayoutChangeListener(this, animatorY, height);
            floatParent = (View) getParent();
            floatParent.addOnLayoutChangeListener(layoutChangeListener);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY);
            animatorSet.start();
        } else {
            postDelayed(this::startFloating, 1);
        }
    }

    private void shake() {
        // Tilts 8 degrees each way and back in 500 ms; a repeat count of 2 plays it three times,
        // 1500 ms in all.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", 0, 8, -8, 0);
        rotation.setDuration(500);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(2);
        rotation.addListener(new FloatGuideAnimListener(this));
        rotation.start();
    }

    private void onAttached() {
        running = true;
        startFloating();
    }

    private void onDetached() {
        running = false;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (floatParent != null && layoutChangeListener != null) {
            floatParent.removeOnLayoutChangeListener(layoutChangeListener);
        }
        floatParent = null;
        layoutChangeListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first start comes from the post in init; this only restarts after a detach has
        // cleared running and animatorSet already exists.
        if (animatorSet != null && !running) {
            onAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation and drops the parent listener whenever the view leaves the window.
        onDetached();
        super.onDetachedFromWindow();
    }

    public static AnimatorSet getAnimatorSet(FloatGuideImageView view) { return view.animatorSet; }
    public static void callShake(FloatGuideImageView view) { view.shake(); }
}
