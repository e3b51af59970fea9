/*
 * Checks the daily sign through two presenters: DailySignAwardPresenter, which setUp attaches to a
 * view that writes the bean or the Throwable into got, and DailySignPresenter, which reads the
 * sign state. award clears got, sends one request and waits until a callback fills the slot, so
 * each call returns that request's own outcome. Sign type "2" is the day's sign and "3" doubles
 * it. The backend's dayOffset moves it to the next day, and the user's coins carry over between
 * calls within a test.
 */
package app.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;
import com.ralrobex.beltevio_api.bean.main.DailySignAwardBean;
import com.ralrobex.beltevio_api.bean.main.DailySignBean;
import com.ralrobex.beltevio_api.net.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.contract.DailySignAwardContract;
import app.ui.contract.DailySignContract;
import server.BackendServer;
import server.Refused;
import server.TestBackend;

/** Sign group: the daily sign award and the sign state, through their presenters and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignApiTest {
    private BackendServer server;
    private final Object[] got = new Object[1];
    /**
     * JUnit builds a new instance for each test, so every test gets its own presenter, attached to
     * got in setUp.
     */
    private final DailySignAwardPresenter awardPresenter = new DailySignAwardPresenter();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        awardPresenter.attachView(new DailySignAwardContract.View2() {
            public void showDailySignAward(DailySignAwardBean bean) { got[0] = bean; }
            public void showDailySignAwardError(Throwable e) { got[0] = e; }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        // ARouter's destroy takes effect only in debug mode, so debug is switched on first to
        // reset the router between tests.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private Object award(String signType) {
        // Cleared first so the wait cannot pass on an earlier call's result.
        got[0] = null;
        awardPresenter.dailySignAward(signType);
        TestBackend.await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void signAddsTheDaysAwardOnceADayAndTheVideoDoublesIt() {
        DailySignAwardBean first = (DailySignAwardBean) award("2");
        assertEquals("100", first.getAward);
        // The day-one award of 100 is the whole balance afterwards.
        assertEquals(100, first.user.coin);

        Object again = award("2");
        assertTrue(again instanceof ApiException);
        // A second sign on the same day is refused, and the backend's ALREADY_DONE code arrives in
        // the ApiException.
        assertEquals(Refused.ALREADY_DONE, ((ApiException) again).getCode());

        // Doubling adds the day's 100 again, 100 + 100 = 200, and a second doubling is refused.
        assertEquals(200, ((DailySignAwardBean) award("3")).user.coin);
        assertTrue(award("3") instanceof ApiException);

        // Moves the backend one day ahead, so the next sign counts as day two.
        server.dayOffset = 1;
        DailySignAwardBean second = (DailySignAwardBean) award("2");
        assertEquals("200", second.getAward);
        assertEquals(2, second.hasSignNum);
        // Day two pays 200 on top of the 200 already held: 200 + 200 = 400.
        assertEquals(400, second.user.coin);
    }

    @Test
    public void dailySignShowsTodaysStateAfterASign() {
        DailySignPresenter presenter = new DailySignPresenter();
        presenter.attachView(new DailySignContract.View2() {
            public void showDailySign(DailySignBean bean) { got[0] = bean; }
            public void showDailySignError(Throwable e) { got[0] = e; }
            // The common-load callbacks are left empty, so they never write got and cannot end the
            // wait.
            public void showCommonLoad(CommonLoadBean bean) { }
            public void showCommonLoadError(Throwable e) { }
        });
        // One sign first, so the state shows one signed day, with the first day marked "1" and the
        // second "0".
        award("2");
        got[0] = null;
        presenter.requestDailySign();
        TestBackend.await(() -> got[0] != null);
        DailySignBean bean = (DailySignBean) got[0];
        assertEquals(1, bean.hasSignNum);
        assertEquals(1, bean.signNum);
        assertEquals("1", bean.signAwardList.get(0).selected);
        assertEquals("0", bean.signAwardList.get(1).selected);
    }
}
