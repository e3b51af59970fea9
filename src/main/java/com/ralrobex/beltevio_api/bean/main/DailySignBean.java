/*
 * Answer of ApiService.dailySign, parcelled as its JSON. remainTime is a long and the counts are
 * ints, all 0 if absent; signAwardList stays null, not empty, when the answer omits it.
 */
package com.ralrobex.beltevio_api.bean.main;

import android.os.Parcel;
import com.ralrobex.beltevio_api.bean.ParcelableBean;
import java.util.List;

public class DailySignBean extends ParcelableBean {
    public String nextCashMsg;
    public List<SignAward> signAwardList;
    public int hasSignNum;
    public int signNum;
    public String forceSign;
    public String sceneIdAlert;
    public String sceneIdGetAward;
    public String sceneIdSignClose;
    public int remainSignNum;
    public long remainTime;
    public String signSwitch;

    public static final Creator<DailySignBean> CREATOR = new GsonCreator<>(DailySignBean.class);

    public static class SignAward {
        public String title;
        public String selected;
        public String type;
        public String num;
    }
}
