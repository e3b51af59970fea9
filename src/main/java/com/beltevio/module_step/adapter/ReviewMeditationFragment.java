/*
 * Drives a meditation screen. A card asks the presenter to toggle meditation, and the presenter
 * reports back the on or off state and the elapsed durations, which this fragment only displays. A
 * wave image slides left in an endless loop from view creation until onDestroyView cancels it.
 */
package com.beltevio.module_step.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseFragment;
import com.beltevio.module_step.R;

import app.core2.util.DensityUtils;
import app.step.contract.SwitchContract;
import app.step.module.mvp.presenter.ReviewMeditationPresenter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Route(path = "/step/fragment_review_meditation")
public class ReviewMeditationFragment extends BaseFragment implements SwitchContract.View {

    public ImageView waveImage;
    public TextView totalDurationText;
    public TextView hourText;
    public TextView minuteText;
    public TextView secondText;
    public CardView meditationCard;
    public TextView meditationButtonText;
    /**
     * Kept so onDestroyView can stop the endless animation; without that cancel it would keep
     * running on a destroyed view.
     */
    private ObjectAnimator waveAnimator;

    @Override
    public int getLayoutId() {
        return R.layout.module_step_fragment_review_meditation;
    }

    @Override
    public String getPath() {
        return "review_meditation";
    }

    public SwitchContract.Presenter presenter;

    @Override
    public List initPresenter() {
        presenter = new ReviewMeditationPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initViews(View view) {
        waveImage = view.findViewById(R.id.iv_wave);
        totalDurationText = view.findViewById(R.id.tv_total_duration);
        hourText = view.findViewById(R.id.tv_hour);
        minuteText = view.findViewById(R.id.tv_minute);
        secondText = view.findViewById(R.id.tv_second);
        meditationCard = view.findViewById(R.id.cv_meditation);
        meditationButtonText = view.findViewById(R.id.tv_meditation);
        // The click only asks the presenter to toggle; the card's look changes when the presenter
        // calls onSwitchStatus.
        meditationCard.setOnClickListener(v -> presenter.toggleSwitch());
        // Asks for the current state so the card matches it when first shown.
        presenter.queryState();
        startWaveAnimation();
    }

    @Override
    public void onSwitchStatus(boolean on) {
        // On gives a translucent white card, white text and the end-meditation label. Off takes
        // both colors from resources and shows the start label.
        if (on) {
            meditationCard.setCardBackgroundColor(0x40FFFFFF);
            meditationButtonText.setTextColor(0xFFFFFFFF);
            meditationButtonText.setText(R.string.module_step_end_meditating);
        } else {
            meditationCard.setCardBackgroundColor(getResources().getColor(R.color.module_step_meditation_btn_bg));
            meditationButtonText.setTextColor(getResources().getColor(R.color.module_step_start_meditating, null));
            meditationButtonText.setText(R.string.module_step_start_meditating);
        }
    }

    private void startWaveAnimation() {
        // The value is negative, so the wave moves left by 280 dp converted to pixels.
        int toX = -DensityUtils.dp2px(waveImage.getContext(), 280.0F);
        ObjectAnimator animator = ObjectAnimator.ofFloat(waveImage, "translationX", 0f, toX);
        animator.setDuration(2000);
        // Repeats forever in the default restart mode: every 2000 ms the wave jumps back to 0 and
        // slides again at constant speed.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        waveAnimator = animator;
    }

    @Override
    public void onDestroyView() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSwitchChanged(int duration, int durationToday) {
        // duration is in seconds. For 3725, 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5,
        // shown as 01, 02 and 05. Hours do not wrap, so 100 hours or more shows three digits.
        hourText.setText(String.format(Locale.getDefault(), "%02d", duration / 60 / 60));
        minuteText.setText(String.format(Locale.getDefault(), "%02d", duration / 60 % 60));
        secondText.setText(String.format(Locale.getDefault(), "%02d", duration % 60));
        totalDurationText.setText(getString(R.string.module_step_meditate_seconds_today, durationToday));
    }

}
