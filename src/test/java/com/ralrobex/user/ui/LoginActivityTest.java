package com.ralrobex.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.UserSession;
import app.core2.AppStatus;
import app.router.ServiceProviders;
import server.BackendServer;
import server.TestBackend;
import server.UserState;

/** J10: WeChat login through the Umeng stand-in logs in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppStatus.getInstance().setStatus(1);
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void wechatLoginLogsInAndOpensMain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // without the agreement box nothing is requested
        activity.findViewById(R.id.cl_we_chat_login).performClick();
        TestBackend.await(() -> true);
        assertTrue(server.allUsers().stream().noneMatch(u -> u.key.startsWith("u")));

        ((AppCompatCheckBox) activity.findViewById(R.id.cb_tips)).setChecked(true);
        activity.findViewById(R.id.cl_we_chat_login).performClick();
        TestBackend.await(() -> UserSession.getLoginInfo().uid != null && UserSession.getLoginInfo().uid.startsWith("u"));

        UserState account = server.user(UserSession.getLoginInfo().uid);
        assertFalse(account.unionId.isEmpty());
        assertTrue(account.nickname.startsWith("WeChat user"));
        assertEquals(account.nickname, ServiceProviders.getLoginInfoProvider().getNickname());
        assertEquals("1", ServiceProviders.getLoginInfoProvider().getLoginType());
        // logged in with WeChat: the gated pages need no further WeChat login
        assertFalse(ServiceProviders.getLoginInfoProvider().needWechatLogin());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.ralrobex.module_main.ui.MainActivity", next.getComponent().getClassName());
    }
}
