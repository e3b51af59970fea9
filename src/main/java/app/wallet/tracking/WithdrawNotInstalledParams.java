/*
 * Builds the same four tracking fields as the other withdraw entry maps: path, slot "withdraw" and
 * the bean's money under "type". Only the fixed "scene" value differs.
 */
package app.wallet.tracking;

import com.ralrobex.beltevio_api.bean.wallet.WithdrawProgressBean;
import com.beltevio.module_wallet.ui.WithdrawActivity;

import java.util.HashMap;

/**
 * 描述：未安装微信
 */
public class WithdrawNotInstalledParams extends HashMap<String, String> {
    public final WithdrawActivity activity;
    public final WithdrawProgressBean bean;

    public WithdrawNotInstalledParams(WithdrawActivity activity, WithdrawProgressBean bean) {
        this.activity = activity;
        this.bean = bean;
        // Both arguments are dereferenced while the map is filled, so neither may be null.
        put("path", activity.getPath());
        put("slot_id", "withdraw");
        put("type", String.valueOf(bean.money));
        put("scene", "未安装微信");
    }
}
