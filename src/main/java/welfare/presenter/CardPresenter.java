/*
 * Runs the two card queries. Each query wraps its arguments in a parameter map, turns the map into
 * a request body with ApiHelper.getText and subscribes through ApiHelper.toSubscribe. Each
 * subscription is registered with addDisposable for later disposal.
 */
package welfare.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import welfare.contract.CardContract;

public class CardPresenter extends BasePresenter<CardContract.View> implements CardContract.Presenter {

    @Override
    public void queryAppCard(String cardId, String cardStyle) {
        // Results for queryAppCard are dropped when no view is attached, so a response that
        // arrives after detaching has no effect.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().appCard(ApiHelper.getText(new CardQueryParams(this, cardId, cardStyle))),
                bean -> {
                    if (view!=null){
                        view.showAppCard(bean);
                    }
                },
                e1 -> {
                    if (view!=null){
                        view.showAppCardError(e1);
                    }
                }));
    }

    @Override
    public void queryCardRecord(String cardId, String recordId, String recordHash, String scrapMode) {
        // These callbacks call view without a null check, so view must be set when the response
        // arrives.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().cardRecord(ApiHelper.getText(new CardRecordQueryParams(this, cardId,recordId,recordHash,scrapMode))),
                bean-> view.showCardRecord(bean),
                e1-> view.showCardRecordError(e1)));
    }

}
