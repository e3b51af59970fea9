/*
 * A title, content and a list of GuideInfo, each level parcelled through its JSON. GuideInfo has
 * its own CREATOR, so a single entry can also travel alone, and CommonLoadBean reuses it for
 * lockScreenList.
 */
package com.ralrobex.beltevio_api.bean.main;

import android.os.Parcel;
import com.ralrobex.beltevio_api.bean.ParcelableBean;
import java.util.List;

public class NotificationBean extends ParcelableBean {
    public List<GuideInfo> infoList;
    public String title;
    public String content;

    public static final Creator<NotificationBean> CREATOR = new GsonCreator<>(NotificationBean.class);

    public static class GuideInfo extends ParcelableBean {
        public String img;
        public String title;
        public String url;
        public String type;

        public static final Creator<GuideInfo> CREATOR = new GsonCreator<>(GuideInfo.class);
    }
}
