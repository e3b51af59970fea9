/*
 * Answer of ApiService.commonLoad, which gathers start-up settings in one envelope. Each nested
 * type that extends ParcelableBean declares its own CREATOR, so it can go into an Intent or Bundle
 * on its own and comes back through its JSON. AppOGraw and SwitchHomeAlert are plain holders with
 * no parceling. lockScreenList reuses NotificationBean.GuideInfo, which is also parcelable.
 * Integer settings keep Java's default of 0 when the answer omits them.
 */
package com.ralrobex.beltevio_api.bean;

import android.os.Parcel;
import com.ralrobex.beltevio_api.bean.main.NotificationBean;
import com.ralrobex.lib_common.base.BaseBean;
import java.util.List;

public class CommonLoadBean extends BaseBean {
    public List<NoviceGuide> noviceGuideList;
    public NoviceRedBag noviceRedBag;
    public GlobalToStay globalToStay;
    public ScreenFloat lockScreenFloat;
    public List<NotificationBean.GuideInfo> lockScreenList;
    public AdInfo forceAlertAdInfo;
    public List<String> errorPreloadCode;
    public String mainFullSceneId;
    public AppOGraw appOGraw;
    public SwitchHomeAlert switch_home_alert;

    public static class NoviceGuide extends ParcelableBean {
        public String title;
        public String adId;
        public String url;
        public String img;

        /**
         * Unparcelling looks up a public static CREATOR, and ParcelableBean declares none, so each
         * nested class needs one built with its own class.
         */
        public static final Creator<NoviceGuide> CREATOR = new GsonCreator<>(NoviceGuide.class);
    }

    public static class NoviceRedBag extends ParcelableBean {
        public String money;
        public String newTips;
        public String canGet;
        public int coin;
        public String forceSign;
        public String sceneIdAlert;
        public String sceneIdGetAward;
        public String sceneIdNRBClose;

        public static final Creator<NoviceRedBag> CREATOR = new GsonCreator<>(NoviceRedBag.class);
    }

    public static class GlobalToStay extends ParcelableBean {
        public String leftButton;
        public String rightButton;
        public String toStaySceneId;

        public static final Creator<GlobalToStay> CREATOR = new GsonCreator<>(GlobalToStay.class);
    }

    public static class ScreenFloat extends ParcelableBean {
        public String img;
        public String url;
        public String title;

        public static final Creator<ScreenFloat> CREATOR = new GsonCreator<>(ScreenFloat.class);
    }

    /**
     * This class is not parcelable, unlike the nested classes above it.
     */
    public static class AppOGraw {
        public int codeTime;
        public int showNum;
        public int everyUnlockShow;
        public int everyUnlockTime;
        public String everyUnlockType;
        public String everyUnlockSceneID;
        public String initAppCheckType;
        public int initAppCheckTime;
    }

    public static class SwitchHomeAlert {
        public String fire;
        public int times;
        public String sceneId;
    }
}
