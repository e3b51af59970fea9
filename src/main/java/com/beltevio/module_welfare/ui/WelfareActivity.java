/*
 * Hosts a welfare fragment that RouteNavigator builds from the activity's rurl, placed in the
 * frameLayout container. Back presses are held back while that fragment is a Gate reporting
 * isReady, and the screen also closes on a card_list_to_stay_dialog_click_leave RxBus event. On
 * destroy it posts refresh_card_list on RxBus with no payload.
 */
package com.beltevio.module_welfare.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.beltevio.module_welfare.R;

import app.core.Gate;
import app.router.RouteNavigator;

import java.util.List;

@Route(path = "/welfare/activity_welfare")
public class WelfareActivity extends BaseActivity {

    public Fragment contentFragment;

    public static void start(Context context, String url) {
        if (context != null) {
            Intent intent = new Intent(context, WelfareActivity.class);
            intent.putExtra("rurl", url);
            // inTab is always written as false by this entry point.
            intent.putExtra("inTab", false);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_welfare_activity_welfare;
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        findViewById(R.id.ll_back).setOnClickListener(v -> onBackPressed());
        // The second argument is false, matching the inTab extra that start writes.
        contentFragment = RouteNavigator.createWelfareFragment(getRUrl(), false);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.frameLayout, contentFragment);
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost of the
        // change not being restored with that state.
        trans.commitAllowingStateLoss();
    }

    @Override
    public boolean isSupportRxBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back goes through only if the fragment is not a Gate or its isReady returns false; a
        // ready Gate swallows the press.
        if (!(contentFragment instanceof Gate && ((Gate) contentFragment).isReady())) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destroy, including ones caused by configuration
        // changes.
        RxBus.getDefault().post("refresh_card_list", null);
    }

    @Override
    public void onRxEvent(String action, Object extra) {
        // The base class handles every event first; only the leave action is added here.
        super.onRxEvent(action, extra);
        switch (action) {
            case "card_list_to_stay_dialog_click_leave":
                finish();
                break;
            default:
                break;
        }
    }

}
