/*
 * Handles the withdraw-record button. It opens the withdraw web page with the label history and
 * the fragment's path, and only then reports the click. This is the reverse of the settings
 * listener's order.
 */
package app.wallet.tracking;

import android.view.View;

import com.beltevio.module_wallet.ui.WalletFragment2;

import app.router.RouteNavigator;
import app.web.url.WebUrls;

public class WalletWithdrawRecordClickListener implements View.OnClickListener {
    public final WalletFragment2 fragment;

    public WalletWithdrawRecordClickListener(WalletFragment2 fragment) {
        this.fragment = fragment;
    }




    @Override
    public void onClick(View v) {
        RouteNavigator.openWebView(WebUrls.getWithdrawUrl(), "history", fragment.getPath());
        WalletFragment2.getReportProvider(fragment).reportClick(new WalletWithdrawRecordEvent(this));

    }
}
