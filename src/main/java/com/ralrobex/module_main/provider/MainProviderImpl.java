/*
 * Implements the main module's provider under its router path: wallpaper calls go to
 * WallpaperManager or the system live wallpaper chooser, and page switches set a flag in App or
 * post an RxBus event tagged to_card_page or to_tbk_page with no payload.
 */
package com.ralrobex.module_main.provider;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.main.MainProvider;
import com.ralrobex.lib_common.rxbus.RxBus;

import app.core.App;

/**
 * Main-module services for the other modules: the live wallpaper (chosen in the system chooser,
 * set when it belongs to this app) and switching the main screen to the card or shop page.
 */
@Route(path = "/main/main_service")
public class MainProviderImpl implements MainProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isEnabled(Activity activity) {
        return isWallpaperSet(activity);
    }

    @Override
    public boolean isWallpaperSet(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Only a live wallpaper has WallpaperInfo, so a static wallpaper gives null and false; a
        // live wallpaper from another package also gives false.
        return info != null && context.getPackageName().equals(info.getPackageName());
    }

    @Override
    public void setWallpaper(Activity activity, int requestCode) {
        // setWallpaper and requestWallpaper both just open the chooser; the outcome comes back to
        // the activity's onActivityResult under requestCode.
        openSetWallpaper(activity, requestCode);
    }

    @Override
    public void requestWallpaper(Activity activity, int requestCode) {
        openSetWallpaper(activity, requestCode);
    }

    @Override
    public void openSetWallpaper(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        // Exceptions, such as no activity handling the chooser intent, are printed and otherwise
        // ignored.
        try {
            activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshCardPage() {
        // Only sets a flag in App; nothing is reloaded here.
        App.setCardListNeedRefresh(true);
    }

    @Override
    public void openCardPage() {
        RxBus.getDefault().post("to_card_page", null);
    }

    @Override
    public void openTbkPage() {
        RxBus.getDefault().post("to_tbk_page", null);
    }
}
