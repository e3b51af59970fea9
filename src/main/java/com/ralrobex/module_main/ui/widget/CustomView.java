/*
 * Floating badge that wobbles, can be dragged within its parent and snaps to a side. The
 * constructor inflates float_view and starts a wobble that repeats every 5 s. onSizeChanged caches
 * the view's size and the parent's size, which onTouchEvent uses to clamp drags. The touch fields
 * carry positions through one gesture and are cleared on ACTION_UP; a release after little
 * movement counts as a click.
 */
package com.ralrobex.module_main.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import android.support.annotation.Nullable;

import com.ralrobex.module_main.R;

public class CustomView extends RelativeLayout {
    public final Context context;
    public final AttributeSet attrs;

    public final View floatView;
    public View.OnClickListener clickListener;

    public float currentX;
    public float currentY;
    public float startX;
    public float startY;
    public float touchDownX;
    public float touchDownY;
    public int parentWidth;
    public int parentHeight;
    public int viewWidth;
    public int viewHeight;
    public int state = 0;

    public CustomView(Context context, @Nullable AttributeSet attrs){
        super(context,attrs);
        this.context = context;
        this.attrs = attrs;
        floatView = View.inflate(getContext(), R.layout.float_view,null);
        addView(floatView);

        playWobble();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void playWobble() {
        //抖动的动画效果
        ObjectAnimator oa = ObjectAnimator.ofFloat(floatView, "rotation",0f,8f, -8f, 0f);
        // Repeat count 3 means four plays of 300 ms each, about 1.2 s of wobble.
        oa.setDuration(300);
        //设置运动速度，LinearInterpolator()是线性
        oa.setInterpolator(new LinearInterpolator());
        //设置播放次数
        oa.setRepeatCount(3);
        oa.start();
        //延迟设定
        postDelayed(() -> playWobble(), 5000);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // These sizes are the bounds that ACTION_MOVE clamps against.
        viewWidth = getWidth();
        viewHeight = getHeight();
        if (getParent() instanceof View) {
            parentWidth = ((View) getParent()).getWidth();
            parentHeight = ((View) getParent()).getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Raw pointer position minus the touch-down offset inside the view gives the new
                // top-left corner: a touch-down at x=20 and raw x=220 give 200.
                currentX = ev.getRawX() - touchDownX;
                currentY = ev.getRawY() - touchDownY;
                // 0,0 means "no start yet", so the first MOVE of a gesture records the start
                // point.
                if (startX == 0 && startY  == 0) {
                    startX = currentX;
                    startY = currentY;
                }
                if (startX - currentX != 0 || startY - currentY != 0) {
                    // Clamps x to [0, parentWidth - viewWidth]: with a 1080 parent, a 200 view and
                    // currentX 950, x becomes 880.
                    currentX = currentX < 0 ? 0 : currentX + viewWidth > parentWidth ? parentWidth - viewWidth : currentX;
                    // Any y below one view height snaps to 0, and the lowest y leaves a gap of one
                    // view height: with a 1920 parent and a 200 view, the maximum is 1520.
                    currentY = currentY < viewHeight ? 0 : currentY + viewHeight * 2 > parentHeight ? parentHeight - viewHeight * 2 : currentY;
                    setY(currentY);
                    setX(currentX);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Horizontal centre of the view, compared with the parent's middle to pick a side.
                float x = getX() + viewWidth * 1/2;
                // Less than 50 px from the start on both axes counts as a click. A tap with no
                // MOVE leaves start and current at 0 and so also counts as a click.
                if (Math.abs(startX - currentX) < 50 && Math.abs(startY - currentY) < 50) {
                    if (clickListener != null) {
                        clickListener.onClick(floatView);
                    }
                } else {
                    // Snaps to the right edge when the centre is past the middle, otherwise to the
                    // left edge, keeping y, over 300 ms with deceleration.
                    if (x > parentWidth * 1/2) {
                        animate().setInterpolator(new DecelerateInterpolator())
                                 .setDuration(300)
                                 .x(parentWidth - viewWidth)
                                 .y(getY())
                                 .start();
                    } else {
                        animate().setInterpolator(new DecelerateInterpolator())
                                 .setDuration(300)
                                 .x(0)
                                 .y(getY())
                                 .start();
                    }
                }
                // Clearing start to 0 lets the next gesture's first MOVE record a new start point.
                startX = 0;
                startY = 0;
                currentX = 0;
                currentY = 0;
                break;
            }
        }
        // Consuming every event, ACTION_DOWN included, makes MOVE and UP keep arriving here.
        return true;
    }
}
