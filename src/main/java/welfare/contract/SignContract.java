/*
 * Defines the sign-in contract. sign returns a SignBean through signSuccess, or an error message
 * through signError. There is no View2 subtype.
 */
package welfare.contract;

import com.ralrobex.beltevio_api.bean.SignBean;

import app.core.MvpView;

/**
 * 描述：签到契约接口
 */
public interface SignContract {

    interface View extends MvpView {

        void signSuccess(SignBean data);

        void signError(String msg);

    }

    interface Presenter extends app.core.Presenter<View> {

        void sign();

    }

}
