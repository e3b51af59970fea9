/*
 * Works as a tick consumer: each emission asks the owner to run its common load while appOGraw is
 * missing. Once appOGraw is present, it stops the stored tick subscription. It reads and changes
 * only state held by the LockServiceProviderImpl owner.
 */
package app.lock.service;

import android.text.TextUtils;

import com.ralrobex.module_main.provider.LockServiceProviderImpl;

import app.router.ServiceProviders;

import io.reactivex.functions.Consumer;

public class LockStatusTicker implements Consumer<Long> {
    public final LockServiceProviderImpl owner;

    public LockStatusTicker(LockServiceProviderImpl o) {
        owner = o;
    }

    @Override
    public void accept(Long tick) throws Exception {
        if (!TextUtils.isEmpty(ServiceProviders.getLoginInfoProvider().getUid())) {
            // The null check on the bean comes before the check on appOGraw, so a load that has
            // not yet returned causes no NullPointerException. A user without a uid never triggers
            // a load.
            if (LockServiceProviderImpl.getCommonLoad(owner) == null || LockServiceProviderImpl.getCommonLoad(owner).appOGraw == null) {
                LockServiceProviderImpl.runCommonLoad(owner);
            }
        }
        if (LockServiceProviderImpl.getCommonLoad(owner) != null) {
            if (LockServiceProviderImpl.getCommonLoad(owner).appOGraw != null) {
                // Setting the disposable to null after dispose() means later ticks skip this block.
                if (LockServiceProviderImpl.getTickDisposable(owner) != null) {
                    LockServiceProviderImpl.getTickDisposable(owner).dispose();
                    LockServiceProviderImpl.setTickDisposable(owner, null);
                }
            }
        }
    }
}
