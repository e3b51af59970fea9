/*
 * Every method builds an ObjectAnimator, starts it before returning and repeats it forever, so it
 * stops only when the caller cancels or ends the returned animator. The many named methods are
 * aliases that lead into rotate, the keyframe startScaleAnimation or startTranslateAnimation. The
 * last two pass through loop, which sets the duration and repeat and starts the animator.
 */
package app.lib.base.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;

/**
 * Endless view animations of the reward dialogs: the rotating light behind a reward, the
 * "breathing" scale of a button, and keyframe scale/translate loops. Each returns its animator.
 */
public class AnimUtils {

    /** One full turn per duration, forever. */
    public static Animator rotate(View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(duration);
        // Linear timing keeps the speed constant across the restart from 360 to 0; the default
        // easing would slow down and speed up at each turn.
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        return animator;
    }

    public static Animator startRotate(View view, long duration) {
        return rotate(view, duration);
    }

    public static Animator startLightAnim(View view, int duration) {
        return rotate(view, duration);
    }

    public static Animator startLightRotation(View view, int duration) {
        return rotate(view, duration);
    }

    public static Animator playAnimation(View view, int duration) {
        return rotate(view, duration);
    }

    /** Scales through the given factors (e.g. 0.75, 1, 0.75) once per duration, forever. */
    public static Animator scale(View view, int duration, float from, float to, float end) {
        // With six arguments only the varargs overload fits, so the call reaches the keyframe
        // version, not the five-float overload that calls back into this method.
        return startScaleAnimation(view, duration, ValueAnimator.RESTART, from, to, end);
    }

    public static Animator startScaleAnim(View view, int duration, float from, float to, float end) {
        return scale(view, duration, from, to, end);
    }

    public static Animator startScaleAnimation(View view, int duration, float from, float to, float end) {
        return scale(view, duration, from, to, end);
    }

    public static Animator startBreathAnimation(View view, long duration, float from, float to, float end) {
        return startScaleAnimation(view, duration, ValueAnimator.RESTART, from, to, end);
    }

    /** From 1 to the scale and back, once per duration, forever. */
    public static Animator startPulse(View view, int duration, int repeatMode, float scale) {
        // The values 1, scale, 1 are an odd count, so both axes use the same three keyframes.
        return startScaleAnimation(view, duration, repeatMode, 1f, scale, 1f);
    }

    /**
     * Keyframe scale loop with the repeat mode (ValueAnimator.RESTART or REVERSE). An odd number of
     * values scales both axes alike; an even number holds the scaleX keyframes in its first half
     * and the scaleY keyframes in its second half.
     */
    public static Animator startScaleAnimation(View view, long duration, int repeatMode, float... values) {
        float[] x = values;
        float[] y = values;
        // With the four values 1, 1.2, 1, 0.8, the X keyframes are 1, 1.2 and the Y keyframes are
        // 1, 0.8. With an odd count, both holders share the same array.
        if (values.length % 2 == 0) {
            x = Arrays.copyOfRange(values, 0, values.length / 2);
            y = Arrays.copyOfRange(values, values.length / 2, values.length);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", x), PropertyValuesHolder.ofFloat("scaleY", y));
        return loop(animator, duration, repeatMode);
    }

    /**
     * Keyframe translation loop: the first half of the values are the X keyframes and the second
     * half the Y keyframes, in dp.
     */
    public static Animator startTranslateAnimation(View view, long duration, int repeatMode, float[] values) {
        float density = view.getResources().getDisplayMetrics().density;
        // With an odd length, Y gets the extra value: five values give two X and three Y
        // keyframes. Each value is converted to pixels, so 10 dp at density 2 moves 20 px.
        int half = values.length / 2;
        float[] x = new float[half];
        float[] y = new float[values.length - half];
        for (int i = 0; i < values.length; i++) {
            if (i < half) {
                x[i] = values[i] * density;
            } else {
                y[i - half] = values[i] * density;
            }
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationX", x), PropertyValuesHolder.ofFloat("translationY", y));
        return loop(animator, duration, repeatMode);
    }

    private static Animator loop(ObjectAnimator animator, long duration, int repeatMode) {
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Any mode other than REVERSE, including an invalid one, is treated as RESTART.
        animator.setRepeatMode(repeatMode == ValueAnimator.REVERSE ? ValueAnimator.REVERSE : ValueAnimator.RESTART);
        animator.start();
        return animator;
    }
}
