/*
 * Subscribes to bus events and forwards each event's id and payload object to the hosting
 * activity's onRxEvent, so the activity handles all of them in one place.
 */
package app.core;

import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_common.rxbus.RxBusSubscriber;
import com.ralrobex.lib_common.rxbus.RxEvent;

/**
 * RxBus事件订阅者.
 */
public class RxEventSubscriber extends RxBusSubscriber<RxEvent> {

    /** 承载的Activity. */
    public final BaseActivity activity;

    public RxEventSubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(RxEvent rxEvent) {
        // 事件通知
        activity.onRxEvent(rxEvent.getEventId(), rxEvent.getObject());
    }
}
