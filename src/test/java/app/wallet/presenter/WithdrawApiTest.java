/*
 * Runs WithdrawPresenterImpl against the test backend. One view, attached in setUp, writes every
 * callback's result (a bean, a Throwable or a refusal message) into got. await clears that slot,
 * runs one presenter call and waits for the result. Between calls the test edits the backend's
 * UserState directly to set the balance and the bound-account flag.
 */
package app.wallet.presenter;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.WithdrawBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawGetCoinBean;
import com.ralrobex.beltevio_api.bean.wallet.WithdrawIndexBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.wallet.contract.WithdrawContract;
import server.BackendServer;
import server.TestBackend;
import server.UserState;

/** Wallet group: coins for ads, the withdraw index and withdrawals, through WithdrawPresenterImpl. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawApiTest {
    private BackendServer server;
    private final Object[] got = new Object[1];
    private final WithdrawPresenterImpl presenter = new WithdrawPresenterImpl();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        presenter.attachView(new WithdrawContract.WithdrawView() {
            public void showWithdrawIndex(WithdrawIndexBean bean) { got[0] = bean; }
            // The money argument is dropped; only the bean is kept.
            public void showWithdraw(double money, WithdrawBean bean) { got[0] = bean; }
            public void showIndexError(Throwable e) { got[0] = e; }
            public void getCoinSuccess(WithdrawGetCoinBean bean) { got[0] = bean; }
            public void getCoinError(Throwable e) { got[0] = e; }
            public void showWithdrawError(String errorMsg) { got[0] = errorMsg; }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        // ARouter's destroy takes effect only in debug mode, so debug is switched on first.
        ARouter.getInstance().destroy();
    }

    private Object await(Runnable call) {
        got[0] = null;
        call.run();
        TestBackend.await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void withdrawOverTheBalanceIsRefusedAndAWithdrawTakesTheTiersCoins() {
        WithdrawGetCoinBean coin = (WithdrawGetCoinBean) await(presenter::requestWithdrawCoin);
        // An ad-coin request pays 300, which is then the user's whole balance.
        assertEquals(300, coin.award);
        // The first user in the backend is taken to be the app's account.
        UserState user = server.allUsers().iterator().next();
        user.wechatBound = true;

        // With 300 coins the 0.3 tier is refused, and the refusal reaches showWithdrawError as a
        // plain message string.
        assertEquals("余额不足", await(() -> presenter.requestWithdraw("1", 0.3)));

        user.coin = 3500;
        // With 3500 coins the same tier goes through with code 0.
        WithdrawBean done = (WithdrawBean) await(() -> presenter.requestWithdraw("1", 0.3));
        assertEquals(0, done.getCode());
        WithdrawIndexBean index = (WithdrawIndexBean) await(presenter::requestWithdrawIndex);
        // 3500 - 500 = 3000 coins were taken for the 0.3 tier.
        assertEquals(500, index.coin);
        // The tier's progress now records one withdrawal.
        assertEquals(1, index.withdraw_progress.get(0).times);
        assertEquals(4, index.look_ad_times);
    }
}
