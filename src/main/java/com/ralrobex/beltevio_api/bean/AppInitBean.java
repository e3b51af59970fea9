/*
 * Answer of ApiService.appInit; both privacy values stay as the strings the server sent.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

public class AppInitBean extends BaseBean {
    public String show_privacy;
    public String apply_privacy;
}
