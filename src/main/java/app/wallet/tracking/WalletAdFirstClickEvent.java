/*
 * Builds click-tracking parameters for the first entry of the wallet bean's activeAdList. They
 * hold the fragment path, slot Operations, that entry's url and adId, a fixed position label and
 * action 100.
 */
package app.wallet.tracking;

import com.ralrobex.beltevio_api.bean.WalletIndexBean;
import com.beltevio.module_wallet.ui.WalletFragment2;

import java.util.HashMap;

public class WalletAdFirstClickEvent extends HashMap<String, String> {
    public final WalletFragment2 fragment;
    public final WalletIndexBean bean;

    public WalletAdFirstClickEvent(WalletFragment2 fragment, WalletIndexBean bean) {
        super();
        this.fragment = fragment;
        this.bean = bean;
        this.put("path", fragment.getPath());
        this.put("slot_id", "Operations");
        // Needs a non-null bean whose activeAdList has at least one entry; an empty list makes
        // get(0) throw IndexOutOfBoundsException.
        this.put("link", bean.activeAdList.get(0).url);
        this.put("Operationsid", bean.activeAdList.get(0).adId);
        this.put("position", "第一");
        this.put("action", "100");
    }
}
