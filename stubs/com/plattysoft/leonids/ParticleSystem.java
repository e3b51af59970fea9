// Stand-in for Leonids (ParticleSystem): a one-shot burst of particles drawn from a drawable,
// flying out of the emitter view over the activity's content and fading out before they end.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();
    private long fadeOutMillis;
    private float scaleMin = 1f;
    private float scaleMax = 1f;
    private float speedMin;
    private float speedMax;
    private int angleMin;
    private int angleMax = 360;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = activity.getResources().getDrawable(drawableResId);
        this.timeToLive = timeToLive;
    }

    /** Particles fade out during the last milliseconds of their life. */
    public ParticleSystem setFadeOut(long millisecondsBeforeEnd) {
        fadeOutMillis = millisecondsBeforeEnd;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        scaleMin = minScale;
        scaleMax = maxScale;
        return this;
    }

    /** Speed in px per ms and direction in degrees (0 is right, clockwise). */
    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.angleMin = minAngle;
        this.angleMax = maxAngle;
        return this;
    }

    /** Emits the particles at once from the emitter's centre. */
    public void oneShot(View emitter, int numParticles) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        int[] e = new int[2];
        int[] c = new int[2];
        emitter.getLocationInWindow(e);
        content.getLocationInWindow(c);
        float x = e[0] - c[0] + emitter.getWidth() / 2f;
        float y = e[1] - c[1] + emitter.getHeight() / 2f;
        int n = Math.min(numParticles, maxParticles);
        List<float[]> particles = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            double angle = Math.toRadians(angleMin + random.nextFloat() * (angleMax - angleMin));
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            float scale = scaleMin + random.nextFloat() * (scaleMax - scaleMin);
            particles.add(new float[]{x, y, (float) (speed * Math.cos(angle)), (float) (speed * Math.sin(angle)), scale});
        }
        Field field = new Field(activity, particles);
        content.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            field.time = (Float) a.getAnimatedValue();
            field.invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                content.removeView(field);
            }
        });
        animator.start();
    }

    private class Field extends View {
        final List<float[]> particles;
        float time;

        Field(Context context, List<float[]> particles) {
            super(context);
            this.particles = particles;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int alpha = 255;
            if (fadeOutMillis > 0 && time > timeToLive - fadeOutMillis) {
                alpha = (int) (255 * (timeToLive - time) / fadeOutMillis);
            }
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 20;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 20;
            for (float[] p : particles) {
                float px = p[0] + p[2] * time;
                float py = p[1] + p[3] * time;
                int hw = (int) (w * p[4] / 2);
                int hh = (int) (h * p[4] / 2);
                drawable.setBounds((int) px - hw, (int) py - hh, (int) px + hw, (int) py + hh);
                drawable.setAlpha(Math.max(0, alpha));
                drawable.draw(canvas);
            }
        }
    }
}
