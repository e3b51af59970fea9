/*
 * Loads the wallet index from one of two endpoints and starts a WEIXIN authorization whose
 * listener binds the account and then reloads. Both loads report to the same showWalletIndex and
 * showWalletError methods, so the view cannot tell which endpoint answered.
 */
package app.wallet.presenter;

import android.app.Activity;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.App;
import app.core.BasePresenter;
import app.common.util.AppContextHolder;
import app.wallet.contract.WalletContract;

public class WalletPresenterImpl extends BasePresenter<WalletContract.WalletView> implements WalletContract.WalletPresenter {


    @Override
    public void requestWalletIndex() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().walletIndex(), bean -> {
            view.showWalletIndex(bean);
        }, throwable -> {
            view.showWalletError(throwable.getMessage());
        }));
    }

    @Override
    public void requestSecondWalletIndex() {
        // Uses walletIndex1 instead of walletIndex. WalletAuthListener calls this after a
        // successful bind.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().walletIndex1(), bean -> {
            view.showWalletIndex(bean);
        }, throwable -> {
            view.showWalletError(throwable.getMessage());
        }));
    }

    @Override
    public void thirdBind(String platform) {
        // The SDK call needs the activity that App currently reports. The listener keeps this
        // presenter so it can reload after binding.
        Activity activity = App.getInstance().getActivity();
        UMShareAPI.get(AppContextHolder.getContext()).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new WalletAuthListener(this));

    }
}
