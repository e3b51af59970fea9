/*
 * Exercises AppInitPresenter and NoviceRedBagPresenter against a backend that is started fresh for
 * each test and stopped afterwards. Each test keeps its own one-slot array for the view to write,
 * clears it before a repeated call and waits until it is filled.
 */
package app.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.AppInitBean;
import com.ralrobex.beltevio_api.bean.main.NoviceRedBagGetBean;
import com.ralrobex.beltevio_api.net.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.contract.AppInitContract;
import app.ui.contract.NoviceRedBagContract;
import server.BackendServer;
import server.Refused;
import server.TestBackend;

/** Start group: app init and the newcomer red bag, through their presenters and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartApiTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // ARouter's destroy takes effect only in debug mode, so debug is switched on first.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void appInitDeliversTheServersAnswerAndFallsBackWhenItIsDown() {
        // Only the success callback writes the slot, so the waits below end only when a bean is
        // delivered.
        AppInitBean[] got = new AppInitBean[1];
        AppInitPresenter presenter = new AppInitPresenter();
        presenter.attachView(new AppInitContract.View2() {
            public void showAppInit(AppInitBean bean) { got[0] = bean; }
            public void showAppInitError(Throwable e) { }
        });
        presenter.appInit();
        TestBackend.await(() -> got[0] != null);
        assertEquals("1", got[0].apply_privacy);

        // With the backend stopped the request gets no answer, yet showAppInit still receives a
        // bean, with apply_privacy "0" in place of the server's "1".
        server.stop();
        // Cleared so the wait needs the second call's bean.
        got[0] = null;
        presenter.appInit();
        TestBackend.await(() -> got[0] != null);
        assertEquals("0", got[0].apply_privacy);
    }

    @Test
    public void redBagAddsItsCoinsOnceAndASecondClaimIsRefused() {
        Object[] got = new Object[1];
        NoviceRedBagPresenter presenter = new NoviceRedBagPresenter();
        presenter.attachView(new NoviceRedBagContract.View2() {
            public void showNoviceRedBag(NoviceRedBagGetBean bean) { got[0] = bean; }
            public void showNoviceRedBagError(Throwable e) { got[0] = e; }
        });
        presenter.noviceRedBagGet();
        TestBackend.await(() -> got[0] != null);
        // The red bag's 5000 coins are the user's whole balance after the first claim.
        assertEquals(5000, ((NoviceRedBagGetBean) got[0]).user.coin);

        got[0] = null;
        presenter.noviceRedBagGet();
        TestBackend.await(() -> got[0] != null);
        // The second claim reaches the error callback as an ApiException that carries
        // ALREADY_DONE.
        assertTrue(got[0] instanceof ApiException);
        assertEquals(Refused.ALREADY_DONE, ((ApiException) got[0]).getCode());
    }
}
