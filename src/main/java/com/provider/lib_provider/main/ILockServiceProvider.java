/*
 * An ARouter service that restarts or releases the background polling and is told when the
 * newcomer guide is done.
 */
package com.provider.lib_provider.main;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Background config polling and survival report (route /main/main_lock_service). */
public interface ILockServiceProvider extends IProvider {
    void restart();

    void release();

    void onNewcomerGuideCompleted();
}
