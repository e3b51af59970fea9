/*
 * Adds no fields; it carries only what BaseBean declares.
 */
package com.ralrobex.beltevio_api.bean.step;

import com.ralrobex.lib_common.base.BaseBean;

public class StepMilestoneBean extends BaseBean {
}
