/*
 * Runs on each tick of an RxJava stream. It keeps asking the owner to load its common-load data
 * until that data carries appOGraw, then disposes of its own tick subscription. All state sits on
 * the LockServiceProviderImpl owner and is reached through that class's static accessors.
 */
package app.lock.service;

import android.text.TextUtils;

import com.ralrobex.module_main.provider.LockServiceProviderImpl;

import app.router.ServiceProviders;

import io.reactivex.functions.Consumer;

public class LockStatusPoller implements Consumer<Long> {
    public final LockServiceProviderImpl owner;

    public LockStatusPoller(LockServiceProviderImpl o) {
        owner = o;
    }

    @Override
    public void accept(Long tick) throws Exception {
        if (!TextUtils.isEmpty(ServiceProviders.getLoginInfoProvider().getUid())) {
            // A load starts only for a logged-in user with a non-empty uid, and only while the
            // data or its appOGraw is still null, so each tick retries until it arrives.
            if (LockServiceProviderImpl.getCommonLoad(owner) == null || LockServiceProviderImpl.getCommonLoad(owner).appOGraw == null) {
                LockServiceProviderImpl.runCommonLoad(owner);
            }
        }
        if (LockServiceProviderImpl.getCommonLoad(owner) != null) {
            if (LockServiceProviderImpl.getCommonLoad(owner).appOGraw != null) {
                // Once appOGraw exists, dispose() is called on the stored disposable and the reference
                // is cleared.
                if (LockServiceProviderImpl.getTickDisposable(owner) != null) {
                    LockServiceProviderImpl.getTickDisposable(owner).dispose();
                    LockServiceProviderImpl.setTickDisposable(owner, null);
                }
            }
        }
    }
}
