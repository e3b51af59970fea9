/*
 * Relays two dialog callbacks to the withdraw activity. Method a passes true to
 * WithdrawActivity.setFlag and method b passes false. Neither method reads the dialog argument.
 */
package app.wallet.tracking;

import com.beltevio.module_wallet.ui.WithdrawActivity;

import e.b.a.a.a.g_2;
import e.b.a.a.c.c_2;

public class WithdrawDialogCallback implements c_2 {
    /**
     * The activity whose flag is switched; it is held for the life of this callback.
     */
    public final WithdrawActivity activity;

    public WithdrawDialogCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g_2 dialog) {
        WithdrawActivity.setFlag(activity, true);
    }

    @Override
    public void b(g_2 dialog) {
        WithdrawActivity.setFlag(activity, false);
    }
}
