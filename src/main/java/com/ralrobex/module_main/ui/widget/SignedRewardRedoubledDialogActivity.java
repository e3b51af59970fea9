/*
 * Shows the result after the reward has been doubled. It uses the same day-by-day sign grid,
 * rotating light and HTML title and tips as the double-offer dialog, but has only confirm and
 * close buttons. It loads an ad into the fl_ad container and reports one event on display and one
 * on each button. Both buttons call finish, which posts the result event on RxBus.
 */
package com.ralrobex.module_main.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.text.HtmlCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.module_main.R;
import com.ralrobex.beltevio_api.bean.main.DailySignAwardBean;

import app.router.ServiceProviders;
import app.lib.base.util.AnimUtils;
import analytics.events.dialog.SignRewardRedoubledCloseParams;
import analytics.events.dialog.SignRewardRedoubledClosePageParams;
import analytics.events.dialog.SignRewardRedoubledCallback;
import analytics.events.dialog.SignRewardRedoubledPageParams;

import java.util.List;

public class SignedRewardRedoubledDialogActivity extends BaseDialogActivity {
    private DailySignAwardBean signAward;
    private String redirectUrl;

    // accessors for the analytics listeners
    public static DailySignAwardBean getSignAward(SignedRewardRedoubledDialogActivity a) { return a.signAward; }
    public static void setRedirectUrl(SignedRewardRedoubledDialogActivity a, String url) { a.redirectUrl = url; }

    /**
     * A null context does nothing. The bean is read back under "dailySignAwardBean" with
     * getParcelableExtra.
     */
    public static void startActivity(Context context, String redirectUrl, DailySignAwardBean signAward) {
        if (context != null) {
            Intent intent = new Intent(context, SignedRewardRedoubledDialogActivity.class);
            intent.putExtra("rurl", redirectUrl);
            intent.putExtra("dailySignAwardBean", signAward);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_main_dialog_activity_signed_reward_redoubled;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        signAward = getIntent().getParcelableExtra("dailySignAwardBean");
        // With no bean the dialog closes at once, and finish still posts the bus event.
        if (signAward == null) {
            finish();
            return;
        }

        TextView[] daysText = {
            findViewById(R.id.tv_day1), findViewById(R.id.tv_day2), findViewById(R.id.tv_day3),
            findViewById(R.id.tv_day4), findViewById(R.id.tv_day5), findViewById(R.id.tv_day6)
        };
        ImageView closeImage = findViewById(R.id.iv_close);
        TextView titleText = findViewById(R.id.tv_title);
        TextView confirmText = findViewById(R.id.tv_confirm);
        TextView tipsText = findViewById(R.id.tv_tips);
        FrameLayout advertisement = findViewById(R.id.fl_ad);

        ImageView light = findViewById(R.id.iv_light);
        // Rotates the light image with a 2400 ms period, as in the double-offer dialog.
        AnimUtils.rotate(light, 2400L);

        // The title and tips are HTML strings from the bean, rendered in legacy mode.
        titleText.setText(HtmlCompat.fromHtml(signAward.title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        tipsText.setText(HtmlCompat.fromHtml(signAward.alertContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // The confirm and close buttons differ only in which report parameters they send; both end
        // in finish.
        confirmText.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new SignRewardRedoubledCloseParams(this));
            finish();
        });
        closeImage.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new SignRewardRedoubledClosePageParams(this));
            finish();
        });

        ServiceProviders.getCommonAdProvider().loadAd(signAward.sceneIdAlert, this, advertisement, new SignRewardRedoubledCallback(this));

        // Needs at least six entries in signAwardList. selected equal to "1" gives the signed
        // background and color 0xffda643e; anything else gives the unsigned style and 0xffffe046.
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

        // Reported once each time the dialog finishes setting up.
        ServiceProviders.getReportServiceProvider().reportClick(new SignRewardRedoubledPageParams(this));
    }

    @Override
    public void finish() {
        // The event is posted after super.finish, so both buttons and the missing-bean exit send
        // the same "sign_dialog_activity_result" signal.
        super.finish();

        RxBus.getDefault().post("sign_dialog_activity_result", null);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public String getPath() {
        return "normal_signed_double";
    }
}
