/*
 * Answer of ApiService.unlockCards: unlockNum, which reads 0 when absent.
 */
package com.ralrobex.beltevio_api.bean.welfare;

import com.ralrobex.lib_common.base.BaseBean;

public class UnlockCardsBean extends BaseBean {
    public int unlockNum;
}
