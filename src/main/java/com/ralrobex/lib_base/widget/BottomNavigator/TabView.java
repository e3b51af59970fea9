/*
 * A vertical, centered bottom-navigation tab that inflates an icon (a TipImageView) and a label,
 * then fills both from a TabItem in initData. The icon can also show a red-dot badge. Click
 * feedback is a scale pulse: setClickAnimation builds it once and startClickAnimation plays it, so
 * setClickAnimation must be called first. A spinning refresh state on the icon only works after
 * setRotateAnimation has turned it on, and setRefreshing remembers whether the spin is running so
 * repeated calls with the same value do nothing.
 */
package com.ralrobex.lib_base.widget.BottomNavigator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.R;

import app.core.base.util.FloatFormatUtils;

public class TabView extends LinearLayout implements View.OnClickListener {
    public static final int UPDATE = 0;
    public static final int LOGIN = 1;
    public TabItem mTabItem;
    public TipImageView mTabImg;
    public TextView mTableTxt;
    public AnimatorSet mAnimatorSet;

    public TabView(Context context) {
        super(context);
        initView(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // Passing attachToRoot true makes the layout's children direct children of this
        // LinearLayout, so the findViewById lookups below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.view_tab, this, true);

        mTabImg = findViewById(R.id.img_tab);
        mTableTxt = findViewById(R.id.txt_tab);
        // Black is only the starting colour; initData replaces it with the item's colour state
        // list.
        mTableTxt.setTextColor(Color.BLACK);
    }

    public boolean getRedDotVisibility() {
        return mTabImg.getTipVisibility();
    }

    public ImageView getTabImageView() {
        return mTabImg;
    }

    public TextView getTabTextView() {
        return mTableTxt;
    }

    public void initData(TabItem tabItem) {
        this.mTabItem = tabItem;

        mTabImg.setImageResource(mTabItem.imageResId);
        // A textResId of 0 means the tab has no label; GONE takes the text out of the layout so
        // the icon is centered alone.
        if (tabItem.textResId == 0) {
            mTableTxt.setVisibility(GONE);
        } else {
            mTableTxt.setVisibility(VISIBLE);
            String txtStr = FloatFormatUtils.getString(mTableTxt.getContext(), mTabItem.textResId);
            mTableTxt.setText(txtStr);
        }
        // A ColorStateList picks the colour from the view's current state, so the label colour can
        // follow states such as selected without extra code.
        mTableTxt.setTextColor(getContext().getResources().getColorStateList(mTabItem.textColorSelId));
        setBackgroundResource(tabItem.background);
    }

    public void onDataChanged(int type) {

    }

    public void setClickAnimation() {
        mAnimatorSet = new AnimatorSet();
        // Three values give keyframes at 0, half and full time, so over 200 ms the icon shrinks to
        // 0.9, grows to 1.1 by 100 ms, and settles at 1.0 by 200 ms.
        ObjectAnimator animX = ObjectAnimator.ofFloat(mTabImg, "scaleX", 0.9f, 1.1f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(mTabImg, "scaleY", 0.9f, 1.1f, 1f);
        mAnimatorSet.setInterpolator(new LinearInterpolator());
        // A duration set on the AnimatorSet applies to both child animators.
        mAnimatorSet.setDuration(200);
        mAnimatorSet.playTogether(animX, animY);
    }

    public boolean mRotateAnimation;
    public boolean mRefreshing;

    public void setRotateAnimation() {
        mRotateAnimation = true;
    }

    public void setRefreshing(boolean refreshing) {
        // Nothing happens unless setRotateAnimation has been called on this tab.
        if (!mRotateAnimation) {
            return;
        }
        // Only a change of state acts. Calling with true while already spinning does not restart
        // the animation, and calling with false while idle does not clear anything.
        if (refreshing && !mRefreshing) {
            mTabImg.startAnimation(getRotateAnimation());
            mRefreshing = true;
        } else if (!refreshing && mRefreshing) {
            // Clearing stops the endlessly repeating rotation and returns the icon to its normal
            // drawing.
            mTabImg.clearAnimation();
            mRefreshing = false;
        }
    }

    private RotateAnimation getRotateAnimation() {
        // The pivot at half of the view's own width and height spins the icon about its center,
        // one full turn per second, repeating until it is cleared.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        return rotateAnimation;
    }

    public void startClickAnimation() {
        mAnimatorSet.start();
    }

    @Override
    public void onClick(View v) {

    }

    public void setRedDotVisibility(boolean show) {
        // Guards against a call made before the icon view exists.
        if (mTabImg != null) {
            mTabImg.setTipVisibility(show);
        }
    }

    /**
     * Re-reads the label from its string resource and skips tabs that have no label; mTabItem must
     * already be set by initData.
     */
    public void setSelectedText(boolean disableStrike) {
        if (mTabItem.textResId == 0) {
            return;
        }
        mTableTxt.setText(FloatFormatUtils.getString(mTableTxt.getContext(), mTabItem.textResId));
    }
}
