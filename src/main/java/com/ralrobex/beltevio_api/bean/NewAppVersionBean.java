package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

public class NewAppVersionBean extends BaseBean {
    public int versionCode;
    public String alert;
    public String download;
}
