/*
 * Shows a sign-in reward dialog that first plays a loading animation and then reveals the awarded
 * amount. The award bean arrives through the Intent built by startActivity. initView wires the
 * buttons, loads an ad and schedules two delayed tasks on the ad container: one starts the
 * animators at 200 ms and one reveals the result at 6000 ms. The analytics listener objects get
 * `this` and reach its views through the static accessors. Every exit goes through finish, which
 * posts a result event on RxBus.
 */
package com.ralrobex.module_main.ui.widget;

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
import com.ralrobex.module_main.R;
import com.ralrobex.beltevio_api.bean.main.DailySignAwardBean;

import app.router.ServiceProviders;
import analytics.events.dialog.SignRewardDialog2AwardListener;
import analytics.events.dialog.SignSuccessCloseParams;
import analytics.events.dialog.SignRewardDialog2PageParams;
import analytics.events.dialog.SignRewardDialog2Callback;
import analytics.events.dialog.SignRewardDialog2Params;
import analytics.events.dialog.SignRewardDialog2RandomTextUpdater;
import analytics.events.dialog.SignRewardDialog2ProgressListener;
import analytics.events.dialog.SignRewardDialog2VisibilityListener;

import java.util.List;

public class SignedRewardDialogActivity2 extends BaseDialogActivity {
    private TextView rewardText, confirmText;
    private ImageView closeImage;
    private FrameLayout progressLayout;
    private ProgressBar progressBar;
    private DailySignAwardBean signAward;
    private String redirectUrl;
    /**
     * Stays null until the 200 ms task runs startLoadingAnimator, so the 6000 ms task must check
     * it before cancelling.
     */
    private AnimatorSet loadingAnimator;

    // accessors for the analytics listeners
    public static DailySignAwardBean getSignAward(SignedRewardDialogActivity2 a) { return a.signAward; }
    public static TextView getRewardText(SignedRewardDialogActivity2 a) { return a.rewardText; }
    public static TextView getConfirmText(SignedRewardDialogActivity2 a) { return a.confirmText; }
    public static ImageView getCloseImage(SignedRewardDialogActivity2 a) { return a.closeImage; }
    public static ProgressBar getProgressBar(SignedRewardDialogActivity2 a) { return a.progressBar; }
    public static FrameLayout getProgressLayout(SignedRewardDialogActivity2 a) { return a.progressLayout; }
    public static void setRedirectUrl(SignedRewardDialogActivity2 a, String url) { a.redirectUrl = url; }

    /**
     * A null context does nothing. The extra keys here must match the ones initView reads, and the
     * bean is read back with getParcelableExtra.
     */
    public static void startActivity(Context context, String redirectUrl, DailySignAwardBean signAward) {
        if (context != null) {
            Intent intent = new Intent(context, SignedRewardDialogActivity2.class);
            intent.putExtra("rurl", redirectUrl);
            intent.putExtra("dailySignAwardBean", signAward);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_main_dialog_activity_signed_reward2;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        signAward = getIntent().getParcelableExtra("dailySignAwardBean");
        // Without the bean there is no award to show, so the dialog closes before any view is
        // bound or any delayed task is posted; the overridden finish still posts the bus event.
        if (signAward == null) {
            finish();
            return;
        }

        rewardText = findViewById(R.id.tv_reward);
        closeImage = findViewById(R.id.iv_close);
        // The close button is hidden during loading and is made visible again only by the 6000 ms
        // reveal task.
        closeImage.setOnClickListener(view -> {
            ServiceProviders.getReportServiceProvider().reportClick(new SignSuccessCloseParams(this));
            finish();
        });
        progressLayout = findViewById(R.id.fl_progress);
        progressBar = findViewById(R.id.pb_progressBar);

        confirmText = findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(view ->  {
            ServiceProviders.getReportServiceProvider().reportClick(new SignRewardDialog2PageParams(this));
            finish();
        });

        FrameLayout advertisement = findViewById(R.id.fl_ad);
        // The ad goes into the fl_ad container using the bean's alert scene id, and the callback
        // object receives this activity.
        ServiceProviders.getCommonAdProvider().loadAdIntoContainer(true, false, signAward.sceneIdAlert,this, advertisement, new SignRewardDialog2Callback(this));

        ServiceProviders.getReportServiceProvider().reportClick(new SignRewardDialog2Params(this));

        // Timeline from initView: the animators start at 200 ms, the text animator ends near 2200
        // ms and the progress animator near 5200 ms. The reveal at 6000 ms therefore normally
        // comes after both have finished.
        advertisement.postDelayed(this::startLoadingAnimator, 200);
        // Stop the loading animation after a while and show the final reward
        advertisement.postDelayed(() -> {
            // Returns quietly if any view, the bean or the animator set is missing, for example if
            // the 200 ms task has not created loadingAnimator yet.
            if (null == rewardText || null == confirmText || null == closeImage || null == progressLayout || null == signAward || null == loadingAnimator) {
                return;
            }
            // Cancel stops the set if it is still running, so the animator listeners do not
            // overwrite the final reward text set below.
            loadingAnimator.cancel();
            rewardText.setText(String.valueOf(signAward.getAward));
            confirmText.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }, 6000);
    }

    /**
     * The bus event is posted after super.finish, so the close button, the confirm button and the
     * early exit for a missing bean all send the same "sign_dialog_activity_result" signal.
     */
    @Override
    public void finish() {
        super.finish();

        RxBus.getDefault().post("sign_dialog_activity_result", null);
    }

    /**
     * Left empty so the back key cannot close the dialog; it can only be closed with the close or
     * confirm buttons.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Hides confirm and shows the progress area, then runs two animators together. One goes from 0
     * to 1 over 2000 ms with a random-text updater and an award listener. The other goes from 0 to
     * 100 over 5000 ms with progress and visibility listeners.
     */
    private void startLoadingAnimator() {
        confirmText.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        ValueAnimator textAnimator = ValueAnimator.ofFloat(0, 1).setDuration(2000);
        textAnimator.addUpdateListener(new SignRewardDialog2RandomTextUpdater(this));
        textAnimator.addListener(new SignRewardDialog2AwardListener(this));

        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100).setDuration(5000);
        progressAnimator.addUpdateListener(new SignRewardDialog2ProgressListener(this));
        progressAnimator.addListener(new SignRewardDialog2VisibilityListener(this));

        // Kept in a field so the delayed reveal task can cancel it.
        loadingAnimator = new AnimatorSet();
        loadingAnimator.playTogether(textAnimator, progressAnimator);
        loadingAnimator.start();
    }

    @Override
    public String getPath() {
        return "high_signed";
    }
}
