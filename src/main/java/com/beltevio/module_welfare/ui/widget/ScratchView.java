/*
 * Custom view that paints a cover bitmap and wipes it away where the user drags. Touch events
 * build a Path. Each onDraw draws the cover into an offscreen layer and clears the path into the
 * cover bitmap with a CLEAR-mode paint, so erased strokes stay in the bitmap itself. After each
 * draw the cleared share of the cover is measured. Once it passes 60 percent the view stops
 * drawing, refuses touches and calls ScratchListener.onScratched. setBitmap and checkScratchedArea
 * both depend on the viewWidth and viewHeight recorded in onSizeChanged.
 */
package com.beltevio.module_welfare.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.beltevio.module_welfare.R;

import app.core.App;
import app.core2.util.DensityUtils;
import app.lib.base.util.BitmapUtils;

public class ScratchView extends View {
    /**
     * A canvas that wraps the cover bitmap, so drawing on it edits the bitmap's pixels.
     */
    public Canvas canvas;
    public Bitmap bitmap;

    public Path path;
    public Paint paint;

    public int viewWidth;
    public int viewHeight;

    public boolean isScratched;

    /**
     * Percent of cover pixels that must be erased before the view counts as scratched.
     */
    public final float threshold = 60;
    /**
     * Fraction of the view height used as the stroke width, read from the touch_with_percent
     * attribute with a default of 0.33.
     */
    public float touchPercent;

    public ScratchListener scratchListener;
    public boolean touched = false;

    public ScratchView(Context context) {
        this(context, null);
    }


    public ScratchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScratchView);
        touchPercent = typedArray.getFloat(R.styleable.ScratchView_touch_with_percent, 0.33f);
        typedArray.recycle();

        paint = new Paint();
        paint.setAlpha(255);
        // CLEAR mode turns every pixel the stroke covers fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Placeholder width only; onSizeChanged replaces it once the view has a size.
        paint.setStrokeWidth(DensityUtils.dpToPx(App.getInstance(), 50));
        paint.setStrokeCap(Paint.Cap.ROUND);

        path = new Path();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        if (paint != null) {
            int density = DensityUtils.dpToPx(App.getInstance(), 25);
            // The stroke is the larger of height times touchPercent and 25dp. For example, a
            // 240px-tall view with 0.33 gives 79.2px, which is used if 25dp is fewer pixels than
            // that.
            float currentTouchWidth = (float) (viewHeight * touchPercent);
            paint.setStrokeWidth(currentTouchWidth > density ? currentTouchWidth : density);
        }
        // A cover set before the view took this size is scaled to it again.
        if (bitmap != null) {
            setBitmap(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false after scratching, or while disabled, lets touches pass on to other
        // views.
        if (isScratched || !isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press starts a fresh path; earlier strokes are already cleared into the
                // bitmap, so they stay erased.
                path.reset();
                path.moveTo(event.getX(), event.getY());

                break;

            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
        }

        invalidate();

        // Consuming the gesture is what keeps ACTION_MOVE events arriving for the path.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null == bitmap || isScratched) {
            return;
        }

        // The cover is drawn inside a layer as large as the view, which is restored afterwards.
        int layerCount = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(bitmap, 0, 0, null);
        // Draws on this.canvas, which backs the cover bitmap, not on the screen canvas, so the
        // erased path persists into the frames that follow.
        this.canvas.drawPath(path, paint);

        canvas.restoreToCount(layerCount);

        checkScratchedArea();
    }

    private void checkScratchedArea() {
        // Sized from the recorded view size; if the bitmap is smaller than that area, getPixels
        // throws and this frame's check is skipped.
        int[] mPixels = new int[viewWidth * viewHeight];
        try {
            bitmap.getPixels(mPixels, 0, viewWidth, 0, 0, viewWidth, viewHeight);
        } catch (Exception th) {
            th.printStackTrace();
            return;
        }

        float erasePixelNum = 0;
        for (int pixel : mPixels) {
            // Cleared pixels read as fully transparent; pure opaque black is counted as erased
            // too.
            if (pixel == Color.BLACK || pixel == Color.TRANSPARENT) {
                erasePixelNum++;
            }
        }
        // For a 200x100 view, 12,500 erased pixels give 12500 / 200 / 100 * 100 = 62.5 percent,
        // which is above the 60 threshold.
        float scratchPercent =  erasePixelNum / viewWidth / viewHeight * 100;

        // Once this is set, onDraw returns early, so the cover disappears and the listener is not
        // called again while the flag stays true.
        isScratched = scratchPercent > threshold;
        if (isScratched) {
            invalidate();
            if (null != scratchListener) {
                scratchListener.onScratched(this);
            }
        }
    }

    /**
     * Scales to the size recorded in onSizeChanged (and again when the size changes); a null
     * bitmap falls back to bg_cover_def2.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.bitmap == null) {
            this.bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_cover_def2);
        }
        // The cover is scaled to the recorded view size, and a new canvas wraps the scaled bitmap
        // so later erasing edits that copy.
        this.bitmap = BitmapUtils.scaleBitmap(this.bitmap, viewWidth, viewHeight);
        this.canvas = new Canvas(this.bitmap);
        invalidate();
    }

    public boolean isScratched() {
        return isScratched;
    }

    public void setScratchListener(ScratchListener scratchListener) {
        this.scratchListener = scratchListener;
    }

    public interface ScratchListener {
        void onScratched(View view);
    }
}
