/*
 * An ARouter service for constants from the server config; getCash returns its value as a string.
 */
package com.provider.lib_provider.login;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Constants from the server config (route /const/provider). */
public interface IConstProvider extends IProvider {
    String getCash();
}
