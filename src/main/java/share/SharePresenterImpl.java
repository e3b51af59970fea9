/*
 * Sends the share type as request text built from ShareParams, then passes the resulting bean or
 * error message to the view if one is attached. The subscription is registered with addDisposable.
 */
package share;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;

public class SharePresenterImpl extends BasePresenter<ShareContract.ShareView> implements ShareContract.SharePresenter {

    @Override
    public void share(String type) {
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().share(ApiHelper.getText(new ShareParams(this,type)))
                , bean -> {
                    if (view != null) {
                        view.showShare(bean);
                    }
                }, e -> {
                    if (view != null) view.showError(e.getMessage());
                }));
    }
}
