/*
 * Answer of ApiService.bubbleReport, parcelled as one JSON string so it can go into an Intent with
 * its nested UserBean. award is an int and doubleNum is a string.
 */
package com.ralrobex.beltevio_api.bean.step;

import android.os.Parcel;
import com.ralrobex.beltevio_api.bean.ParcelableBean;
import com.ralrobex.beltevio_api.bean.UserBean;

public class BubbleReportBean extends ParcelableBean {
    public UserBean user;
    public int award;
    public String doubleNum;
    public String recordId;
    public String adSceneIdRedBagBubbleFlow;
    public String adSceneIdRedBagBubblePic;
    public String adSceneIdRedBagBubbleDoubling;

    public static final Creator<BubbleReportBean> CREATOR = new GsonCreator<>(BubbleReportBean.class);
}
