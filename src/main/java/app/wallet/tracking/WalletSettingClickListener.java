/*
 * Handles the wallet settings button. It first reports a setting click through the fragment's
 * report provider, then passes the fragment and the clicked view to
 * WalletFragment2.handleSettingsClick.
 */
package app.wallet.tracking;

import android.view.View;

import com.beltevio.module_wallet.ui.WalletFragment2;

public class WalletSettingClickListener implements View.OnClickListener {
    public final WalletFragment2 fragment;

    public WalletSettingClickListener(WalletFragment2 fragment) {
        this.fragment = fragment;
    }




    @Override
    public void onClick(View v) {
        WalletFragment2.getReportProvider(fragment).reportClick(new WalletSettingEvent(this));
        WalletFragment2.handleSettingsClick(fragment,v);

    }
}
