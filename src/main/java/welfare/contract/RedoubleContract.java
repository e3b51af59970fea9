/*
 * Defines the redouble contract. queryRedoubleRecord takes card id, record id and hash, and
 * returns a RedoubleRecordBean or an error message string rather than a Throwable. View2 adds no
 * methods.
 */
package welfare.contract;

import com.ralrobex.beltevio_api.bean.welfare.RedoubleRecordBean;

import app.core.MvpView;

public interface RedoubleContract {

    interface View extends MvpView {

        void showRedoubleRecord(RedoubleRecordBean recordBean);

        void showRedoubleError(String msg);

    }

    interface View2 extends View {}

    interface Presenter extends app.core.Presenter<View> {

        void queryRedoubleRecord(String cardId, String recordId, String recordHash);

    }

}
