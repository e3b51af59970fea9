/*
 * Shows the welfare center screen: a seven-day sign-in strip, an optional ad banner and two task
 * lists. initView binds every view, builds both list adapters and then calls loadData, which asks
 * the presenter for welfare and sign-in data. The presenter answers through onWelfare and
 * onDailySign, or their error callbacks, which hand the beans to renderWelfare and
 * renderSignState. The two requests are independent, so either part of the screen may be drawn
 * first, or only one of them.
 */
package com.beltevio.module_step;

import android.support.v4.text.HtmlCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.beltevio_api.bean.main.DailySignBean;
import com.ralrobex.beltevio_api.bean.task.WelfareBean;

import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.base.common.util.CheckUtil;
import app.core2.util.ToastUtil;
import app.image.ImageLoader;
import app.step.ui.WelfareCenterOperationsParams2;
import app.step.ui.WelfareCenterOperationsParams;
import app.step.rank.adapter.WelfareTaskAdapter;
import app.step.contract.DailySignContract;
import step.presenter.StepWelfarePresenter;

import java.util.Collections;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules can open the screen by route instead
 * of by class.
 */
@Route(path = "/step/activity_welfare_center")
public class WelfareCenterActivity extends BaseActivity implements DailySignContract.View {

    public TextView signTitle;
    public ImageView bannerImage;

    /**
     * Slot i holds the views for day i+1. renderSignState walks all seven slots, so initView must
     * fill each one before any sign-in data is drawn.
     */
    public final LinearLayout[] dayLayouts = new LinearLayout[7];
    public final ImageView[] dayIcons = new ImageView[7];
    public final TextView[] dayTitles = new TextView[7];
    public final TextView[] dayRewards = new TextView[7];

    public LinearLayout recommendLayout;
    public RecyclerView recommendRecycler;
    public WelfareTaskAdapter recommendAdapter;

