/*
 * Answer of ApiService.globalFloatConf: two scene id strings.
 */
package com.ralrobex.beltevio_api.bean.main;

import com.ralrobex.lib_common.base.BaseBean;

public class GlobalFlatConf extends BaseBean {
    public String sceneId;
    public String sceneIdFloatAlert;
}
