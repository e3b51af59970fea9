/*
 * Opens the main provider's TBK page and ignores the message argument.
 */
package com.beltevio.lib_task.router;

import app.router.ServiceProviders;

/**
 * 打开淘宝客
 */
public class PageTBKTaskRouter extends BasePageTaskRouter {

    @Override
    public void finish(String msg) {
        ServiceProviders.getMainProvider().openTbkPage();
    }

}
