/*
 * An ARouter service that binds the signed-in user's uid to push registration.
 */
package com.provider.lib_provider.push;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Push registration (route /um/umservice; no module of this tree registers it). */
public interface PushProvider extends IProvider {
    void bindUid(String uid);
}
