/*
 * Defines the novice award contract. noviceAward reports success with no data or failure as a
 * message. passNoviceGuide has no matching view callback.
 */
package welfare.contract;

import app.core.MvpView;

/**
 * 描述：新手奖励
 */
public interface NoviceAwardContract {

    interface View extends MvpView {

        void showNoviceAward();

        void showNoviceAwardError(String msg);

    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {

        void noviceAward();

        void passNoviceGuide();
    }

}
