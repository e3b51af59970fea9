/*
 * Shows the regular sign-in dialog, which marks which of the first six days are signed and offers
 * a button to double the reward by watching an ad. The ad callback receives this activity, and a
 * DailySignAwardPresenter reports back through the View2 methods. On success this dialog opens the
 * doubled-result dialog with the new bean and closes. On error it shows a toast and re-enables the
 * double button. Closing from the close button posts the result event on RxBus directly, because
 * finish is not overridden here.
 */
package com.ralrobex.module_main.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.text.HtmlCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.module_main.R;
import com.ralrobex.beltevio_api.bean.main.DailySignAwardBean;

import app.router.ServiceProviders;
import app.core2.util.ToastUtil;
import app.lib.base.util.AnimUtils;
import app.ui.contract.DailySignAwardContract;
import app.ui.presenter.DailySignAwardPresenter;
import analytics.events.dialog.SignRewardRedoubleParams;
import analytics.events.dialog.SignRewardRedoubleAdCallback;
import analytics.events.dialog.SignRewardRedoubleCallback;
import analytics.events.dialog.SignRewardRedoublePageParams;
import analytics.events.dialog.SignRewardRedoubleClosePageParams;

import java.util.Collections;
import java.util.List;

/**
 * ARouter route path that lets this dialog be opened by path as well as through startActivity.
 */
@Route(path = "/main/signed_reward_redouble_dialog")
public class SignedRewardRedoubleDialogActivity extends BaseDialogActivity implements DailySignAwardContract.View2 {
    private TextView redoubleText;
    /**
     * Created in initPresenter and handed out through getPresenter, so the ad callback can reach
     * it.
     */
    private DailySignAwardContract.Presenter presenter;
    private DailySignAwardBean signAward;
    private String redirectUrl;

    // accessors for the analytics listeners
    public static DailySignAwardBean getSignAward(SignedRewardRedoubleDialogActivity a) { return a.signAward; }
    public static TextView getRedoubleText(SignedRewardRedoubleDialogActivity a) { return a.redoubleText; }
    public static DailySignAwardContract.Presenter getPresenter(SignedRewardRedoubleDialogActivity a) { return a.presenter; }
    public static void setRedirectUrl(SignedRewardRedoubleDialogActivity a, String url) { a.redirectUrl = url; }

    /**
     * Same Intent keys as the other sign dialogs, and a null context does nothing.
     */
    public static void startActivity(Context context, String redirectUrl, DailySignAwardBean signAward) {
        if (context != null) {
            Intent intent = new Intent(context, SignedRewardRedoubleDialogActivity.class);
            intent.putExtra("rurl", redirectUrl);
            intent.putExtra("dailySignAwardBean", signAward);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_main_dialog_activity_signed_reward_redouble;
    }

    /**
     * Returns the single presenter in a list for the base class; the same instance is kept in the
     * field.
     */
    @Override
    public List initPresenter() {
        presenter = new DailySignAwardPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        signAward = getIntent().getParcelableExtra("dailySignAwardBean");
        if (signAward == null) {
            finish();
            return;
        }

        // The six day views are indexed 0 to 5, matching the first six entries of signAwardList in
        // the loop below.
        TextView[] daysText = {
            findViewById(R.id.tv_day1), findViewById(R.id.tv_day2), findViewById(R.id.tv_day3),
            findViewById(R.id.tv_day4), findViewById(R.id.tv_day5), findViewById(R.id.tv_day6)
        };
        ImageView closeImage = findViewById(R.id.iv_close);
        TextView titleText = findViewById(R.id.tv_title);
        redoubleText = findViewById(R.id.tv_redouble);
        TextView tipsText = findViewById(R.id.tv_tips);

        ImageView light = findViewById(R.id.iv_light);
        // Rotates the light image with a 2400 ms period.
        AnimUtils.rotate(light, 2400L);

        titleText.setText(HtmlCompat.fromHtml(signAward.title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        tipsText.setText(HtmlCompat.fromHtml(signAward.alertContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
        redoubleText.setOnClickListener(v -> {
            // Disabled before the ad opens so repeated taps cannot start a second ad; only
            // showDailySignAwardError makes it clickable again.
            redoubleText.setClickable(false);
            ServiceProviders.getReportServiceProvider().reportClick(new SignRewardRedoubleParams(this));
            ServiceProviders.getCommonAdProvider().showAd(signAward.sceneIdRedouble, this, new SignRewardRedoubleAdCallback(this));
        });

        FrameLayout advertisement = findViewById(R.id.fl_ad);
        ServiceProviders.getCommonAdProvider().loadAd(signAward.sceneIdAlert, this, advertisement, new SignRewardRedoubleCallback(this));

        // The list must hold at least six entries, or get(i) throws. Entries with selected "1" get
        // the signed background and color 0xffda643e; any other value, including null, gets the
        // unsigned style and 0xffffe046.
        for (int i = 0; i < 6; i++) {
            DailySignAwardBean.SignAward award = signAward.signAwardList.get(i);
            TextView dayText = daysText[i];
            if ("1".equals(award.selected)) {
                dayText.setTextColor(0xffda643e);
                dayText.setBackgroundResource(R.drawable.module_main_bg_dialog_sign_day_signed);
            } else {
                dayText.setTextColor(0xffffe046);
                dayText.setBackgroundResource(R.drawable.module_main_bg_dialog_sign_day_no_sign);
            }
        }

        closeImage.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new SignRewardRedoublePageParams(this));
            finish();

            // Posted here because this class uses the base finish, so leaving through
            // showDailySignAward or the missing-bean exit does not post from this activity.
            RxBus.getDefault().post("sign_dialog_activity_result", null);
        });

        // Reported once each time the dialog finishes setting up.
        ServiceProviders.getReportServiceProvider().reportClick(new SignRewardRedoubleClosePageParams(this));
    }

    @Override
    public void showDailySignAwardError(Throwable throwable) {
        // Shows the error message as a toast and restores the double button so the user can try
        // again.
        ToastUtil.show(throwable.getMessage());
        redoubleText.setClickable(true);
    }

    @Override
    public void showDailySignAward(DailySignAwardBean data) {
        // Passes getPath() ("normal_signed") as the redirect value together with the new bean from
        // the presenter, then closes this dialog so only the doubled result stays on screen.
        SignedRewardRedoubledDialogActivity.startActivity(this, getPath(), data);
        finish();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public String getPath() {
        return "normal_signed";
    }
}
