/*
 * Builds click-tracking parameters for the third activeAdList entry: the fragment path, slot
 * Operations, that entry's url and adId, a fixed position label and action 100.
 */
package app.wallet.tracking;

import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.beltevio.module_wallet.ui.WalletFragment2;

import java.util.HashMap;

public class WalletAdThirdClickEvent extends HashMap<String, String> {
    public final WalletFragment2 fragment;
    public final WalletIndexBean bean;

    public WalletAdThirdClickEvent(WalletFragment2 fragment, WalletIndexBean bean) {
        super();
        this.fragment = fragment;
        this.bean = bean;
        this.put("path", fragment.getPath());
        this.put("slot_id", "Operations");
        // Index 2 needs at least three entries in activeAdList; fewer makes get(2) throw
        // IndexOutOfBoundsException.
        this.put("link", bean.activeAdList.get(2).url);
        this.put("Operationsid", bean.activeAdList.get(2).adId);
        this.put("position", "第三");
        this.put("action", "100");
    }
}