    public LinearLayout limitedMissionLayout;
    public RecyclerView limitedRecycler;
    public WelfareTaskAdapter limitedAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.module_step_activity_welfare_center;
    }

    /**
     * Assigned in initPresenter. loadData checks it for null and sends no request while it is
     * unset.
     */
    public DailySignContract.Presenter presenter;

    @Override
    public List initPresenter() {
        presenter = new StepWelfarePresenter();
        // The same instance is kept in the field and also returned to BaseActivity as a
        // one-element list.
        return Collections.singletonList(presenter);
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.module_step_welfare_center);

        signTitle = findViewById(R.id.tv_sign_title);
        bannerImage = findViewById(R.id.iv_banner);

        dayLayouts[0] = findViewById(R.id.ll_day1);
        dayIcons[0] = findViewById(R.id.iv_day1);
        dayTitles[0] = findViewById(R.id.tv_day1);
        dayRewards[0] = findViewById(R.id.tv_day1_reward);

        dayLayouts[1] = findViewById(R.id.ll_day2);
        dayIcons[1] = findViewById(R.id.iv_day2);
        dayTitles[1] = findViewById(R.id.tv_day2);
        dayRewards[1] = findViewById(R.id.tv_day2_reward);

        dayLayouts[2] = findViewById(R.id.ll_day3);
        dayIcons[2] = findViewById(R.id.iv_day3);
        dayTitles[2] = findViewById(R.id.tv_day3);
        dayRewards[2] = findViewById(R.id.tv_day3_reward);

        dayLayouts[3] = findViewById(R.id.ll_day4);
        dayIcons[3] = findViewById(R.id.iv_day4);
        dayTitles[3] = findViewById(R.id.tv_day4);
        dayRewards[3] = findViewById(R.id.tv_day4_reward);

        dayLayouts[4] = findViewById(R.id.ll_day5);
        dayIcons[4] = findViewById(R.id.iv_day5);
        dayTitles[4] = findViewById(R.id.tv_day5);
        dayRewards[4] = findViewById(R.id.tv_day5_reward);

        dayLayouts[5] = findViewById(R.id.ll_day6);
        dayIcons[5] = findViewById(R.id.iv_day6);
        dayTitles[5] = findViewById(R.id.tv_day6);
        dayRewards[5] = findViewById(R.id.tv_day6_reward);

        dayLayouts[6] = findViewById(R.id.ll_day7);
        dayIcons[6] = findViewById(R.id.iv_day7);
        dayTitles[6] = findViewById(R.id.tv_day7);
        dayRewards[6] = findViewById(R.id.tv_day7_reward);

        recommendLayout = findViewById(R.id.ll_recommend_activity);
        // Both adapters get this screen's path, "task_benefit", plus a section label. The two
        // lists differ only in label, views and source data.
        recommendAdapter = new WelfareTaskAdapter(getPath(), "推荐活动");
        // A tapped task opens its url in a web view; the two empty strings fill the remaining
        // openWebView arguments.
        recommendAdapter.setListener(task -> RouteNavigator.openWebView(task.url, "", ""));
        recommendRecycler = findViewById(R.id.rv_recommend_activity);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recommendRecycler.setNestedScrollingEnabled(false);
        recommendRecycler.setAdapter(recommendAdapter);

        limitedMissionLayout = findViewById(R.id.ll_limited_mission);
        limitedAdapter = new WelfareTaskAdapter(getPath(), "限时任务");
        limitedAdapter.setListener(task -> RouteNavigator.openWebView(task.url, "", ""));
        limitedRecycler = findViewById(R.id.rv_limited_mission);
        limitedRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        limitedRecycler.setNestedScrollingEnabled(false);
        limitedRecycler.setAdapter(limitedAdapter);

        // Called last, so both adapters and every view exist before the presenter can deliver a
        // result.
        loadData();
    }

    @Override
    public void loadData() {
        // Base loading runs first. The welfare and sign-in requests then go out back to back, and
        // neither waits for the other.
        super.loadData();
        if (presenter != null) {
            presenter.loadWelfare();
            presenter.loadDailySign();
        }
    }

    /**
     * Requires signAwardList to hold at least seven entries, because get(i) runs for i = 0..6 and
     * throws otherwise. Entries past the seventh are ignored. nextCashMsg is parsed as HTML, so
     * its tags are rendered rather than shown as text.
     */
    private void renderSignState(DailySignBean data) {
        signTitle.setText(HtmlCompat.fromHtml(data.nextCashMsg, HtmlCompat.FROM_HTML_MODE_LEGACY));
        for (int i = 0; i < 7; i++) {
            DailySignBean.SignAward signAward = data.signAwardList.get(i);
            LinearLayout dayLayout = dayLayouts[i];
            ImageView ivDay = dayIcons[i];
            TextView tvDay = dayTitles[i];
            TextView tvReward = dayRewards[i];
            tvDay.setText(signAward.title);
            // selected "1" marks a day already signed: it gets the signed background and icon, a
            // red title and a hidden reward. Any other value, null included, is drawn as unsigned.
            if ("1".equals(signAward.selected)) {
                dayLayout.setBackgroundResource(R.drawable.module_step_bg_welfare_signed);
                ivDay.setImageResource(R.mipmap.module_step_ic_welfare_signed);
                tvDay.setTextColor(0xFFDE0000);
                tvReward.setVisibility(View.GONE);
            } else {
                dayLayout.setBackgroundResource(R.drawable.module_step_bg_welfare_no_sign);
                tvDay.setTextColor(0xFFFFFFFF);
                tvReward.setVisibility(View.VISIBLE);
                // type "1" is a cash reward: num "0.5" becomes "+0.5" followed by the rmb string,
                // with the cash icon. Any other type shows num unchanged, with the coin icon.
                if ("1".equals(signAward.type)) {
                    tvReward.setText("+" + signAward.num + getString(R.string.rmb));
                    ivDay.setImageResource(R.mipmap.module_step_ic_welfare_no_sign_cash);
                } else {
                    tvReward.setText(signAward.num);
                    ivDay.setImageResource(R.mipmap.module_step_ic_welfare_no_sign_coin);
                }
            }
        }
    }

    @Override
    public void onWelfare(WelfareBean data) {
        renderWelfare(data);
    }

    @Override
    public void onDailySign(DailySignBean data) {
        renderSignState(data);
    }

    private void renderWelfare(final WelfareBean welfare) {
        // The banner is shown only when adSwitch equals "1"; null or any other value hides it.
        if (!"1".equals(welfare.adBanner.adSwitch)) {
            bannerImage.setVisibility(View.GONE);
        } else {
            bannerImage.setVisibility(View.VISIBLE);
            ImageLoader.withActivity(this).load(welfare.adBanner.img).into(bannerImage);
            // On a tap, the listener reports a click and then opens the banner url. It is set
            // again on every render, replacing the previous listener.
            bannerImage.setOnClickListener(v -> {
                ServiceProviders.getReportServiceProvider().reportClick(new WelfareCenterOperationsParams(WelfareCenterActivity.this, welfare));
                RouteNavigator.openWebView(welfare.adBanner.url, "", "");
            });
            // This report runs each time a banner is rendered, before any tap, and uses the second
            // params class.
            ServiceProviders.getReportServiceProvider().reportClick(new WelfareCenterOperationsParams2(WelfareCenterActivity.this, welfare));
        }
        // Each section and its list are hidden when CheckUtil finds that section's data empty. A
        // hidden list keeps whatever was submitted to it before.
        if (CheckUtil.isEmpty(welfare.dailyTask)) {
            recommendLayout.setVisibility(View.GONE);
            recommendRecycler.setVisibility(View.GONE);
        } else {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendRecycler.setVisibility(View.VISIBLE);
            recommendAdapter.submitList(welfare.dailyTask);
        }
        if (CheckUtil.isEmpty(welfare.tmpActive)) {
            limitedMissionLayout.setVisibility(View.GONE);
            limitedRecycler.setVisibility(View.GONE);
        } else {
            limitedMissionLayout.setVisibility(View.VISIBLE);
            limitedRecycler.setVisibility(View.VISIBLE);
            limitedAdapter.submitList(welfare.tmpActive);
        }
    }

    /**
     * Both error callbacks only show the exception message, and the screen keeps whatever it last
     * drew.
     */
    @Override
    public void onWelfareError(Throwable e) {
        ToastUtil.show(e.getMessage());
    }

    @Override
    public void onDailySignError(Throwable e) {
        ToastUtil.show(e.getMessage());
    }

    @Override
    public String getPath() {
        return "task_benefit";
    }
}
