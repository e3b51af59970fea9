/*
 * Answer of ApiService.stepRedouble: only a user snapshot.
 */
package com.ralrobex.beltevio_api.bean.step;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;

public class StepRedoubleBean extends BaseBean {
    public UserBean user;
}
