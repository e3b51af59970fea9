/*
 * Answer of ApiService.cardRecord: a user snapshot, scene ids, flags and the card's reward, all
 * kept as sent. money is an int and reward is a float, and both read 0 when absent.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;

public class CardRecordBean extends BaseBean {
    public UserBean user;
    public String sceneIdCloseAlert;
    public String showVideoAd;
    public String videoPlatform;
    public String videoAdCodeID;
    public String sceneIdVideo;
    public String isHit;
    public String cardType;
    public int money;
    public String rewardType;
    public float reward;
    public String sceneIdRedouble;
    public String sceneIdAlert;
    public String redoubleNum;
    public String isRedouble;
    public String insAd;
    public String cardId;
}
