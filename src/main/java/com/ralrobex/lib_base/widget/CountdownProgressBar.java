/*
 * Draws a circular countdown: a background ring, a clockwise progress arc starting at twelve
 * o'clock, and the whole seconds left as centered text. startCountdown records the start time on
 * the elapsed-realtime clock and shows the view. onDraw then works everything out from elapsed
 * time and asks to be redrawn every 16 ms until the duration has passed. At that point it calls
 * the listener and hides itself. The arc bounds come from onSizeChanged, inset by half the stroke
 * width so the stroke stays inside the view.
 */
package com.ralrobex.lib_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralrobex.lib_base.R;

import app.core2.util.DensityUtils;

public class CountdownProgressBar extends View {
    public Paint paint;
    public RectF rectF;
    public int ringBackgroundColor, color;
    public long duration, startTime;
    public OnCompleteListener onCompleteListener;


    public CountdownProgressBar(Context context) {
        this(context, null);
    }

    public CountdownProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Attributes missing from XML fall back to a color resource, a transparent ring, a 2dp stroke
     * and 14dp text. One shared Paint draws the ring, the arc and the text, so its style and color
     * are set again before each part.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountdownProgressBar, defStyleAttr, 0);
        color = ta.getColor(R.styleable.CountdownProgressBar_color, getResources().getColor(R.color.countdown_text));
        ringBackgroundColor = ta.getColor(R.styleable.CountdownProgressBar_ring_background_color, 0x00000000);
        int strokeWidth = ta.getDimensionPixelOffset(R.styleable.CountdownProgressBar_border_width, DensityUtils.dp2px(context, 2.0f));
        int textSize = ta.getDimensionPixelOffset(R.styleable.CountdownProgressBar_text_size, DensityUtils.dp2px(context, 14.0f));
        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (rectF == null) rectF = new RectF();
        rectF.set(
                paint.getStrokeWidth() / 2, paint.getStrokeWidth() / 2,
                w - paint.getStrokeWidth() / 2, h - paint.getStrokeWidth() / 2
        );

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long etime = SystemClock.elapsedRealtime() - startTime;
        // Before startCountdown is called, duration and startTime are both 0, so any draw lands
        // here and hides the view.
        if (etime > duration) {
            if (onCompleteListener != null) onCompleteListener.onComplete();
            setVisibility(GONE);
            return;
        }

        // 背景
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ringBackgroundColor);
        // The ring's radius comes from the height alone, inset by half the stroke, so it matches
        // the arc's bounds when the view is square.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2 - paint.getStrokeWidth() / 2, paint);

        // 进度条
        paint.setColor(color);
        // The sweep is rounded down to whole percent: with etime 1234 and duration 5000,
        // 1234*100/5000 = 24.68, cast to 24, giving 0.24*360 = 86.4 degrees.
        canvas.drawArc(rectF, -90, ((int) (etime * 100.0f / duration) / 100.0f) * 360, false, paint);

        // 文本
        Paint.FontMetrics f = paint.getFontMetrics();
        // drawText takes a baseline, not a center, so the baseline is shifted by half the font
        // height minus its bottom to put the text's middle on the rect center.
        float absoluteCenterY = rectF.centerY() + ((f.bottom - f.top) / 2.0f - f.bottom);
        // Remaining seconds are rounded to the nearest whole number, so 3766 ms left shows "4".
        String text = String.valueOf(Math.round((duration - etime) * 1.0f / 1000));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, rectF.centerX(), absoluteCenterY, paint);

        // Keeps the animation going at about 60 frames per second; the loop ends only through the
        // early return above.
        postDelayed(this::invalidate, 16);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so taps never reach views underneath.
        return true;
    }

    /**
     * @param duration 持续时间
     */
    public void startCountdown(long duration, @Nullable OnCompleteListener onCompleteListener) {
        this.duration = duration;
        this.onCompleteListener = onCompleteListener;
        // Calling this again while a countdown runs only resets the start and duration; the redraw
        // loop already posted carries on.
        this.startTime = SystemClock.elapsedRealtime();
        setVisibility(VISIBLE);
        invalidate();
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
