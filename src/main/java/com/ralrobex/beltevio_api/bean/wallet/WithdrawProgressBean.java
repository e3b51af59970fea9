/*
 * One withdraw progress entry, used both inside WithdrawIndexBean and alone as the
 * dailyWithdrawGetProgress answer. equals and hashCode cover only the six fields declared here, so
 * entries that differ only in BaseBean's envelope are equal.
 */
package com.ralrobex.beltevio_api.bean.wallet;

import com.ralrobex.lib_common.base.BaseBean;

public class WithdrawProgressBean extends BaseBean {
    public String id;
    public double money;
    public int coin;
    public int times;
    public int progress;
    public String progress_scene_id;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WithdrawProgressBean)) return false;
        WithdrawProgressBean that = (WithdrawProgressBean) o;
        // money is compared boxed as a Double, so 0.0 and -0.0 differ and NaN equals NaN.
        return java.util.Objects.equals(id, that.id) && java.util.Objects.equals(money, that.money) && java.util.Objects.equals(coin, that.coin) && java.util.Objects.equals(times, that.times) && java.util.Objects.equals(progress, that.progress) && java.util.Objects.equals(progress_scene_id, that.progress_scene_id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, money, coin, times, progress, progress_scene_id);
    }
}
