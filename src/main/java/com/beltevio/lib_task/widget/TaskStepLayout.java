/*
 * Renders a series of task steps, one inflated item per entry in the list passed to update. Each
 * item has a progress connector, a claim button, a reward label and an icon. Styling comes from
 * XML attributes read once in the constructor. update stores the list, sets the step count from
 * its size, and rebuilds every child through setProgress and refresh. Claim clicks reach the
 * registered listener only for steps whose isCanReceive is exactly 1.
 */
package com.beltevio.lib_task.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.beltevio_api.bean.AppTaskBean;
import com.beltevio.lib_task.R;

import app.core2.util.DensityUtils;
import app.image.ImageLoader;

import java.util.List;

public class TaskStepLayout extends LinearLayout {

    /**
     * 任务总数
     */
    public int TASK_COUNT = 6;

    /**
     * 任务数据
     */
    public List<AppTaskBean.TaskProgress> taskActives;

    /**
     * 任务进度
     */
    public int progress = 0;

    /**
     * 领取文字
     */
    public String mReceiveText;
    /**
     * Button text once a reward has been claimed (isReceive other than 0 or 1). It is null when
     * the attribute is absent.
     */
    public String mFinishReceiveText;

    /**
     * 领取文字颜色
     */
    public int mReceiveColor;
    /**
     * Text color of claimed buttons; the default is white with 0x44 alpha.
     */
    public int mReceiveFinishColor;
    /**
     * Color of the reward amount text in every step.
     */
    public int coinTextColor;

    /**
     * 领取文字大小
     */
    public float mReceiveSize;

    /**
     * 领取背景
     */
    public Drawable mReceiveBg;
    /**
     * Background of a claimed, disabled button; null if the attribute is not set in XML.
     */
    public Drawable mReceiveFinishBg;

    /**
     * 领取默认图标
     */
    public Drawable mReceiveIcon;

    /**
     * 是否完成颜色
     */
    public int completeColor;
    /**
     * Passed together with completeColor to each step's progress view on every refresh.
     */
    public int unCompleteColor;
    /**
     * Left and right padding of claim buttons in pixels; the default is 6dp.
     */
    public int paddingHorizontal;

    /**
     * Null until it is set; clicks are ignored while it is null.
     */
    public TaskStepLayoutClickListener stepClickListener;


    /**
     * Receives a step's data when its claim button is clicked and that step's isCanReceive is 1.
     */
    public interface TaskStepLayoutClickListener {
        void onStepClick(AppTaskBean.TaskProgress taskProgress);
    }

    public TaskStepLayout(Context context) {
        this(context, null);
    }

