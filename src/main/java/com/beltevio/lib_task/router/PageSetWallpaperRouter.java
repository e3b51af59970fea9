/*
 * Asks the main provider to open wallpaper setup from the current activity, passing 4003, and
 * ignores the message. It is skipped when no provider is returned.
 */
package com.beltevio.lib_task.router;

import com.provider.lib_provider.main.MainProvider;

import app.router.ServiceProviders;

/**
 * 打开设置壁纸界面
 */
public class PageSetWallpaperRouter extends BasePageTaskRouter {

    @Override
    public void finish(String msg) {
        MainProvider provider = ServiceProviders.getMainProvider();
        if (provider != null) {
            provider.openSetWallpaper(ServiceProviders.getBaseProvider().getActivity(), 4003);
        }
    }

}
