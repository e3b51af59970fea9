/*
 * Starts a test backend, stores a logged-in user, then waits until the lock service's polling
 * subscription is cleared and checks that a commonLoad answer was kept. Teardown clears the login,
 * stops the server and resets the router, so the next test inherits none of them.
 */
package app.lock.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import com.ralrobex.module_main.provider.LockServiceProviderImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config2.UserSession;
import app.router.ServiceProviders;
import server.BackendServer;
import server.TestBackend;

/** J26: the lock service polls commonLoad for a logged-in user and stops once it has the answer. */
@RunWith(RobolectricTestRunner.class)
public class LockStatusPollerTest {
    private BackendServer server;

    @After
    public void tearDown() {
        app.router.ServiceProviders.getLoginInfoProvider().clearLoginInfo();
        if (server != null) server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void pollStopsOnceCommonLoadAnswers() throws Exception {
        server = TestBackend.start();
        LoginInfoBean login = new LoginInfoBean();
        login.uid = "u100001";
        UserSession.saveLoginInfo(login);

        LockServiceProviderImpl lock = (LockServiceProviderImpl) ServiceProviders.getLockServiceProvider();
        // await blocks until the tick disposable is null, the state the poller reaches once
        // commonLoad answers. The asserts then confirm that the answer's field is set and that
        // polling stays off.
        TestBackend.await(() -> LockServiceProviderImpl.getTickDisposable(lock) == null);
        assertNotNull(LockServiceProviderImpl.getCommonLoad(lock).appOGraw);
        assertNull(LockServiceProviderImpl.getTickDisposable(lock));
    }
}
