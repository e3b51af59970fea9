/*
 * Answer of ApiService.roundInfo: surplus and used counts, a user snapshot, scene ids and
 * CumulativeAward entries. Each entry has an int num and award, and received is kept as a string.
 */
package com.ralrobex.beltevio_api.bean.round;

import com.ralrobex.beltevio_api.bean.UserBean;
import com.ralrobex.lib_common.base.BaseBean;
import java.util.List;

public class RoundInfo extends BaseBean {
    public int surplus;
    public int used;
    public List<CumulativeAward> cumulativeAward;
    public UserBean user;
    public String sceneIdCumulative;
    public String sceneIdBotFlow;

    public static class CumulativeAward {
        public int num;
        public int award;
        public String received;
    }
}
