/*
 * Forwards both start statistics as page-view reports to the report service provider, with an
 * empty second argument; init does nothing.
 */
package com.ralrobex.module_main.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.stat.StatProvider;

import app.router.ServiceProviders;

/**
 * Start statistics: start() reports the app start (App, after privacy consent), reportMainOpen() reports that
 * the main screen was opened anew (RouteNavigator.openMainActivity, after login).
 */
@Route(path = "/stat/statservice")
public class StatProviderImpl implements StatProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void start() {
        // SplashActivity.onAgree calls this after consent is stored, and only when the stat
        // provider exists.
        ServiceProviders.getReportServiceProvider().pvReport("app_start", "");
    }

    @Override
    public void reportMainOpen() {
        ServiceProviders.getReportServiceProvider().pvReport("main_open", "");
    }
}
