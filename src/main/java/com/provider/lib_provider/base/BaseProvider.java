/*
 * An ARouter service contract for app-wide state: install intents for downloaded APKs, the current
 * and main activities, and foreground or background tracking through AppStateListener.
 */
package com.provider.lib_provider.base;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import ext.state.AppStateListener;

/** App state and activities (route /base/baseservice). */
public interface BaseProvider extends IProvider {
    Intent getInstallApkIntent(String filePath, String appName);

    /** The download observer's name for getInstallApkIntent. */
    default Intent getFileIntent(String filePath, String appName) { return getInstallApkIntent(filePath, appName); }

    Activity getTopActivity();

    boolean isOnBaseActivity();

    void setEnabled(boolean enabled);

    boolean appIsBackground();

    int getAppStatus();

    /**
     * Remove each listener with removeCallback, using the same instance, so it stops getting state
     * changes.
     */
    void addCallback(AppStateListener appStateListener);

    void removeCallback(AppStateListener appStateListener);

    Activity getActivity();

    Activity getMainActivity();
}
