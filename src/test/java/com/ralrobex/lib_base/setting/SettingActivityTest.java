/*
 * Runs SettingActivity against the test backend. The version check either shows a ConfirmDialog
 * offering the newer version, which leads to an UpdateDialog fragment, or only a "latest version"
 * toast. The QQ bind path looks up the union id at a URL pointed at the backend and binds it to a
 * backend user. For a guest login, the logout dialog's second button goes to LoginActivity with a
 * cleared task and an empty uid. setUp must set the QQ URL and app status before the activity is
 * built, because it reads them once it runs.
 */
package com.ralrobex.lib_base.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_base.widget.UpdateDialog;
import com.ralrobex.user.ui.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.config2.UserSession;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import app.core2.AppConstants;
import app.core2.AppStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import server.UserState;
import settings.ShareAuthListener;
import server.BackendServer;
import server.TestBackend;

/**
 * J9: the settings screen's version check and QQ account bind against the backend stand-in; J10: a
 * guest's account switch logs out to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendServer server;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // The QQ union-id lookup is pointed at the backend, so the bind test can check that the
        // stored id is the looked-up one.
        AppConstants.AppSettings.qqUnionIdUrl = server.url() + "oauth2.0/me";
        AppStatus.getInstance().setStatus(1); // the app runs (MainActivity sets it)
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void newerServerVersionOffersTheUpdateDialog() {
        // With the backend reporting version code 2, the dialog text must contain "2";
        // sameVersionOnlySaysItIsTheLatest leaves the backend's default and expects no dialog.
        server.latestVersionCode = 2;
        settings.findViewById(R.id.fl_update).performClick();
        // The check answers asynchronously, so the test waits until the latest dialog is a
        // ConfirmDialog.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_content)).getText().toString().contains("2"));

        confirm.findViewById(R.id.tv_confirm).performClick();
        // The dialog's confirm commits the UpdateDialog transaction; executing pending
        // transactions makes it findable at once under its tag, which is
        // UpdateDialog.class.toString() (for example "class
        // com.ralrobex.lib_base.widget.UpdateDialog").
        settings.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag(UpdateDialog.class.toString()));
    }

    @Test
    public void qqBindLooksTheUnionIdUpAtTheBackendAndBindsIt() {
        Map<String, String> auth = new HashMap<>();
        auth.put("uid", "qq-openid");
        auth.put("accessToken", "qq-token");
        auth.put("name", "Tester");
        auth.put("gender", "男");
        // The auth callback is invoked as the share SDK would call it after QQ authorization, with
        // the openid, token, nickname and gender.
        new ShareAuthListener(settings).onComplete(SHARE_MEDIA.QQ, 0, auth);
        // Binding happens in the background; the test waits until some backend user has a
        // non-empty QQ union id.
        TestBackend.await(() -> server.allUsers().stream().anyMatch(u -> !u.qqUnionId.isEmpty()));
        UserState user = server.allUsers().stream().filter(u -> !u.qqUnionId.isEmpty()).findFirst().get();
        assertTrue(user.qqUnionId, user.qqUnionId.startsWith("UID_")); // the looked-up unionid, not the openid
        assertFalse("QQ binds no WeChat", user.wechatBound);
        assertEquals("Tester", user.nickname);
    }

    @Test
    public void guestSwitchAccountLogsOutToTheLoginScreen() {
        LoginInfoBean guest = new LoginInfoBean();
        guest.uid = "u-guest"; // a guest: neither logged in with WeChat nor bound to it
        UserSession.saveLoginInfo(guest);
        settings.findViewById(R.id.tv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog && confirm.isShowing());

        confirm.findViewById(R.id.tv_cancel).performClick(); // labelled "switch account"
        Intent[] next = new Intent[1]; // the router's interceptors run first, off the main thread
        TestBackend.await(() -> (next[0] = shadowOf(settings.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the login screen replaces the whole task.
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Logging out clears the stored login, so the saved uid reads back as "".
        assertEquals("", UserSession.getLoginInfo().uid);
    }

    @Test
    public void sameVersionOnlySaysItIsTheLatest() {
        settings.findViewById(R.id.fl_update).performClick();
        // The version answer arrives asynchronously; the test waits for any toast before comparing
        // its text.
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(settings.getString(R.string.current_latest_version), ShadowToast.getTextOfLatestToast());
        // No dialog at all may have been shown when the versions match.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
