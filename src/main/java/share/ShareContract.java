/*
 * Contract for fetching share content by type: a share request ends in showShare with a ShareBean
 * or showError with a message.
 */
package share;

import com.ralrobex.beltevio_api.bean.ShareBean;

import app.core.MvpView;
import app.core.Presenter;

public interface ShareContract {

    interface ShareView extends MvpView {
        void showShare(ShareBean shareBean);

        void showError(String msg);
    }

    interface SharePresenter extends Presenter<ShareView> {
        void share(String type);
    }
}
