/*
 * Draws one step's connector as two thick, round-capped horizontal lines that meet near the view's
 * center with a small gap. Each half is transparent, complete-colored or uncomplete-colored
 * according to status. onMeasure computes the line ends and the vertical center, and onDraw picks
 * the colors from status. TaskStepLayout sets status and colors right after inflation, before the
 * view is added.
 */
package com.beltevio.lib_task.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import android.support.annotation.Nullable;

import app.core2.util.DensityUtils;

public class TaskStepProgressView extends View {

    /**
     * Shared by both halves; its color is set before each half as needed.
     */
    public Paint mBgPaint = new Paint();

    /**
     * Names read left half first, then right half. The values are only compared in onDraw, so any
     * other value draws nothing.
     */
    public static final int TRANSPARENT_UNCOMPLETE = 1; //透明-未完成
    public static final int TRANSPARENT_COMPLETE = 2; //透明-完成
    public static final int UNCOMPLETE_UNCOMPLETE = 3; //未完成-未完成
    public static final int COMPLETE_UNCOMPLETE = 4; //完成-未完成
    public static final int COMPLETE_COMPLETE = 5; //完成-完成
    public static final int COMPLETE_TRANSPARENT = 6; //完成-透明
    public static final int UNCOMPLETE_TRANSPARENT = 7; //未完成-透明

    /**
     * Line ends and the shared vertical center. They stay at 0 until a measure pass in EXACTLY or
     * AT_MOST mode sets them.
     */
    public float startX, stopX, start2X, stop2X, Y;

    /**
     * A value of 0 has zero alpha, so the transparent half leaves no visible mark.
     */
    public int transparentColor = 0;
    public int completeColor = Color.WHITE;
    public int unCompleteColor = Color.parseColor("#FFAF2B");

    public int status = TRANSPARENT_UNCOMPLETE;


    /**
     * Half the gap between the two segments, 3dp in pixels. Field initializers run after the View
     * constructor, so getContext is already set here.
     */
    public float mPadding = DensityUtils.dp2px(getContext(), 3);

    public TaskStepProgressView(Context context) {
        this(context, null);
    }

    public TaskStepProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskStepProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 5dp stroke; the round caps extend each line end by half the stroke width.
        mBgPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 5));
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (status == TRANSPARENT_COMPLETE) {
            mBgPaint.setColor(transparentColor);
            canvas.drawLine(startX, Y, stopX, Y, mBgPaint);
            mBgPaint.setColor(completeColor);
            canvas.drawLine(start2X, Y, stop2X, Y, mBgPaint);
        } else if (status == TRANSPARENT_UNCOMPLETE) {
            mBgPaint.setColor(transparentColor);
            canvas.drawLine(startX, Y, stopX, Y, mBgPaint);
            mBgPaint.setColor(unCompleteColor);
            canvas.drawLine(start2X, Y, stop2X, Y, mBgPaint);
        } else if (status == UNCOMPLETE_UNCOMPLETE) {
            mBgPaint.setColor(unCompleteColor);
            canvas.drawLine(startX, Y, stopX, Y, mBgPaint);
            canvas.drawLine(start2X, Y, stop2X, Y, mBgPaint);
        } else if (status == COMPLETE_UNCOMPLETE) {
            mBgPaint.setColor(completeColor);
            canvas.drawLine(startX, Y, stopX, Y, mBgPaint);
            mBgPaint.setColor(unCompleteColor);
            canvas.drawLine(start2X, Y, stop2X, Y, mBgPaint);
        } else if (status == COMPLETE_COMPLETE) {
            mBgPaint.setColor(completeColor);
            canvas.drawLine(startX, Y, stopX, Y, mBgPaint);
            mBgPaint.setColor(completeColor);
            canvas.drawLine(start2X, Y, stop2X, Y, mBgPaint);
        }else if (status == COMPLETE_TRANSPARENT) {
            //左边有色，右边透明
            mBgPaint.setColor(completeColor);
            canvas.drawLine(startX, Y, stopX, Y, mBgPaint);
            mBgPaint.setColor(transparentColor);
            canvas.drawLine(start2X, Y, stop2X, Y, mBgPaint);
        }else if (status == UNCOMPLETE_TRANSPARENT) {
            //左边未完成色，右边透明
            mBgPaint.setColor(unCompleteColor);
            canvas.drawLine(startX, Y, stopX, Y, mBgPaint);
            mBgPaint.setColor(transparentColor);
            canvas.drawLine(start2X, Y, stop2X, Y, mBgPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // EXACTLY uses the given width. AT_MOST ignores the offered size and uses 250dp instead.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                // Example with width 100 and a 6px gap: startX -50, stopX 44, start2X 56, stop2X
                // 156. Both segments reach half a width beyond the view's edges. width/2 is
                // integer division, so a width of 101 also gives 50.
                float minus = width / 2;
                startX = -minus;
                stopX = width / 2 - mPadding;
                start2X = width / 2 + mPadding;
                stop2X = start2X + width;
                break;
            case MeasureSpec.AT_MOST:
                width = DensityUtils.dp2px(getContext(), 250);
                float minus3 = width / 2;
                startX = -minus3;
                stopX = width / 2 - mPadding;
                start2X = width / 2 + mPadding;
                stop2X = start2X + width;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                // Y is half the height, rounded down by integer division. AT_MOST uses 20dp, which
                // puts Y at 10dp in pixels.
                Y = MeasureSpec.getSize(heightMeasureSpec) / 2;
                break;
            case MeasureSpec.AT_MOST:
                height = DensityUtils.dp2px(getContext(), 20);
                Y = height / 2;
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
        }
    }

    /**
     * Only stores the value and does not invalidate, so a view already on screen keeps its old
     * look until it is redrawn.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only stores the colors; onDraw reads them on the next draw.
     */
    public void setStatusColor(int complete, int unComplete) {
        this.completeColor = complete;
        this.unCompleteColor = unComplete;
    }
}
