/*
 * Holds static methods that take a DailySignContract.View with either a DailySignBean or a
 * Throwable, matching that view's sign callbacks.
 */
package app.step.contract;

import com.ralrobex.beltevio_api.bean.main.DailySignBean;

// No-op handlers for DailySignContract.View
public final class DailySignHelper {

    public static void notifyDailySign(DailySignContract.View v, DailySignBean bean) {


    }

    public static void notifyDailySignError(DailySignContract.View v, Throwable t) {
    }
}
