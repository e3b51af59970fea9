/*
 * Shows the amount a newcomer has received. initView reads reward and sceneId from the intent and
 * loads an ad for that scene. It starts a combined amount-and-progress animation after 200 ms and
 * forces the final state at 6000 ms, then asks for calendar access. When write access is granted,
 * a daily 21:05 reminder is scheduled on a background thread. Close and confirm both finish the
 * dialog, and the overridden finish posts the newcomer result event.
 */
package com.ralrobex.module_main.ui.widget;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.util.EasyPermission;
import com.ralrobex.module_main.R;

import app.core.App;
import app.base.common.util.BackgroundRunner;
import app.router.ServiceProviders;
import analytics.events.dialog.NewcomerRewardCloseStats;
import analytics.events.dialog.NewcomerRewardPageStats;
import analytics.events.dialog.NewcomerRewardAdListener;
import analytics.events.dialog.NewcomerRewardAmountUpdater;
import analytics.events.dialog.NewcomerRewardAmountListener;
import analytics.events.dialog.NewcomerRewardProgressListener;
import analytics.events.dialog.NewcomerRewardVisibilityListener;

import android.support.annotation.NonNull;

import java.util.Calendar;
import java.util.List;

public class NewcomerRewardDialogActivity2 extends BaseDialogActivity implements EasyPermission.PermissionCallbacks {

    /**
     * The amount shown at the end; 0 when the intent carries no reward extra.
     */
    public int reward;
    public FrameLayout progressLayout;
    public ProgressBar progressBar;
    /**
     * Null until the 200 ms task runs; the 6000 ms task acts only when it is set.
     */
    public AnimatorSet animatorSet;
    public TextView confirmButton;
    public TextView rewardText;
    public ImageView closeButton;

    // accessors for the analytics listeners; the amount view is the field rewardText (tv_reward)
    // and the confirm view the field confirmButton (tv_confirm), see initView
    public int getReward() { return reward; }
    public TextView getRewardText() { return rewardText; }
    public TextView getConfirmButton() { return confirmButton; }
    public ImageView getCloseButton() { return closeButton; }
    public ProgressBar getProgressBar() { return progressBar; }
    public FrameLayout getProgressLayout() { return progressLayout; }

    @Override
    public int getLayoutId() {
        return R.layout.module_main_dialog_activity_newcomer_reward2;
    }

