/*
 * Robolectric test that hosts the review-mode mine fragment in an empty activity against a test
 * backend started for each test. It writes a 4096-byte file into the app's cache directory so
 * clearing the cache has something to delete. It waits for the nickname the server supplies, then
 * taps the cache row: the size label must read "0 KB" at once, while the file's removal is only
 * awaited. It then taps the agreement row and waits for the web page activity with the user
 * agreement URL. The server is stopped and ARouter torn down after every test.
 */
package com.beltevio.module_wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltevio.module_wallet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.web.url.WebUrls;
import server.BackendServer;
import server.TestBackend;

/** J24: the review-mode mine page shows the user, clears the cache and opens the agreement. */
@RunWith(RobolectricTestRunner.class)
public class ReviewMineFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
        // ARouter's destroy only acts in debug mode, so debug is switched on first; without it the
        // router would keep its state into the next test.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * An empty activity whose content view receives the fragment under test.
     */
    public static class Host extends FragmentActivity {
    }

    @Test
    public void showsTheUserClearsTheCacheAndOpensTheAgreement() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ReviewMineFragment fragment = new ReviewMineFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on the following
        // lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TextView nick = fragment.getView().findViewById(R.id.tv_nick);
        // The nickname arrives from the server asynchronously, so it is polled for rather than
        // asserted once.
        TestBackend.await(() -> "游客".equals(nick.getText().toString()));

        fragment.getView().findViewById(R.id.ll_cache).performClick();
        assertEquals("0 KB", ((TextView) fragment.getView().findViewById(R.id.tv_cache)).getText().toString());
        // The label changes before the file is gone, so the deletion is awaited instead of
        // asserted right after the click.
        TestBackend.await(() -> !cached.exists());

        fragment.getView().findViewById(R.id.ll_agreement).performClick();
        // The route goes through the interceptors first, off the main thread.
        Intent[] web = new Intent[1];
        // Assigning inside the condition keeps the intent that ended the wait for the checks
        // below.
        TestBackend.await(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.ralrobex.lib_base.base.WebViewActivity", web[0].getComponent().getClassName());
        assertEquals(WebUrls.getUserAgreementUrl(), web[0].getStringExtra("url"));
        assertFalse(cached.exists());
    }
}
