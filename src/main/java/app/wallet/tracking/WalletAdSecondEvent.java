/*
 * Builds the same parameters as WalletAdSecondClickEvent for entry 1 of activeAdList, but without
 * the action key.
 */
package app.wallet.tracking;

import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.beltevio.module_wallet.ui.WalletFragment2;

import java.util.HashMap;

public class WalletAdSecondEvent extends HashMap<String, String> {
    public final WalletFragment2 fragment;
    public final WalletIndexBean bean;

    public WalletAdSecondEvent(WalletFragment2 fragment, WalletIndexBean bean) {
        super();
        this.fragment = fragment;
        this.bean = bean;
        this.put("path", fragment.getPath());
        this.put("slot_id", "Operations");
        // Throws IndexOutOfBoundsException unless activeAdList has at least two entries.
        this.put("link", bean.activeAdList.get(1).url);
        this.put("Operationsid", bean.activeAdList.get(1).adId);
        this.put("position", "第二");

    }
}
