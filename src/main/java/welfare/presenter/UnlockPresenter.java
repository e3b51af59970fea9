/*
 * Issues two independent unlock requests, one for the unlock ad and one for unlocking cards. Each
 * routes its bean or Throwable to its own view callback and is skipped when no view is attached.
 * Both subscriptions are registered with addDisposable.
 */
package welfare.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import welfare.contract.UnlockContract;

/**
 * 描述：解锁
 */
public class UnlockPresenter extends BasePresenter<UnlockContract.View> implements UnlockContract.Presenter {

    @Override
    public void queryUnlockAd() {
        // This request and unlockCards do not depend on each other, so callers choose their order.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().unlockCardsAd(),
                bean -> {
                    if (view!=null){
                        view.showUnlockAd(bean);
                    }
                },
                e1 -> {
                    if (view!=null){
                        view.showUnlockAdError(e1);
                    }
                }));
    }

    @Override
    public void unlockCards() {
        // Results here go only to showUnlockCards and showUnlockCardsError, never to the ad
        // callbacks.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().unlockCards(),
                bean -> {
                    if (view!=null){
                        view.showUnlockCards(bean);
                    }
                },
                e1 -> {
                    if (view!=null){
                        view.showUnlockCardsError(e1);
                    }
                }));
    }

}
