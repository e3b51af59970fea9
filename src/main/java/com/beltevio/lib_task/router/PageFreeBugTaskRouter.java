/*
 * Opens the free-purchase page with an empty argument and ignores the message.
 */
package com.beltevio.lib_task.router;

import app.router.RouteNavigator;

/**
 * 打开免单页面
 */
public class PageFreeBugTaskRouter extends BasePageTaskRouter {

    @Override
    public void finish(String msg) {
        RouteNavigator.openFreePurchase("");
    }

}
