/*
 * Adapts an RxJava Consumer so each bus item is passed to a subclass's onEvent.
 */
package com.ralrobex.lib_common.rxbus;

import io.reactivex.functions.Consumer;

public abstract class RxBusSubscriber<T> implements Consumer<T> {
    @Override
    public void accept(T t) throws Exception {
        // 转交给 onEvent 处理
        onEvent(t);
    }

    // 子类必须实现此方法
    public abstract void onEvent(T t);
}