    @Override
    public List initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initView() {
        reward = getIntent().getIntExtra("reward", 0);
        String sceneId = getIntent().getStringExtra("sceneId");

        // rewardText is the tv_reward view and receives the amount text. confirmButton is the
        // tv_confirm view whose click finishes the dialog.
        rewardText = findViewById(R.id.tv_reward);

        FrameLayout flAdContainer = findViewById(R.id.fl_ad);

        confirmButton = findViewById(R.id.tv_confirm);
        progressLayout = findViewById(R.id.fl_progress);
        progressBar = findViewById(R.id.pb_progressBar);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new NewcomerRewardCloseStats(NewcomerRewardDialogActivity2.this));
            finish();
        });
        confirmButton.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new NewcomerRewardPageStats(NewcomerRewardDialogActivity2.this));
            finish();
        });


        ServiceProviders.getCommonAdProvider().loadAdIntoContainer(true, false,
                sceneId, this, flAdContainer, new NewcomerRewardAdListener(NewcomerRewardDialogActivity2.this));

        // Both delays count from initView. The set starts at 200 ms and its longest part lasts
        // 5000 ms, so it would end near 5200 ms; the 6000 ms task then forces the end state in any
        // case.
        flAdContainer.postDelayed(() -> startLoadingAnimator(), 200);
        flAdContainer.postDelayed(() -> {
            // Skips the forced end state when any of the views it touches was not found in the
            // layout.
            if (rewardText == null || confirmButton == null || closeButton == null
                    || progressLayout == null) {
                return;
            }
            // If the set never started, this task changes nothing.
            if (animatorSet != null) {
                animatorSet.cancel();
                // Writes the exact integer reward, replacing whatever value the amount animation
                // showed last.
                rewardText.setText(String.valueOf(reward));
                confirmButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }
        }, 6000);
        // Asks for the calendar; onPermissionsGranted then adds the daily reminder.
        EasyPermission.requestPermissions(this, 100, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
    }

    /**
     * 开始总动画
     */
    private void startLoadingAnimator() {
        // Confirm stays hidden while the values count up; the 6000 ms task in initView shows it
        // again.
        confirmButton.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        //数值变化动画
        ValueAnimator rewardAnimator = ValueAnimator.ofFloat(0, 1).setDuration(2000);
        // The amount animation runs a 0-to-1 fraction over 2000 ms, while the progress animation
        // runs 0 to 100 over 5000 ms.
        rewardAnimator.addUpdateListener(new NewcomerRewardAmountUpdater(this));
        rewardAnimator.addListener(new NewcomerRewardAmountListener(this));
        //进度变化动画
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100).setDuration(5000);
        progressAnimator.addUpdateListener(new NewcomerRewardProgressListener(this));
        progressAnimator.addListener(new NewcomerRewardVisibilityListener(this));

        animatorSet = new AnimatorSet();
        // playTogether starts both at once, so the set lasts as long as its 5000 ms progress part.
        animatorSet.playTogether(rewardAnimator, progressAnimator);
        animatorSet.start();
    }


    /**
     * 添加日历事件
     */
    private void addCalendarReminder(String title) {
        // The calendar lookup and insert run off the main thread.
        BackgroundRunner.execute(() -> {
            long startMillis = System.currentTimeMillis();
            // The lookup window runs from now to 24 hours later (86,400,000 ms).
            long endMillis = startMillis + 24 * 60 * 60 * 1000;
            //判断是否已经添加
            boolean exist = ServiceProviders.getCalendarProvider().hasCalendarEvent(App.getInstance(),
                    startMillis, endMillis, title);
            if (exist) {
                return;
            }
            // The first event starts today at 21:05:00 local time, whatever the current time is,
            // and lasts five minutes (300,000 ms).
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 5);
            calendar.set(Calendar.SECOND, 0);
            startMillis = calendar.getTimeInMillis();
            endMillis = startMillis + 5 * 60 * 1000;

            // INTERVAL=1 repeats every day, and BYHOUR and BYMINUTE pin each occurrence to 21:05.
            String rrule = "FREQ=DAILY" + ";COUNT=8" + ";INTERVAL=1" + ";BYHOUR=21" + ";BYMINUTE=5"; // 每天提醒，共8次

            ServiceProviders.getCalendarProvider().addCalendarEvent(App.getInstance(), title,
                    null, null, startMillis, endMillis, 5, rrule);
        });
    }

    @Override
    public String getPath() {
        return "new_gift_cash_get";
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Write access is checked again before inserting, whichever permissions this callback
        // lists.
        boolean hasPermission = EasyPermission.hasPermissions(this, Manifest.permission.WRITE_CALENDAR);
        if (hasPermission) {
            // The title is the reminder string with the app name filled in; the same title drives
            // the existence check.
            addCalendarReminder(String.format(getString(R.string.module_main_calendar_reminder), getString(R.string.app_name)));
        }
    }

    /**
     * On denial no reminder is added, and the dialog works as before.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void finish() {
        // Close and confirm both end here, so the newcomer result event is posted after finishing
        // begins.
        super.finish();
        RxBus.getDefault().post("newcomer_reward_dialog_activity_result", null);
    }

    public static void startActivity(Context context, int reward, String sceneId, String rurl) {
        // A null context is ignored.
        if (context != null) {
            Intent intent = new Intent(context, NewcomerRewardDialogActivity2.class);
            intent.putExtra("reward", reward);
            intent.putExtra("sceneId", sceneId);
            intent.putExtra("rurl", rurl);
            context.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
}
