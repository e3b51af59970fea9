/*
 * Defines the card contract with two queries, each paired with a success and an error callback.
 * CardPresenter routes queryAppCard to showAppCard or showAppCardError, and queryCardRecord to
 * showCardRecord or showCardRecordError. View2 adds no methods.
 */
package welfare.contract;

import com.ralrobex.beltevio_api.bean.AppCardBean;
import com.ralrobex.beltevio_api.bean.CardRecordBean;

import app.core.MvpView;

public interface CardContract {

    interface View extends MvpView {

        void showAppCard(AppCardBean appCard);

        void showCardRecord(CardRecordBean cardRecord);

        void showCardRecordError(Throwable e);

        void showAppCardError(Throwable e);

    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {

        void queryAppCard(String cardId, String cardStyle);

        void queryCardRecord(String cardId, String recordId, String recordHash, String scrapMode);

    }

}
