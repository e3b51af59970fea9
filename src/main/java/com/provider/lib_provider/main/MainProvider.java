/*
 * An ARouter service of the main module: wallpaper checks and setting, each call taking the
 * caller's activity and requestCode, plus refreshing or opening main-screen pages.
 */
package com.provider.lib_provider.main;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Main-module services: wallpaper and main-screen pages (route /main/main_service). */
public interface MainProvider extends IProvider {
    boolean isEnabled(Activity activity);

    boolean isWallpaperSet(Context context);

    void setWallpaper(Activity activity, int requestCode);

    void requestWallpaper(Activity activity, int requestCode);

    void openSetWallpaper(Activity activity, int requestCode);

    void refreshCardPage();

    void openCardPage();

    void openTbkPage();
}
