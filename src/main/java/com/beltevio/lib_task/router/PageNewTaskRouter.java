/*
 * A page router that ignores its parsed link and posts msg on the bus under the key to_new_walk.
 */
package com.beltevio.lib_task.router;

import com.ralrobex.lib_common.rxbus.RxBus;

/**
 * 打开新版走路页面
 */
public class PageNewTaskRouter extends BasePageTaskRouter {

    @Override
    public void finish(String msg) {
        // The main screen switches to the walk tab on this event.
        RxBus.getDefault().post("to_new_walk", msg);
    }
}
