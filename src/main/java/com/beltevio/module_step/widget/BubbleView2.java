/*
 * Custom bubble view that shows either a text or a countdown in seconds in the same place.
 * setShowContentDelay runs the countdown with RxJava on the main thread and calls the listener
 * when it reaches zero. onDetachedFromWindow disposes the countdown. showBubbleAnimation posts
 * BubbleFloatRunnable unless the animator field holds a running animator.
 */
package com.beltevio.module_step.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.Nullable;

import com.beltevio.module_step.R;

import app.step.reward.BubbleFloatRunnable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class BubbleView2 extends LinearLayout {

    public TextView contentText;
    public TextView countdownText;
    public LinearLayout bubbleLayout;

    public ObjectAnimator animator;
    public Disposable countdownDisposable;

    /**
     * True from the start of a positive countdown until it reaches zero. A zero or negative delay
     * sets it to false.
     */
    public boolean counting;

    public BubbleView2(Context context) {
        this(context, null);
    }

    public BubbleView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated whichever one is used.
     */
    public BubbleView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.module_step_view_bubble2, this);
        bubbleLayout = findViewById(R.id.ll_bubble);
        contentText = findViewById(R.id.tv_text);
        countdownText = findViewById(R.id.tv_countdown);
    }

    public void setText(String text) {
        contentText.setText(text);
    }

    public String getText() {
        return contentText.getText().toString();
    }

    public boolean isCounting() {
        return counting;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing drops any pending ticks, so no tick touches the views or calls the listener
        // after detach.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            // Nulled so the next showBubbleAnimation is not blocked by it.
            animator = null;
        }
    }

    public void showBubbleAnimation() {
        // A running animator makes this call do nothing, so repeated calls do not stack
        // animations.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // The runnable receives this view and runs later on the main thread, through
        // bubbleLayout's queue.
        bubbleLayout.post(new BubbleFloatRunnable(BubbleView2.this));
    }

    public interface CountdownListener {
        void onComplete();
    }

    public CountdownListener countdownListener;

    public void setCountdownListener(CountdownListener listener) {
        this.countdownListener = listener;
    }

    public int countdownSeconds;
    public TextView secondaryText;

    public void setShowContentDelay(long second) {
        // Any previous countdown is stopped first, so two never tick at once.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // A zero or negative value shows the content at once, and the listener is not called in
        // this case.
        if (second <= 0) {
            counting = false;
            countdownText.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            return;
        }
        counting = true;
        // intervalRange emits 0 through second, the first at once and then one every 1000 ms. For
        // second = 3 the ticks give s = 3, 2, 1, 0, shown as "3s", "2s", "1s", then the text
        // appears and the listener is called.
        countdownDisposable = Observable
                .intervalRange(0L, second + 1, 0L, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (countdownText == null) {
                        return;
                    }
                    long s = second - aLong;
                    if (s == 0) {
                        countdownText.setVisibility(View.GONE);
                        contentText.setVisibility(View.VISIBLE);
                        counting = false;
                        if (countdownListener != null) {
                            countdownListener.onComplete();
                        }
                    } else {
                        counting = true;
                        contentText.setVisibility(View.GONE);
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText(s + "s");
                    }
                });
    }

    /**
     * Within this class, setAnimator is the only place a non-null animator is stored.
     */
    public static LinearLayout getBubbleLayout(BubbleView2 view) { return view.bubbleLayout; }
    public static ObjectAnimator setAnimator(BubbleView2 view, ObjectAnimator animator) { return view.animator = animator; }
    public static ObjectAnimator getAnimator(BubbleView2 view) { return view.animator; }
    public boolean isCountingDown() { return isCounting(); }
}
