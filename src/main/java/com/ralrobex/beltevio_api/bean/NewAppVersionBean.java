/*
 * Answer of ApiService.newAppVersion; versionCode reads 0 if the answer omits it.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

/**
 * alert and download come with the BaseBean envelope.
 */
public class NewAppVersionBean extends BaseBean {
    public int versionCode;
}
