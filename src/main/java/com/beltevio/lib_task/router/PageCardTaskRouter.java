/*
 * Opens the main card page through the main provider and ignores the message.
 */
package com.beltevio.lib_task.router;

import app.router.ServiceProviders;

/**
 * 打开主页
 */
public class PageCardTaskRouter extends BasePageTaskRouter {

    @Override
    public void finish(String msg) {
        ServiceProviders.getMainProvider().openCardPage();
    }

}
