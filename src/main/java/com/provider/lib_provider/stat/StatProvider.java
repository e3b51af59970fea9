/*
 * An ARouter service that starts statistics and reports that the main screen was opened.
 */
package com.provider.lib_provider.stat;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Start statistics (route /stat/statservice). */
public interface StatProvider extends IProvider {
    void start();

    void reportMainOpen();
}
