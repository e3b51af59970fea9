/*
 * Answer of ApiService.walkRank: rank_list items, each with an int rank, a nickname and walk as a
 * string.
 */
package com.ralrobex.beltevio_api.bean.step;

import com.ralrobex.lib_common.base.BaseBean;
import java.util.List;

public class WalkRankBean extends BaseBean {
    public List<Item> rank_list;

    public static class Item {
        public int rank;
        public String nickname;
        public String walk;
    }
}
