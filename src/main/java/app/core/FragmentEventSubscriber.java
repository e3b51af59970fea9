/*
 * Bus subscriber that passes each received RxEvent's id and payload object to its fragment's
 * onEvent.
 */
package app.core;

import com.ralrobex.lib_base.base.BaseFragment;
import com.ralrobex.lib_common.rxbus.RxBusSubscriber;
import com.ralrobex.lib_common.rxbus.RxEvent;

public class FragmentEventSubscriber extends RxBusSubscriber<RxEvent> {
    public final BaseFragment fragment;

    public FragmentEventSubscriber(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(RxEvent t) {
        fragment.onEvent(t.getEventId(), t.getObject());
    }
}
