/*
 * Shows a stay-reward dialog that offers a reward for watching an ad, or lets the user leave.
 * initView shows the reward, reports a show event and wires two buttons. The leave button reports,
 * finishes and posts card_list_to_stay_dialog_click_leave on RxBus. The receive button disables
 * itself, reports and shows an ad. The ToStayAwardContract.View2 callbacks then either store the
 * updated user and close the dialog, or toast the error and enable the button again. The back key
 * is ignored.
 */
package com.beltevio.module_welfare.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.beltevio_api.bean.welfare.ToStayAwardBean;
import com.provider.lib_provider.user.IUserInfoProvider;
import com.beltevio.module_welfare.R;

import app.router.ServiceProviders;
import app.core2.util.ToastUtil;
import welfare.contract.ToStayAwardContract;
import welfare.presenter.ToStayAwardPresenter;
import app.welfare.module.ui.popup.ToStayLeaveParams;
import app.welfare.module.ui.popup.ToStayReceiveParams;
import app.welfare.module.ui.popup.ToStayAdListener;
import app.welfare.module.ui.popup.ToStayShowParams;

import java.util.Collections;
import java.util.List;

/**
 * 停留奖励
 */
public class ToStayDialogActivity extends BaseDialogActivity implements ToStayAwardContract.View2 {
    public ToStayAwardContract.Presenter presenter;
    /**
     * Held in a field so that the error callback can enable it again after initView has disabled
     * it.
     */
    public LinearLayout receiveButton;

    @Override
    public int getLayoutId() {
        return R.layout.module_welfare_dialog_activity_to_stay;
    }

    @Override
    public void showToStayAwardError(Throwable e) {
        ToastUtil.show(e.getMessage());
        // Allows another attempt after a failed award request.
        receiveButton.setClickable(true);
    }

    @Override
    public List initPresenter() {
        presenter = new ToStayAwardPresenter();
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String reward = intent.getStringExtra("reward");
        String adSceneId = intent.getStringExtra("adSceneId");

        TextView tv_reward = findViewById(R.id.tv_reward);
        receiveButton = findViewById(R.id.ll_receive);
        TextView tv_leave = findViewById(R.id.tv_leave);
        // The reward string from the intent is shown with a leading "+".
        tv_reward.setText("+" + reward);
        // 稍后离开
        tv_leave.setOnClickListener(v -> {
            // The leave click is reported before the dialog closes; subscribers then get the leave
            // event with a null payload.
            ServiceProviders.getReportServiceProvider().reportClick(new ToStayLeaveParams(this, reward));
            finish();
            // 设置卡片列表页弹窗-点击离开按钮 回调
            RxBus.getDefault().post("card_list_to_stay_dialog_click_leave", null);
        });
        // 看完广告立即领取
        receiveButton.setOnClickListener(v -> {
            // Disabled before the ad starts, and enabled again only by showToStayAwardError; on
            // success the dialog closes instead.
            receiveButton.setClickable(false);
            ServiceProviders.getReportServiceProvider().reportClick(new ToStayReceiveParams(this, reward));
            ServiceProviders.getCommonAdProvider().showAd(adSceneId, this, new ToStayAdListener(this));
        });
        // The show event is reported once per initView, after both buttons are wired.
        ServiceProviders.getReportServiceProvider().reportClick(new ToStayShowParams(this, reward));
    }

    public static void launch(Context context, String rurl, String reward, String adSceneId) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, ToStayDialogActivity.class);
        intent.putExtra("rurl", rurl);
        intent.putExtra("reward", reward);
        intent.putExtra("adSceneId", adSceneId);
        context.startActivity(intent);
    }

    @Override
    public String getPath() {
        // A fixed path string for this screen, returned instead of the base class value.
        return "card_list_stay_pop";
    }

    @Override
    public void showToStayAward(ToStayAwardBean bean) {
        // The user object from the award is stored as JSON, so later balance reads see the reward.
        IUserInfoProvider userInfoProvider = ServiceProviders.getUserInfoProvider();
        Gson gson = new Gson();
        String json = gson.toJson(bean.user);
        userInfoProvider.updateUserInfo(json);
        ToastUtil.show(bean.alertContent);
        // The award's alertContent is shown as a toast just before the dialog closes; this path
        // posts no RxBus event.
        finish();
    }

    /**
     * Back presses are ignored, so the dialog can only be left through its buttons or the award
     * callback.
     */
    @Override
    public void onBackPressed() {
        //屏蔽掉
    }
}
