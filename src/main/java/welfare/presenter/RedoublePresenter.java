/*
 * Queries a redouble record with a CardRecordParams body. It forwards the bean, or only the
 * error's message, to the view when one is attached.
 */
package welfare.presenter;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import welfare.contract.RedoubleContract;

public class RedoublePresenter extends BasePresenter<RedoubleContract.View> implements RedoubleContract.Presenter {

    @Override
    public void queryRedoubleRecord(String cardId, String recordId, String recordHash) {
        // CardRecordParams puts the three ids into the map that ApiHelper.getText converts into
        // the request body.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().redoubleRecord(ApiHelper.getText(new CardRecordParams(this, cardId,recordId,recordHash))),
                bean -> {
                    if (view!=null){
                        view.showRedoubleRecord(bean);
                    }
                },
                e1 -> {
                    if (view!=null){
                        // Only the message text is passed on, so the view cannot tell error types
                        // apart and may receive null.
                        view.showRedoubleError(e1.getMessage());
                    }
                }));
    }

}
