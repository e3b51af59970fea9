/*
 * Draws the text through a translucent white linear gradient that slides to the right on each
 * frame, giving a sweeping shimmer. onSizeChanged builds the gradient, paint and matrix once, when
 * the width is first known. onDraw then moves the gradient's local matrix and asks for another
 * frame after 100 ms, while animating is true and the matrix exists.
 */
package com.ralrobex.module_main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Description : 渐变色着色器textview render
 */
public class GradientShaderTextView extends TextView {

    public LinearGradient shader;
    public Matrix matrix;
    public Paint paint;
    public int viewWidth = 0;
    public int scrollOffset = 0;
    public boolean animating = true;

    public GradientShaderTextView(Context context) {
        this(context, null);
    }

    public GradientShaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绘制动画
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating && matrix != null) {
            // The step is one thirtieth of the width, so a 300 px view moves 10 px per frame and
            // wraps to 0 once past 450 px (1.5 × width).
            scrollOffset += viewWidth / 30;
            if (scrollOffset > viewWidth * 1.5) {
                scrollOffset = 0;
            }
            matrix.setTranslate(scrollOffset, 0);
            shader.setLocalMatrix(matrix);
            postInvalidateDelayed(100);
        }
    }

    /**
     * 对控件size变化做处理
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first non-zero size builds the shader; later size changes keep the first width.
        // A zero measured width leaves viewWidth at 0, so the next size change tries again.
        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            if (viewWidth > 0) {
                paint = getPaint();
                String text = getText().toString();
                int scrollColorWidth;
                if (text.length() > 0) {
                    // Band width example: a 300 px view with 6 characters gives 100. The gradient
                    // then spans x = -200 to 0, so it starts off the left edge and slides in.
                    scrollColorWidth = viewWidth * 2 / text.length();
                } else {
                    scrollColorWidth = viewWidth;
                }
                shader = new LinearGradient(-scrollColorWidth * 2, 0, 0, 0,
                        new int[]{0x66ffffff, 0xddffffff, 0xddffffff, 0x66ffffff},
                        new float[]{0f, 0.25f, 0.75f, 1f}, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                matrix = new Matrix();
            }
        }
    }
}
