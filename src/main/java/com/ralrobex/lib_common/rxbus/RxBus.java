/*
 * A process-wide event bus built on one PublishSubject. post wraps a tag and payload in an RxEvent
 * and emits it, and toObservable filters the stream by class. Subscribers only receive events
 * posted after they subscribe.
 */
package com.ralrobex.lib_common.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBus {

    public static volatile RxBus defaultInstance;

    public final PublishSubject<Object> bus = PublishSubject.create();

    //单例RxBus
    public static RxBus getDefault() {
        // Double-checked locking; the volatile field makes the instance created inside the lock
        // visible to threads that skip the lock.
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送事件
     *
     * @param tagName     事件标签
     * @param payload     传递的对象
     */
    public void post(String tagName, Object payload) {
        RxEvent rxEvent = new RxEvent(tagName, payload);
        bus.onNext(rxEvent);
    }

    /**
     * 根据传递的eventType类型返回特定类型(eventType)的 被观察者
     *
     * @param eventType 事件类型
     * @param <T>       传递的泛型
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType both filters and casts the items. Because post only emits RxEvent objects,
        // subscribers receive posts by asking for RxEvent.class.
        return bus.ofType(eventType);
    }
}
