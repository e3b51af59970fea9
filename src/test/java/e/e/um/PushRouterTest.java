/*
 * Simulates a push notification click for a logged-in session saved locally and checks that the
 * click opens the web page for the withdraw record. getPushProvider installs the click handler on
 * PushAgent, so it must run before handleMessage. The started Intent is then taken from
 * Robolectric's queue, and its url is compared with WebUrls.getWithdrawUrl.
 */
package e.e.um;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config2.UserSession;
import app.core.base.util.SpHelper;
import app.router.ServiceProviders;
import app.web.url.WebUrls;
import server.TestBackend;

/** J27: a push notification click opens the page its payload names. */
@RunWith(RobolectricTestRunner.class)
public class PushRouterTest {

    @After
    public void tearDown() {
        // The saved login would otherwise remain in preferences for later tests.
        app.router.ServiceProviders.getLoginInfoProvider().clearLoginInfo();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void clickOpensThePayloadPage() {
        Application app = RuntimeEnvironment.getApplication();
        LoginInfoBean login = new LoginInfoBean();
        login.uid = "u100001";
        login.token = "t";
        UserSession.saveLoginInfo(login);
        SpHelper.putString(app, "loginType", "2");
        ServiceProviders.getLoginInfoProvider().setLoginState("0");
        ServiceProviders.getPushProvider(); // registers the click handling

        UMessage msg = new UMessage();
        // The payload's "page" extra is the only thing that chooses which screen the click opens.
        msg.extra.put("page", PushRouter.PAGE_WITHDRAW_RECORD);
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);

        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("com.ralrobex.lib_base.base.WebViewActivity", started[0].getComponent().getClassName());
        String url = WebUrls.getWithdrawUrl();
        // Both urls are cut at the index of "ctime=" in the expected url, so only the part before
        // that parameter has to match.
        assertEquals(url.substring(0, url.indexOf("ctime=")), started[0].getStringExtra("url").substring(0, url.indexOf("ctime=")));
    }
}
