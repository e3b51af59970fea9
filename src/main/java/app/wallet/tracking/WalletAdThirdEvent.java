/*
 * Builds the same parameters as WalletAdThirdClickEvent for entry 2 of activeAdList, but without
 * the action key.
 */
package app.wallet.tracking;

import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.beltevio.module_wallet.ui.WalletFragment2;

import java.util.HashMap;

public class WalletAdThirdEvent extends HashMap<String, String> {
    public final WalletFragment2 fragment;
    public final WalletIndexBean bean;

    public WalletAdThirdEvent(WalletFragment2 fragment, WalletIndexBean bean) {
        super();
        this.fragment = fragment;
        this.bean = bean;
        this.put("path", fragment.getPath());
        this.put("slot_id", "Operations");
        // Throws IndexOutOfBoundsException unless activeAdList has at least three entries.
        this.put("link", bean.activeAdList.get(2).url);
        this.put("Operationsid", bean.activeAdList.get(2).adId);
        this.put("position", "第三");
    }
}
