/*
 * Shares a web page to WEIXIN through ShareHelper and waits for the listener's onResult. It then
 * calls SharePresenterImpl.share twice with the same type. The first answer is the award passed to
 * showShare. The second must be the refusal message passed to showError. The only server user's
 * coin must equal the first award, showing the award was paid once.
 */
package share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.ShareBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.share.ShareListenerBase;
import server.BackendServer;
import server.TestBackend;
import share2.ShareHelper;

/** J30: a web page shared through the Umeng stand-in succeeds; the share report pays once per type and day. */
@RunWith(RobolectricTestRunner.class)
public class SharePresenterImplTest {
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
    public void shareSucceedsAndIsRewardedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        ShareHelper.shareWeb(activity, "title", "desc", server.url() + "h5/invite.html", "", SHARE_MEDIA.WEIXIN,
                new ShareListenerBase() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // The base listener's onResult still runs, so its own handling is kept
                        // alongside the recording.
                        super.onResult(platform);
                        results.add("success " + platform);
                    }
                });
        TestBackend.await(() -> !results.isEmpty());
        assertEquals("success WEIXIN", results.get(0));

        List<Object> answers = new ArrayList<>();
        SharePresenterImpl presenter = new SharePresenterImpl();
        presenter.attachView(new ShareContract.ShareView() {
            @Override
            public void showShare(ShareBean shareBean) {
                answers.add(shareBean.award);
            }

            @Override
            public void showError(String msg) {
                answers.add(msg);
            }
        });
        presenter.share("invite");
        // Each share waits for its answer before the next one starts, so the second request is
        // always the repeat.
        TestBackend.await(() -> answers.size() == 1);
        presenter.share("invite");
        TestBackend.await(() -> answers.size() == 2);
        assertEquals("今天已经分享过了", answers.get(1));
        // The award arrives as a String, hence the cast and the parse, and a fresh server holds a
        // single user.
        assertEquals(Integer.parseInt((String) answers.get(0)), server.allUsers().iterator().next().coin);
    }
}
