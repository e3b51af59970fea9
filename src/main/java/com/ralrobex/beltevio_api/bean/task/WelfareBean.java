/*
 * Answer of ApiService.welfare: a game AdInfo list, two Task lists and an AdBanner. Task defines
 * value equality over all seven strings, with hashCode over the same fields. So two entries with
 * identical text, links and ids count as the same Task even when parsed from different answers.
 */
package com.ralrobex.beltevio_api.bean.task;

import com.ralrobex.beltevio_api.bean.AdInfo;
import com.ralrobex.lib_common.base.BaseBean;
import java.util.List;

public class WelfareBean extends BaseBean {
    public List<AdInfo> gameList;
    public List<Task> dailyTask;
    public List<Task> tmpActive;
    public AdBanner adBanner;

    public static class Task {
        public String img;
        public String title;
        public String info;
        public String award;
        public String isHot;
        public String url;
        public String adId;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Task)) return false;
            Task that = (Task) o;
            // Any field that differs makes two tasks unequal, including null against an empty
            // string.
            return java.util.Objects.equals(img, that.img) && java.util.Objects.equals(title, that.title) && java.util.Objects.equals(info, that.info) && java.util.Objects.equals(award, that.award) && java.util.Objects.equals(isHot, that.isHot) && java.util.Objects.equals(url, that.url) && java.util.Objects.equals(adId, that.adId);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(img, title, info, award, isHot, url, adId);
        }
    }

    /**
     * Has no equals of its own, so two banners compare only by identity.
     */
    public static class AdBanner {
        public String adSwitch;
        public String img;
        public String url;
        public String title;
        public String info;
        public String adId;
    }
}
