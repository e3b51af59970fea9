/*
 * Answer of ApiService.dailySignAward. It parcels as its JSON, so it can go into an Intent whole,
 * together with the nested UserBean and SignAward list. This SignAward is a separate class from
 * DailySignBean.SignAward despite equal fields, so the two are not interchangeable.
 */
package com.ralrobex.beltevio_api.bean.main;

import android.os.Parcel;
import com.ralrobex.beltevio_api.bean.ParcelableBean;
import com.ralrobex.beltevio_api.bean.UserBean;
import java.util.List;

public class DailySignAwardBean extends ParcelableBean {
    public int hasSignNum;
    public int signNum;
    public String getAward;
    public String title;
    public String alertContent;
    public String sceneIdAlert;
    public String sceneIdRedouble;
    public List<SignAward> signAwardList;
    public UserBean user;

    public static final Creator<DailySignAwardBean> CREATOR = new GsonCreator<>(DailySignAwardBean.class);

    public static class SignAward {
        public String title;
        public String selected;
        public String type;
        public String num;
    }
}
