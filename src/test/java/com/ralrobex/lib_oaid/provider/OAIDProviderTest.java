/*
 * Runs UpdatePresenter's update check with a view that only records answers. The presenter waits
 * for the OAID before it sends its request. The test drives the main looper's clock in 100 ms
 * steps until an answer arrives. It then checks that the OAID provider reports support and an
 * OAID, and that the backend's last App_Init/update query carried that same OAID under "oaid".
 */
package com.ralrobex.lib_oaid.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.UpdateBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.router.ServiceProviders;
import app.ui.contract.UpdateContract;
import app.ui.presenter.UpdatePresenter;
import server.BackendServer;
import server.TestBackend;

/** J29: the update check waits for the OAID of the MSA SDK, and the request carries it. */
@RunWith(RobolectricTestRunner.class)
public class OAIDProviderTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void oaidReachesTheUpdateRequest() {
        List<UpdateBean> answers = new ArrayList<>();
        UpdatePresenter presenter = new UpdatePresenter();
        // The view keeps each UpdateBean it is shown; errors are ignored, so a failed request
        // shows up only as the await timing out.
        presenter.attachView(new UpdateContract.View2() {
            @Override
            public void showUpdate(UpdateBean bean) {
                answers.add(bean);
            }

            @Override
            public void showUpdateError(String msg) {
            }
        });
        presenter.checkUpdate();
        // the presenter polls for the OAID every 100 ms of the main looper's clock
        TestBackend.await(() -> {
            // Each poll advances the virtual clock by 100 ms and runs what falls due, including
            // the presenter's next OAID check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !answers.isEmpty();
        });

        String oaid = ServiceProviders.getOaidProvider().getOAID();
        assertTrue(ServiceProviders.getOaidProvider().isSupported());
        assertFalse(TextUtils.isEmpty(oaid));
        // lastQuery is keyed by "controller/method" and holds the last query parameters the
        // backend received for that endpoint.
        assertNotNull(server.lastQuery.get("App_Init/update"));
        assertEquals(oaid, server.lastQuery.get("App_Init/update").get("oaid"));
    }
}
