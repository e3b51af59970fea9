/*
 * Answer of ApiService.noviceRedBagGet: a user snapshot, a scene id and money as a string.
 */
package com.ralrobex.beltevio_api.bean.main;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;

public class NoviceRedBagGetBean extends BaseBean {
    public UserBean user;
    public String sceneId;
    public String money;
}
