/*
 * Serves the BaseProvider routing service by passing each call on to the App singleton, its static
 * helpers or InstallApkActivity. It holds no state of its own.
 */
package com.ralrobex.lib_base.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.base.InstallApkActivity;
import com.ralrobex.module_main.ui.MainActivity;
import com.provider.lib_provider.base.BaseProvider;

import app.core.App;
import app.common.util.AppContextHolder;
import ext.state.AppStateListener;

@Route(path = "/base/baseservice")
public class BaseProviderImp implements BaseProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public Intent getInstallApkIntent(String filePath, String appName) {
        return InstallApkActivity.newIntent(AppContextHolder.getAppContext(), filePath, appName);
    }

    @Override
    public Activity getTopActivity() {
        return App.getInstance().getTopActivity();
    }

    @Override
    public boolean isOnBaseActivity() {
        // Uses getActivity(), not getTopActivity(), so the check is against whatever App reports
        // as the current activity.
        return getActivity() instanceof BaseActivity;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag is forwarded as App's force-splash-ad setting.
        App.getInstance().setForceSplashAd(enabled);
    }

    @Override
    public boolean appIsBackground() {
        return App.isAppInBackground();
    }

    @Override
    public int getAppStatus() {
        return App.getInstance().getAppState();
    }

    @Override
    public void addCallback(AppStateListener appStateListener) {
        App.getInstance().addStateListener(appStateListener);
    }

    @Override
    public void removeCallback(AppStateListener appStateListener) {
        App.getInstance().removeStateListener(appStateListener);
    }

    @Override
    public Activity getActivity() {
        return App.getInstance().getActivity();
    }

    @Override
    public Activity getMainActivity() {
        // Returns the first MainActivity found in App's activity list, or null if none is open.
        for (Activity activity : App.getActivities(App.getInstance())) {
            if (activity instanceof MainActivity) {
                return activity;
            }
        }
        return null;
    }
}
