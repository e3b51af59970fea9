/*
 * The ARouter contract of the shopping module, which is told through onLogout when the user signs
 * out.
 */
package com.provider.lib_provider.tbk;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Shopping module (route /tbks/provider; no module of this tree registers it). */
public interface ITbkProvider extends IProvider {
    void onLogout();
}
