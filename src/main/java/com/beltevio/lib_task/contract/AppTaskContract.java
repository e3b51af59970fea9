/*
 * Declares a view type that adds no methods to MvpView.
 */
package com.beltevio.lib_task.contract;

import app.core.MvpView;

/**
 * Third-party app tasks: the view the task callbacks report to.
 */
public interface AppTaskContract {

    interface View extends MvpView {
    }
}
