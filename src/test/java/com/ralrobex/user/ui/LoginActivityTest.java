/*
 * Drives the login screen under Robolectric against an in-process backend that is started fresh
 * for every test. setUp clears any saved login, and each test then clicks the WeChat login view or
 * calls the third-login provider. TestBackend.await pumps the main looper until the login shows up
 * in UserSession. tearDown stops the server and destroys the ARouter instance, so the next test
 * gets a new port and router. tickAndLogIn is the shared step: it ticks the agreement box before
 * clicking, because a click without the tick sends no request.
 */
package com.ralrobex.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.AppCompatCheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.lib_base.setting.SettingActivity;
import com.ralrobex.user.R;
import com.ralrobex.user.ui.widget.VerifyCodeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        app.router.ServiceProviders.getLoginInfoProvider().clearLoginInfo(); // logged out
        AppStatus.getInstance().setStatus(1);
    }

    @After
    public void tearDown() {
        server.stop();
        // The router is torn down after each test so that the next setup builds its routes anew
        // and no navigation state carries over.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void wechatLoginLogsInAndOpensMain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // without the agreement box nothing is requested
        activity.findViewById(R.id.cl_we_chat_login).performClick();
        TestBackend.await(() -> true);
        // No server user has a key with the "u" prefix, which is the prefix a completed login
        // gives the uid, so the unticked click reached nothing.
        assertTrue(server.allUsers().stream().noneMatch(u -> u.key.startsWith("u")));

        ((AppCompatCheckBox) activity.findViewById(R.id.cb_tips)).setChecked(true);
        activity.findViewById(R.id.cl_we_chat_login).performClick();
        // The uid appearing in UserSession is the only sign that the asynchronous login finished,
        // so the test polls for it instead of asserting at once.
        TestBackend.await(() -> UserSession.getLoginInfo().uid != null && UserSession.getLoginInfo().uid.startsWith("u"));

        // The account is fetched from the server by that uid, so the assertions below compare
        // server state with what the login provider reports locally.
        UserState account = server.user(UserSession.getLoginInfo().uid);
        assertFalse(account.unionId.isEmpty());
        assertTrue(account.nickname.startsWith("WeChat user"));
        assertEquals(account.nickname, ServiceProviders.getLoginInfoProvider().getNickname());
        assertEquals("1", ServiceProviders.getLoginInfoProvider().getLoginType());
        // logged in with WeChat: the gated pages need no further WeChat login
        assertFalse(ServiceProviders.getLoginInfoProvider().needWechatLogin());

        // the main screen opens (the router's interceptors run first, off the main thread)
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the Intent out. getNextStartedActivity
        // removes the Intent from the queue, so it is kept from the poll that first finds it
        // rather than fetched again.
        TestBackend.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.ralrobex.module_main.ui.MainActivity", next[0].getComponent().getClassName());
    }

    /** Logged out after a login, the next login starts although the first screen (and its loading dialog) is gone. */
    @Test
    public void logsInAgainAfterTheFirstLoginScreenClosed() {
        // The controller is kept so that the first screen can be taken through pause, stop and
        // destroy before the second login.
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        tickAndLogIn(first.get());
        first.pause().stop().destroy();
        ServiceProviders.getLoginInfoProvider().clearLoginInfo();

        // A brand-new LoginActivity must reach a uid again; if the second login never starts,
        // await fails after ten seconds.
        tickAndLogIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    /** A logout ends the WeChat login: the phone account logged in next is offered the switch to WeChat. */
    @Test
    public void aPhoneLoginAfterAWechatLogoutStillNeedsWechat() {
        tickAndLogIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // Clicking logout on a settings screen ends the WeChat session before the phone login
        // starts.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_logout).performClick();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                .putExtra("phone", "13700000000").putExtra("isLogin", true);
        VerifyCodeActivity phone = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        // retryView is the control that requests a code, and it must be enabled before it is
        // clicked.
        TestBackend.await(() -> phone.retryView.isEnabled());
        phone.retryView.performClick();
        TestBackend.await(() -> server.smsOutbox.containsKey("13700000000"));
        ((VerifyCodeView) phone.findViewById(R.id.verifyCodeView)).setText(server.smsOutbox.get("13700000000"));
        // The code the server recorded in smsOutbox is typed into the code view, and the activity
        // finishing marks that the phone login went through.
        TestBackend.await(phone::isFinishing);

        TextView logout = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_logout);
        // A new settings screen labels its logout view with switch_account, which is how the test
        // sees that this phone account still needs WeChat.
        assertEquals(logout.getContext().getString(R.string.switch_account), logout.getText().toString());
    }

    private static void tickAndLogIn(LoginActivity activity) {
        ((AppCompatCheckBox) activity.findViewById(R.id.cb_tips)).setChecked(true);
        activity.findViewById(R.id.cl_we_chat_login).performClick();
        TestBackend.await(() -> UserSession.getLoginInfo().uid != null && UserSession.getLoginInfo().uid.startsWith("u"));
    }

    /** The same login as a service (/user/third_login_service) reports success to its caller. */
    @Test
    public void thirdLoginServiceLogsIn() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        java.util.List<String> results = new java.util.ArrayList<>();
        com.provider.lib_provider.user.IThirdLoginProvider.ThirdLoginCallback callback =
                new com.provider.lib_provider.user.IThirdLoginProvider.ThirdLoginCallback() {
                    @Override
                    public void success() {
                        results.add("success");
                    }

                    @Override
                    public void error(int code, String message) {
                        results.add("error " + code);
                    }
                };
        // The callback only appends to results, so the first entry tells whether the provider
        // reported success or an error code.
        ServiceProviders.getThirdLoginProvider().thirdLogin(activity, "WEIXIN", callback);
        TestBackend.await(() -> !results.isEmpty());
        assertEquals("success", results.get(0));
        assertTrue(server.user(UserSession.getLoginInfo().uid).key.startsWith("u"));
        assertEquals("1", ServiceProviders.getLoginInfoProvider().getLoginType());
        assertTrue(callback != null); // the provider holds the callback weakly: keep it reachable until here
    }
}
