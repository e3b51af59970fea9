/*
 * Drives the withdraw screen: it loads the daily withdraw index, claims the daily coin reward,
 * submits a withdrawal and starts WEIXIN authorization. Each network call is registered with
 * addDisposable. Each callback reaches the view only while view is non-null. A completed
 * authorization binds the account in WithdrawAuthListener, which then calls back into
 * requestWithdrawIndex.
 */
package app.wallet.presenter;

import android.app.Activity;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.core.App;
import app.core.BasePresenter;
import app.common.util.AppContextHolder;
import app.wallet.contract.WithdrawContract;

public class WithdrawPresenterImpl extends BasePresenter<WithdrawContract.WithdrawView> implements WithdrawContract.WithdrawPresenter {
    @Override
    public void requestWeChatAuth() {
        // The platform-info call needs the activity App currently reports. The listener keeps this
        // presenter so it can reload the index after binding.
        Activity activity = App.getInstance().getActivity();
        UMShareAPI.get(AppContextHolder.getContext()).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new WithdrawAuthListener(this));
    }

    @Override
    public void requestWithdrawIndex() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().dailyWithdrawIndex(), bean -> {
            if (view != null) {
                view.showWithdrawIndex(bean);
            }
        }, e -> {
            if (null != view) {
                view.showIndexError(e);
            }

        }));
    }

    /**
     * Same endpoint and null-checked callbacks as WithdrawCoinPresenterImpl, but aimed at the
     * withdraw view.
     */
    @Override
    public void requestWithdrawCoin() {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().dailyWithdrawGetCoin(), bean -> {
            if (view != null) {
                view.getCoinSuccess(bean);
            }
        }, e -> {
            if (null != view) {
                view.getCoinError(e);
            }

        }));
    }

    @Override
    public void requestWithdraw(String id, double money) {
        // The id and money are packed into a WithdrawRequestParams map before getText. For
        // example, requestWithdraw("a", 0.3) sends id=a and money=0.3, and on success the view
        // gets 0.3 back alongside the bean.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().withdraw(ApiHelper.getText(new WithdrawRequestParams(this, id, money))), bean -> {
            if (view != null) {
                view.showWithdraw(money, bean);
            }
        }, e -> {
            if (null != view) {
                // Unlike the other errors here, a withdraw failure reaches the view as message
                // text. The stack trace is printed only when a view is set.
                e.printStackTrace();
                view.showWithdrawError(e.getMessage());
            }
        }));
    }
}
