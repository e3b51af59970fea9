/*
 * The response bean for one card: its images, the scratch-area icon list and the reward fields,
 * all kept as strings.
 */
package com.ralrobex.beltevio_api.bean;

import com.ralrobex.lib_common.base.BaseBean;
import java.util.List;

public class AppCardBean extends BaseBean {
    public String coverPic;
    public String cardIcon;
    public String bgPic;
    public List<String> scratchAreaIcon;
    public String cardType;
    public String money;
    public String rewardType;
    public String isHit;
    public String recordId;
    public String recordHash;
    public String reward;
}
