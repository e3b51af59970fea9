/*
 * Answer of ApiService.redoubleRecord, parcelled as its JSON with the nested UserBean; reward is a
 * float and reads 0 when absent.
 */
package com.ralrobex.beltevio_api.bean.welfare;

import android.os.Parcel;
import com.ralrobex.beltevio_api.bean.ParcelableBean;
import com.ralrobex.beltevio_api.bean.UserBean;

public class RedoubleRecordBean extends ParcelableBean {
    public String rewardType;
    public float reward;
    public String sceneIdAlert;
    public UserBean user;

    public static final Creator<RedoubleRecordBean> CREATOR = new GsonCreator<>(RedoubleRecordBean.class);
}
