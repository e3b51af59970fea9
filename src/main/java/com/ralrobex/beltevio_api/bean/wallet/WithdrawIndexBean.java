/*
 * Answer of ApiService.dailyWithdrawIndex: coin and money balances, an ad-view count,
 * WithdrawProgressBean entries and several scene id strings.
 */
package com.ralrobex.beltevio_api.bean.wallet;

import com.ralrobex.lib_common.base.BaseBean;
import java.util.List;

public class WithdrawIndexBean extends BaseBean {
    public int coin;
    public double money;
    public int look_ad_times;
    public List<WithdrawProgressBean> withdraw_progress;
    public String bind_stats;
    public String first_scene_id;
    public String daily_home_scene_id;
    public String redbag_close_scene_id;
    public String withdraw_scene_id;
    public String scene_id;
    public String close_scene_id;
}
