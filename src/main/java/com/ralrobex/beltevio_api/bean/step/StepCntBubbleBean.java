/*
 * Answer of ApiService.stepCntBubble, parcelled as its JSON so it can be passed in an Intent
 * together with its UserBean.
 */
package com.ralrobex.beltevio_api.bean.step;

import android.os.Parcel;
import com.ralrobex.beltevio_api.bean.ParcelableBean;
import com.ralrobex.beltevio_api.bean.UserBean;

public class StepCntBubbleBean extends ParcelableBean {
    public UserBean user;
    public int reward;
    public String adSceneIdBubbleFlow;
    public String adSceneIdBubblePic;

    public static final Creator<StepCntBubbleBean> CREATOR = new GsonCreator<>(StepCntBubbleBean.class);
}
