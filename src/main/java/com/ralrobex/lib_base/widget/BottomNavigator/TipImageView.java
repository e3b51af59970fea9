/*
 * An ImageView that can draw a small red dot in its top-right corner, over the normal image. The
 * dot radius is 3 dp, converted to pixels once in the constructor. setTipVisibility stores the
 * flag and invalidates, so the next onDraw paints the image with or without the dot.
 */
package com.ralrobex.lib_base.widget.BottomNavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import app.core2.util.DensityUtils;

public class TipImageView extends AppCompatImageView {
    public boolean tipVisible;
    public int radius = 0;
    public Paint paint;


    public TipImageView(Context context) {
        super(context);
        init(context);
    }


    public TipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        radius = DensityUtils.dip2px(context, 3.0f);
        paint = new Paint();
    }

    public boolean getTipVisibility() {
        return tipVisible;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();

        if (tipVisible) {
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Centering at (width - radius, radius) makes the circle touch the top and right
            // edges; for example, a width of 60 px and radius of 9 px gives a center at (51, 9).
            // The dot is drawn after super.onDraw, so it sits on top of the image.
            canvas.drawCircle(width - radius, radius, radius, paint);
        }
    }

    public void setTipVisibility(boolean show) {
        tipVisible = show;
        // Without invalidate, the new state would not appear until some other change redraws the
        // view.
        invalidate();
    }

}
