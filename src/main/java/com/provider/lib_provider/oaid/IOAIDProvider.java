/*
 * An ARouter service for the device OAID; isSupported tells whether the device can give one.
 */
package com.provider.lib_provider.oaid;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Advertising id (route /oaid/provider). */
public interface IOAIDProvider extends IProvider {
    String getOAID();

    boolean isSupported();
}
