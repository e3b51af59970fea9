/*
 * Answer of ApiService.getAdGroup: a list of AdConfig entries plus completeType. Order and flags
 * stay as the strings sent; only autoPreload is a boolean, which is false when absent.
 */
package com.ralrobex.beltevio_api.bean.common_ad;

import com.ralrobex.lib_common.base.BaseBean;
import java.util.List;

public class AdGroupBean extends BaseBean {
    public List<AdConfig> adGroupList;
    public String completeType;

    public static class AdConfig {
        public String adSlot;
        public String platform;
        public String codeId;
        public String adType;
        public String adModel;
        public String sortOrder;
        public String isTouch;
        public String isWait;
        public boolean autoPreload;
    }
}