    public TaskStepLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads every styled attribute once. Later changes to these public fields show only on the
     * next update, because refresh reads them while building the children.
     */
    public TaskStepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TaskStepLayout);
        mReceiveText = array.getString(R.styleable.TaskStepLayout_receive_text);
        mFinishReceiveText = array.getString(R.styleable.TaskStepLayout_receive_finish_text);

        //默认字体为白色
        mReceiveColor = array.getColor(R.styleable.TaskStepLayout_receive_text_color, Color.parseColor("#FFFFFF"));
        mReceiveFinishColor = array.getColor(R.styleable.TaskStepLayout_receive_text_finish_color, Color.parseColor("#44FFFFFF"));
        coinTextColor = array.getColor(R.styleable.TaskStepLayout_coin_text_color, Color.parseColor("#FFFFFF"));

        // The fallback of 12 is raw pixels, not scaled by density. It is applied to the button's
        // paint during refresh.
        mReceiveSize = array.getDimension(R.styleable.TaskStepLayout_receive_text_size, 12);
        mReceiveBg = array.getDrawable(R.styleable.TaskStepLayout_receive_bg);
        mReceiveFinishBg = array.getDrawable(R.styleable.TaskStepLayout_receive_finish_bg);
        mReceiveIcon = array.getDrawable(R.styleable.TaskStepLayout_receive_icon);
        mReceiveIcon = array.getDrawable(R.styleable.TaskStepLayout_receive_icon);

        //子view color
        completeColor = array.getColor(R.styleable.TaskStepLayout_progress_complete_color, Color.WHITE);
        unCompleteColor = array.getColor(R.styleable.TaskStepLayout_progress_un_complete_color, Color.parseColor("#FFAF2B"));
        paddingHorizontal = array.getDimensionPixelSize(R.styleable.TaskStepLayout_receive_text_padding_horizontal, DensityUtils.dp2px(getContext(), 6));

        // Returns the TypedArray for reuse, so no attribute reads may follow it.
        array.recycle();
    }

    /**
     * Drops every child and inflates one step per index below TASK_COUNT. taskActives must be
     * non-null and hold at least TASK_COUNT items, or get throws. It is reached only through
     * setProgress.
     */
    private void refresh() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < TASK_COUNT; i++) {
            AppTaskBean.TaskProgress taskActive = taskActives.get(i);
            // Inflated with a null parent, so the root's layout_ attributes from XML are ignored
            // and addView applies default params.
            View layout = inflater.inflate(R.layout.layout_task_step, null, false);
            TaskStepProgressView progressView = layout.findViewById(R.id.task_step_pro_view);
            TextView receiveTV = layout.findViewById(R.id.receive);
            TextView coinTV = layout.findViewById(R.id.step_coin);
            ImageView picIV = layout.findViewById(R.id.receive_pic);
            progressView.setStatusColor(completeColor, unCompleteColor);
            coinTV.setTextColor(coinTextColor);
            //在没有添加之前设置padding
            receiveTV.setPadding(paddingHorizontal, receiveTV.getPaddingTop(), paddingHorizontal, receiveTV.getPaddingBottom());
            // The first step has a transparent left half and the last step a transparent right
            // half. Middle steps are complete on the left when progress >= i and on the right when
            // progress > i. Example with 6 steps and progress 2: TRANSPARENT_COMPLETE,
            // COMPLETE_COMPLETE, COMPLETE_UNCOMPLETE, UNCOMPLETE_UNCOMPLETE, UNCOMPLETE_UNCOMPLETE,
            // UNCOMPLETE_TRANSPARENT. With a single step, only this first-step branch runs.
            if (i == 0) {
                // For the first step, only progress 0 leaves the right half uncomplete; any other
                // value, including a negative one, marks it complete.
                if (this.progress == 0) {
                    progressView.setStatus(TaskStepProgressView.TRANSPARENT_UNCOMPLETE);
                } else {
                    progressView.setStatus(TaskStepProgressView.TRANSPARENT_COMPLETE);
                }
            } else if (i == TASK_COUNT - 1) {
                // Only an exact match completes the last step. With 6 steps, progress 5 gives
                // COMPLETE_TRANSPARENT, but progress 6 gives UNCOMPLETE_TRANSPARENT while every
                // middle step reads complete.
                if (this.progress == (TASK_COUNT - 1)) {
                    progressView.setStatus(TaskStepProgressView.COMPLETE_TRANSPARENT);
                } else {
                    progressView.setStatus(TaskStepProgressView.UNCOMPLETE_TRANSPARENT);
                }
            } else {
                if (this.progress > i) {
                    progressView.setStatus(TaskStepProgressView.COMPLETE_COMPLETE);
                } else if (this.progress == i) {
                    progressView.setStatus(TaskStepProgressView.COMPLETE_UNCOMPLETE);
                } else {
                    progressView.setStatus(TaskStepProgressView.UNCOMPLETE_UNCOMPLETE);
                }
            }
            // When isCanReceive is 0, the button, reward and icon are all hidden. Otherwise the
            // button shows only for steps at or before progress, and isReceive chooses its look: 0
            // hides it, 1 shows an enabled claim button, and anything else shows the disabled
            // claimed style. Example: with progress 2, step 3 stays hidden even when isReceive is
            // 1.
            if (taskActive.isCanReceive != 0) {
                if (this.progress >= i) {
                    if (taskActive.isReceive == 0) {
                        receiveTV.setVisibility(View.INVISIBLE);
                    } else if (taskActive.isReceive == 1) {
                        receiveTV.setBackground(mReceiveBg);
                        receiveTV.setEnabled(true);
                        receiveTV.setVisibility(View.VISIBLE);
                        receiveTV.setText(mReceiveText);
                        receiveTV.setTextColor(mReceiveColor);
                    } else {
                        receiveTV.setEnabled(false);
                        receiveTV.setText(mFinishReceiveText);
                        receiveTV.setVisibility(View.VISIBLE);
                        receiveTV.setBackground(mReceiveFinishBg);
                        receiveTV.setTextColor(mReceiveFinishColor);
                    }
                } else {
                    receiveTV.setVisibility(View.INVISIBLE);
                }
                coinTV.setText(String.valueOf(taskActive.reward));
                // With no image URL the XML icon is used; otherwise ImageLoader fills the view
                // from the URL.
                if (TextUtils.isEmpty(taskActive.img)) {
                    picIV.setImageDrawable(mReceiveIcon);
                } else {
                    ImageLoader.getRequestManager(getContext())
                            .load(taskActive.img)
                            .into(picIV);
                }
            } else {
                receiveTV.setVisibility(View.INVISIBLE);
                coinTV.setVisibility(View.INVISIBLE);
                picIV.setVisibility(View.INVISIBLE);
            }
            // Sets the size directly on the paint, in pixels, for every step whether or not the
            // button is visible.
            receiveTV.getPaint().setTextSize(mReceiveSize);
            // Final copy of the index for the listener. At click time it rereads the list entry at
            // that index and forwards it only when isCanReceive is exactly 1, so a value such as 2
            // shows a button whose taps are not forwarded.
            final int receiveIndex = i;
            receiveTV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (stepClickListener != null) {
                        AppTaskBean.TaskProgress taskProgress = taskActives.get(receiveIndex);
                        if (taskProgress.isCanReceive == 1) {
                            stepClickListener.onStepClick(taskProgress);
                        }
                    }
                }
            });
            addView(layout);
        }
        // Reapplied on every refresh, after all children are added.
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setTaskStepLayoutClickListener(TaskStepLayoutClickListener stepClickListener) {
        this.stepClickListener = stepClickListener;
    }

    /**
     * Private, so progress changes only through update, which keeps the list and TASK_COUNT in
     * step with each other.
     */
    private void setProgress(int progress) {
        this.progress = progress;
        refresh();
    }

    /**
     * 更新所有参数
     *
     * @param taskActives
     * @param progress
     */
    public void update(List<AppTaskBean.TaskProgress> taskActives, int progress) {
        // The reference is stored as given, so click handlers read the caller's list at click
        // time.
        this.taskActives = taskActives;
        // An empty list clears every step; a null list throws here.
        TASK_COUNT = taskActives.size();
        setProgress(progress);
    }
}
