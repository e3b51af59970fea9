/*
 * Answer of both walletIndex and walletIndex1: a user, an AdInfo list, scene ids and a display
 * count.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;
import java.util.List;

public class WalletIndexBean extends BaseBean {
    public UserBean user;
    public List<AdInfo> activeAdList;
    public String sceneId;
    public String sceneIdAlert;
    public int alertDisplayNum;
}
