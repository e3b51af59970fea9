/*
 * Routed provider whose getCash reads the cash field of AppState.getHideModules() on every call;
 * this class caches nothing.
 */
package com.ralrobex.beltevio_api.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.login.IConstProvider;

import app.config2.AppState;

@Route(path = "/const/provider")
public class ConstProviderImp implements IConstProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public String getCash() {

        return AppState.getHideModules().cash;
    }
}
