/*
 * Wraps the OAID helper as a routed provider: init records whether the SDK started, isSupported
 * reports that flag, and getOAID reads the helper's cached id lazily.
 */
package com.ralrobex.lib_oaid.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.oaid.IOAIDProvider;

import e.e.oaid.OaidHelper;

@Route(path = "/oaid/provider")
public class OAIDProvider implements IOAIDProvider {

    public String oaid;
    public boolean initialized;

    @Override
    public void init(Context context) {
        try {
            initialized = OaidHelper.initOaidSdk(context);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during SDK start leaves the provider reporting as unsupported.
            initialized = false;
        }
    }

    @Override
    public String getOAID() {
        // The helper is asked only while no non-empty id is held, so a null or empty result is
        // retried on the next call and the first non-empty value is kept.
        if (TextUtils.isEmpty(oaid)) {
            oaid = OaidHelper.getCachedOaid();
        }
        return oaid;
    }

    @Override
    public boolean isSupported() {
        return initialized;
    }
}
