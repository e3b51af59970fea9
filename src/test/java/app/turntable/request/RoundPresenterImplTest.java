/*
 * Drives RoundPresenterImpl against the TestBackend server through a view that writes every
 * callback into the single slot got, with errors prefixed by "error ", and each result is read
 * back with TestBackend.take. The round info is loaded first because its surplus bounds the spin
 * loop and its first cumulative award gives the box count and the coin amount checked later. The
 * calls must run in this order: the box before any spin, every spin, one spin too many, the first
 * spin's doubling twice, then the box twice.
 */
package app.turntable.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.round.RoundInfo;
import com.ralrobex.beltevio_api.bean.round.RoundStep;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.turntable.round.RoundContract;
import server.BackendServer;
import server.TestBackend;

/**
 * The spin sequence the turntable rests on: each spin is the server's next step (every fourth a
 * box), a spin's coins double once, a milestone box opens once and only after enough spins, and
 * spins end at the daily limit.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundPresenterImplTest {
    private BackendServer server;
    /**
     * One slot shared by every callback; each load call overwrites it, so it is read before the
     * next call.
     */
    private final Object[] got = new Object[1];

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // ARouter's destroy takes effect only in debug mode, so debug is switched on first to
        // reset the router between tests.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void spinsFollowTheServersSequenceDoubleOnceAndBoxesOpenOnceAfterTheirCount() {
        RoundPresenterImpl presenter = new RoundPresenterImpl();
        presenter.attachView(new RoundContract.RoundView() {
            public void showRoundStep(RoundStep s) { got[0] = s; }
            public void showDoublingStep(RoundStep s) { got[0] = s; }
            public void showReceivedSteps(RoundStep s) { got[0] = s; }
            public void showRoundInfo(RoundInfo i) { got[0] = i; }
            public void showError(String message) { got[0] = "error " + message; }
        });
        presenter.loadRoundInfo();
        RoundInfo info = (RoundInfo) TestBackend.take(got);
        int firstBox = info.cumulativeAward.get(0).num;

        // Tried before any spin, so the box's count cannot be reached yet and the call must end in
        // showError.
        presenter.loadReceivedSteps(firstBox);
        assertTrue(String.valueOf(TestBackend.take(got)).startsWith("error"));

        int coin = 0;
        RoundStep first = null;
        for (int i = 1; i <= info.surplus; i++) {
            presenter.loadRoundStep();
            RoundStep step = (RoundStep) TestBackend.take(got);
            // Every fourth spin is a box (type 2) and the rest are type 1: i = 4 gives 2, i = 5
            // gives 1.
            assertEquals(i % 4 == 0 ? 2 : 1, step.type);
            // Java evaluates (i * 37) % 80 before adding 20: i = 1 gives 57, and i = 3 gives 111 %
            // 80 = 31, plus 20 = 51, so coins stay between 20 and 99.
            assertEquals(20 + i * 37 % 80, step.coin);
            coin += step.coin;
            // allCoin is the running total of all spins: 57 after the first spin and 57 + 94 = 151
            // after the second.
            assertEquals(coin, step.allCoin);
            if (first == null) {
                first = step;
            }
        }
        // The surplus spins are used up, so this extra spin is refused.
        presenter.loadRoundStep();
        assertTrue(String.valueOf(TestBackend.take(got)).startsWith("error"));

        presenter.loadDoublingStep(first.doublingId);
        // Doubling adds the first spin's coin to the total once more; with a first spin of 57,
        // allCoin becomes coin + 57.
        assertEquals(coin + first.coin, ((RoundStep) TestBackend.take(got)).allCoin);
        // The same doublingId a second time is refused.
        presenter.loadDoublingStep(first.doublingId);
        assertTrue(String.valueOf(TestBackend.take(got)).startsWith("error"));

        presenter.loadReceivedSteps(firstBox);
        RoundStep box = (RoundStep) TestBackend.take(got);
        // After every spin the first box opens and pays exactly its listed award; a second open is
        // refused.
        assertEquals(info.cumulativeAward.get(0).award, box.coin);
        presenter.loadReceivedSteps(firstBox);
        assertTrue(String.valueOf(TestBackend.take(got)).startsWith("error"));
    }
}
