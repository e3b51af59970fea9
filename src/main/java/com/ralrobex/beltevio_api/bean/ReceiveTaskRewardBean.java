/*
 * Adds no fields; only BaseBean's own data comes with it.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

public class ReceiveTaskRewardBean extends BaseBean {
}
