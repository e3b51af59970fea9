/*
 * Shared answer of roundStep, roundStepAll and roundStepDouble; the int fields read 0 when the
 * answer leaves them out.
 */
package com.ralrobex.beltevio_api.bean.round;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;

public class RoundStep extends BaseBean {
    public int type;
    public int showButton;
    public int coin;
    public int allCoin;
    public String sceneIdTurnTable;
    public String sceneIdRedouble;
    public String sceneIdTurnTableRedBag;
    public String doublingId;
    public UserBean user;
}
