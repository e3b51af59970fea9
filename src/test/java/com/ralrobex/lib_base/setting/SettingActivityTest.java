package com.ralrobex.lib_base.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_base.widget.UpdateDialog;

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

import app.core2.AppConstants;
import app.core2.AppStatus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import server.UserState;
import settings.ShareAuthListener;
import server.BackendServer;
import server.TestBackend;

/** J9: the settings screen's version check and QQ account bind against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendServer server;
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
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
        server.latestVersionCode = 2;
        settings.findViewById(R.id.fl_update).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_content)).getText().toString().contains("2"));

        confirm.findViewById(R.id.tv_confirm).performClick();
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
        new ShareAuthListener(settings).onComplete(SHARE_MEDIA.QQ, 0, auth);
        TestBackend.await(() -> server.allUsers().stream().anyMatch(u -> !u.unionId.isEmpty()));
        UserState user = server.allUsers().stream().filter(u -> !u.unionId.isEmpty()).findFirst().get();
        assertTrue(user.unionId, user.unionId.startsWith("UID_")); // the looked-up unionid, not the openid
        assertEquals("Tester", user.nickname);
    }

    @Test
    public void sameVersionOnlySaysItIsTheLatest() {
        settings.findViewById(R.id.fl_update).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(settings.getString(R.string.current_latest_version), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
