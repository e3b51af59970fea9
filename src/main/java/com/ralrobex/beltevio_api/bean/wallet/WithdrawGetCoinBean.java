/*
 * Answer of ApiService.dailyWithdrawGetCoin: a user snapshot, an int award and a scene id.
 */
package com.ralrobex.beltevio_api.bean.wallet;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;

public class WithdrawGetCoinBean extends BaseBean {
    public UserBean user;
    public int award;
    public String scene_id;
}
