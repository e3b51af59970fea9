package app.turntable.request;

import static org.junit.Assert.assertEquals;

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

/** Turntable: spins, doubling and milestone boxes, through RoundPresenterImpl. */
@RunWith(RobolectricTestRunner.class)
public class RoundApiTest {
    private BackendServer server;
    private final Object[] got = new Object[1];
    private final RoundPresenterImpl presenter = new RoundPresenterImpl();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        presenter.attachView(new RoundContract.RoundView() {
            public void showRoundStep(RoundStep roundStep) { got[0] = roundStep; }
            public void showDoublingStep(RoundStep roundStep) { got[0] = roundStep; }
            public void showReceivedSteps(RoundStep roundStep) { got[0] = roundStep; }
            public void showRoundInfo(RoundInfo roundInfo) { got[0] = roundInfo; }
            public void showError(String message) { got[0] = message; }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private Object await(Runnable call) {
        got[0] = null;
        call.run();
        TestBackend.await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void aSpinPaysCoinsItsDoublingPaysThemAgainAndABoxWaitsForItsSpins() {
        RoundStep spin = (RoundStep) await(presenter::loadRoundStep);
        assertEquals(spin.coin, spin.allCoin);
        RoundStep doubled = (RoundStep) await(() -> presenter.loadDoublingStep(spin.doublingId));
        assertEquals(spin.coin * 2, doubled.allCoin);
        assertEquals("没有可翻倍的奖励", await(() -> presenter.loadDoublingStep(spin.doublingId)));

        RoundInfo info = (RoundInfo) await(presenter::loadRoundInfo);
        assertEquals(19, info.surplus);
        int firstBox = info.cumulativeAward.get(0).num;
        assertEquals("还差" + (firstBox - 1) + "次才能开启", await(() -> presenter.loadReceivedSteps(firstBox)));
    }
}
