/*
 * Answer of ApiService.sign: a day count, an award and a user snapshot.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

public class SignBean extends BaseBean {
    public int signDays;
    public int award;
    public UserBean user;
}
