/*
 * Opens a login-gated H5 page while logged out. The route's login interceptor must first complete
 * a WeChat login against the test backend, and only then start WebViewActivity. The test checks
 * the order through its outcome: the activity starts, the provider's login state becomes "0", and
 * no WeChat login is needed any more. The backend must also hold a user bound to WeChat with a
 * union id.
 */
package com.ralrobex.lib_base.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.provider.lib_provider.login.LoginInfoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.router.RouteNavigator;
import app.router.ServiceProviders;
import server.BackendServer;
import server.TestBackend;
import server.UserState;

/** J10: a login-gated page opened while not logged in with WeChat asks for the WeChat login first. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Clearing the stored login makes needWechatLogin true, which the test asserts before
        // routing.
        app.router.ServiceProviders.getLoginInfoProvider().clearLoginInfo(); // logged out
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void gatedPageBindsWechatFirst() {
        Application app = RuntimeEnvironment.getApplication();
        LoginInfoProvider login = ServiceProviders.getLoginInfoProvider();
        assertTrue(login.needWechatLogin());

        RouteNavigator.openWebView(server.url() + "h5/withdraw_record.html", "history", "test");
        Intent[] started = new Intent[1];
        // The interceptor runs asynchronously, so the test polls until an activity start shows up.
        TestBackend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals("com.ralrobex.lib_base.base.WebViewActivity", started[0].getComponent().getClassName());
        assertEquals("0", login.getLoginState());
        assertFalse(login.needWechatLogin());
        boolean bound = false;
        for (UserState u : server.allUsers()) {
            // The flags are ORed over every backend user, so one user bound to WeChat with a
            // non-empty unionId is enough to pass.
            bound |= u.wechatBound && !u.unionId.isEmpty();
        }
        assertTrue(bound);
    }
}
