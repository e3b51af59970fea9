/*
 * Defines the unlock contract with two independent requests. queryUnlockAd and unlockCards each
 * have their own success and Throwable error callback on the view. There is no View2 subtype.
 */
package welfare.contract;

import com.ralrobex.beltevio_api.bean.welfare.UnlockCardsAdBean;
import com.ralrobex.beltevio_api.bean.welfare.UnlockCardsBean;

import app.core.MvpView;

/**
 * 描述：解锁卡片
 */
public interface UnlockContract {

    interface View extends MvpView {

        void showUnlockAd(UnlockCardsAdBean bean);

        void showUnlockCards(UnlockCardsBean result);

        void showUnlockAdError(Throwable e);

        void showUnlockCardsError(Throwable e);

    }

    interface Presenter extends app.core.Presenter<View> {

        void queryUnlockAd();

        void unlockCards();

    }
}
