/*
 * Answer of ApiService.toStayAwardReceive: a user snapshot and alert text.
 */
package com.ralrobex.beltevio_api.bean.welfare;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;

public class ToStayAwardBean extends BaseBean {
    public UserBean user;
    public String alertContent;
}
