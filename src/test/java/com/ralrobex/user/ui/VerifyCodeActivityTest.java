/*
 * Runs the code screen for a login with PHONE against a fresh in-process server. The test waits
 * for the resend control, requests a code that the server records in smsOutbox, then types first a
 * wrong code and then the recorded one. A wrong code leaves the activity open with an error toast.
 * The right code finishes the activity with RESULT_OK, stores a uid whose server record holds the
 * phone, sets the push alias and empties smsOutbox.
 */
package com.ralrobex.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.user.R;
import com.ralrobex.user.ui.widget.VerifyCodeView;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config2.AppState;
import app.config2.UserSession;
import app.core2.AppStatus;
import server.BackendServer;
import server.TestBackend;

/** J11: the code screen asks the backend for a code, refuses a wrong one and logs in with the sent one. */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActivityTest {
    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app.router.ServiceProviders.getLoginInfoProvider().clearLoginInfo(); // logged out
        AppStatus.getInstance().setStatus(1);
        // lastRequestTime is static, so it is reset to keep a value from an earlier test from
        // carrying into this one.
        AppState.lastRequestTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void acceptsTheSentCodeAndRefusesAWrongOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                .putExtra("phone", PHONE).putExtra("isLogin", true);
        VerifyCodeActivity activity = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        TestBackend.await(() -> activity.retryView.isEnabled());

        activity.retryView.performClick();
        TestBackend.await(() -> server.smsOutbox.containsKey(PHONE));
        String code = server.smsOutbox.get(PHONE);
        // the 60 s resend countdown runs
        TestBackend.await(() -> !activity.retryView.isEnabled());

        VerifyCodeView codeView = activity.findViewById(R.id.verifyCodeView);
        // The wrong code is six digits that differ from the sent one: "111111" when the sent code
        // happens to be "000000", otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        codeView.setText(wrong);
        // The toast is polled because it appears only after the server has answered the check.
        TestBackend.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());

        codeView.setText(code);
        TestBackend.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String uid = UserSession.getLoginInfo().uid;
        assertNotNull(uid);
        assertEquals(PHONE, server.user(uid).mobile);
        assertEquals(uid, PushAgent.getInstance(activity).getAlias("uid"));
        // The outbox entry is gone once the code has been used, so an empty map shows the code was
        // consumed.
        assertTrue(server.smsOutbox.isEmpty());
    }
}
