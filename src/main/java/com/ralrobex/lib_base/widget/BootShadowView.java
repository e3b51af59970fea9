/*
 * Full-size overlay that fills with backgroundColor and cuts a transparent rounded rectangle out
 * of it, for example to highlight one area during a guide. setRectF supplies the hole, its corner
 * radius and the fill colour, then asks for a redraw; until it is called nothing is drawn. Every
 * touch goes to a GestureDetector. A confirmed single tap inside the hole fires rectClickListener;
 * any other tap fires backgroundListener.
 */
package com.ralrobex.lib_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class BootShadowView extends View {

    public Paint fgPaint;
    public RectF rectF;
    public int round;
    public int backgroundColor;
    public OnClickListener backgroundListener;
    public OnClickListener rectClickListener;

    public BootShadowView(Context context) {
        super(context);
        init();
    }

    public BootShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Software layer for the whole view; the cut-out depends on the DST_OUT paint set up
        // below.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        fgPaint = new Paint();
        fgPaint.setAntiAlias(true);
        // DST_OUT removes already drawn pixels wherever the rounded rect is painted, leaving a
        // hole.
        fgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * Field initializers run after the View super constructor, so getContext() already returns the
     * context here.
     */
    public final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            // While no rect is set, every tap counts as outside and goes to the background
            // listener.
            boolean inside = rectF != null && rectF.contains(x, y);
            notifyClick(inside);
            return super.onSingleTapConfirmed(e);
        }
    });

    private void notifyClick(boolean inside) {
        if (inside) {
            if (rectClickListener != null) {
                rectClickListener.onClick(BootShadowView.this);
            }
        } else {
            if (backgroundListener != null) {
                backgroundListener.onClick(BootShadowView.this);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (rectF == null) return;
        canvas.drawColor(Color.TRANSPARENT);
        // Drawing into an offscreen layer means DST_OUT clears only this view's own fill, not what
        // lies beneath. restoreToCount then merges the layer back.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(backgroundColor);
        canvas.drawRoundRect(rectF, round, round, fgPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Consumes every event so the detector sees the full gesture from the down event onward
        // and views underneath get no touches. A single tap is confirmed only once the double-tap
        // timeout passes.
        return true;
    }

    public void setBackgroundListener(OnClickListener backgroundListener) {
        this.backgroundListener = backgroundListener;
    }

    public void setRectClickListener(OnClickListener rectClickListener) {
        this.rectClickListener = rectClickListener;
    }

    public void setRectF(RectF rectF, int round, int backgroundColor) {
        this.rectF = rectF;
        this.round = round;
        this.backgroundColor = backgroundColor;
        invalidate();
    }
}
