/*
 * Reports a click on each Long that an RxJava stream emits, passing the value as survival time in
 * a LockReportParams that names this ticker as its owner.
 */
package app.lock.service;

import com.ralrobex.module_main.provider.LockServiceProviderImpl;

import app.router.ServiceProviders;

import io.reactivex.functions.Consumer;

public class LockReportTicker implements Consumer<Long> {
    public final LockServiceProviderImpl owner;

    public LockReportTicker(LockServiceProviderImpl o) {
        owner = o;
    }

    @Override
    public void accept(Long tick) throws Exception {
        ServiceProviders.getReportServiceProvider().reportClick(new LockReportParams(this, tick));
    }
}
