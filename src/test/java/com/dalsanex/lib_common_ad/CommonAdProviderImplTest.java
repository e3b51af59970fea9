/*
 * Robolectric tests of the common ad provider's flows. Each test starts the test backend and a
 * plain AppCompatActivity host, gets the provider from ServiceProviders, and records every
 * callback in events in the order it fires. Reward ads open the PlaceholderAdActivity screen:
 * awaitAdScreen pauses the host behind it, and watchToEndAndClose plays it through, closes it,
 * destroys it and idles. playGroup feeds a hand-built ad group straight into RewardConfigCallback,
 * skipping the backend request, so completeType and code ids can be chosen. tearDown clears the
 * preloader's cache, its completeTypes and the static splash scene ids, since those outlive a
 * test.
 */
package com.dalsanex.lib_common_ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.provider.lib_provider.common_ad.ICommonAdProvider;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;
import com.ralrobex.module_main.R;
import com.ralrobex.module_main.ui.HotRestartSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ad.report.BaseAd;
import app.ad.callback.AdCallback;
import app.ad.callback.RewardAdCallback;
import app.ad.init.AdListenerWrapper;
import app.ad.preload.AdPreloader2;
import app.ad.preload.RewardConfigCallback;
import app.config2.AppState;
import app.router.ServiceProviders;
import server.BackendServer;
import server.TestBackend;
import server.UserState;

/**
 * J13: the ad flows of the provider, from the scene's ad group on the backend stand-in through the
 * ad SDK stand-ins back to the caller. A full-screen ad pauses the host activity, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonAdProviderImplTest {

    private BackendServer server;
    /**
     * Kept so the host can be paused when an ad screen covers it.
     */
    private ActivityController<AppCompatActivity> hostController;
    private AppCompatActivity host;
    private ICommonAdProvider provider;
    /**
     * Callback names in firing order, with reward verification written as reward:true or
     * reward:false.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        hostController = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = hostController.get();
        provider = ServiceProviders.getCommonAdProvider();
        idle(); // the GroMore config loads
    }

    @After
    public void tearDown() {
        // AdPreloader2 is a singleton, so anything cached or recorded in one test would otherwise
        // reach the next.
        AdPreloader2.getInstance().adCache.clear();
        AdPreloader2.getInstance().completeTypes.clear();
        AppState.sceneIdStart1 = null;
        AppState.sceneIdStart2 = null;
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void showAdPlaysTheScenesRewardVideoAndReportsIt() {
        provider.showAd("video_task", host, popupCallback());
        watchToEndAndClose(awaitAdScreen());

        // One full video gives load, a verified reward, then success, in exactly that order.
        assertEquals(Arrays.asList("loaded", "reward:true", "success"), events);
        // The look-ad report reaches the server asynchronously, so it is awaited before its fields
        // are read.
        TestBackend.await(() -> report("lookAdReport") != null);
        assertEquals("video_task", report("lookAdReport").get("sceneId"));
        assertEquals("1", report("lookAdReport").get("valid"));
        // the ad's close report goes to the click-report service
        Map<String, String> close = clickReport("video", "300");
        // The ad id is the scene id with local_ in front, video_task giving local_video_task.
        assertEquals("local_video_task", close.get("ad_id"));
        assertEquals("1", close.get("valid"));
    }

    @Test
    public void rewardSceneWithTwoAdsPlaysBothAndReportsSuccess() {
        // A group of completeType "2" with two playable ads, both of which must be watched.
        playGroup(group("2", ad("video", "r1"), ad("video", "r2")));

        watchToEndAndClose(awaitAdScreen());
        // After the first of the two ads, no success has fired yet.
        assertFalse(events.contains("success"));
        watchToEndAndClose(awaitAdScreen());

        assertEquals(Collections.singletonList("success"), outcomes());
        // Only two screens open; nothing further starts after the second.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void firstAdFailingWithCompleteType1ReportsFailure() {
        // the SDK cannot load an ad without a code id
        playGroup(group("1", ad("video", ""), ad("video", "r2")));

        // A screen still opens, and after it is watched the only outcome is error, never success.
        watchToEndAndClose(awaitAdScreen());

        assertEquals(Collections.singletonList("error"), outcomes());
    }

    @Test
    public void preloadedRewardAdIsUsedByNextShow() {
        provider.preloadVideoAd(host, "video_pre");
        // adCache maps a scene id to its loaded ads; the preload is done once the entry exists.
        TestBackend.await(() -> AdPreloader2.getInstance().adCache.containsKey("video_pre"));
        BaseAd preloaded = AdPreloader2.getInstance().adCache.get("video_pre").get(0);
        idle();

        provider.showAd("video_pre", host, popupCallback());
        // no new ad group request: the preloaded ad opens at once
        assertNotNull(shadowOf(host).peekNextStartedActivity());
        // Showing takes the entry out of the cache, so a preloaded ad serves one show only.
        assertFalse(AdPreloader2.getInstance().adCache.containsKey("video_pre"));
        watchToEndAndClose(awaitAdScreen());

        assertEquals(Arrays.asList("loaded", "reward:true", "success"), events);
        // The ad that was preloaded is the one that was shown and closed.
        assertTrue(preloaded.isClosed());
    }

    @Test
    public void bannerAddsItsViewToTheContainer() {
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        provider.loadAd("flow_dialog", host, container, new RewardAdCallback() {
            @Override
            public void onSuccess() {
                events.add("success");
            }
        });
        // Both the view and the success callback arrive asynchronously, so the wait needs both.
        TestBackend.await(() -> container.getChildCount() > 0 && !events.isEmpty());

        // The container's first child is the native ad frame that holds the placeholder view.
        TTNativeAdView frame = (TTNativeAdView) container.getChildAt(0);
        assertNotNull(frame.findViewById(R.id.ad_placeholder_view));
        assertEquals(Collections.singletonList("success"), events);
    }

    @Test
    public void hotRestartSplashAdClosesTheSplashWhenDismissed() {
        // The splash reads its scene ids from these static fields, which tearDown clears.
        AppState.sceneIdStart1 = "splash_hot";
        AppState.sceneIdStart2 = "splash_hot";
        ActivityController<HotRestartSplashActivity> splash = Robolectric.buildActivity(HotRestartSplashActivity.class).setup();
        ViewGroup container = HotRestartSplashActivity.getContainer(splash.get());
        TestBackend.await(() -> container.findViewById(R.id.ad_placeholder_view) != null);
        idle();
        // With the ad on screen, the splash stays open until the ad's show time has elapsed.
        assertFalse(splash.get().isFinishing());

        // Advancing by SHOW_MILLIS lets the splash ad run out and dismiss itself, which finishes
        // the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GMSplashAd.SHOW_MILLIS));

        assertTrue(splash.get().isFinishing());
    }

    private void playGroup(AdGroupBean group) {
        // The cast needs the provider to be a CommonAdProviderImpl; the wrapper passes the ad
        // events on to popupCallback, which fills events.
        new RewardConfigCallback(AdPreloader2.getInstance(), host,
                new AdListenerWrapper((CommonAdProviderImpl) provider, popupCallback(), host), "scene")
                .onAdGroupLoaded(group);
    }

    private AdCallback popupCallback() {
        return new AdCallback() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }

            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onError() {
                events.add("error");
            }

            @Override
            public void onRewardVerify(boolean verify) {
                events.add("reward:" + verify);
            }
        };
    }

    private List<String> outcomes() {
        // Keeps only success and error entries, in order and with repeats, so a test can assert
        // exactly one outcome.
        List<String> out = new ArrayList<>(events);
        out.retainAll(Arrays.asList("success", "error"));
        return out;
    }

    /**
     * Returns the first report, across all users, whose m field names the method, or null while
     * none has arrived.
     */
    private Map<String, String> report(String method) {
        for (UserState user : server.allUsers()) {
            for (Map<String, String> r : user.adReports) {
                if (method.equals(r.get("m"))) return r;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> clickReport(String adType, String action) {
        Intent sent;
        // Each started service is taken off the queue; non-matching ones are dropped, and null
        // comes back when the queue runs dry.
        while ((sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // The report parameters travel as a serializable map under the getParams extra.
            Map<String, String> r = (Map<String, String>) sent.getSerializableExtra("getParams");
            if (r != null && adType.equals(r.get("ad_type")) && action.equals(r.get("action"))) return r;
        }
        return null;
    }

    /** The ad screen the host opened; the host is paused behind it. */
    private ActivityController<PlaceholderAdActivity> awaitAdScreen() {
        Intent[] intent = new Intent[1];
        TestBackend.await(() -> (intent[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(PlaceholderAdActivity.class.getName(), intent[0].getComponent().getClassName());
        // With two ads in a row the host is already paused by the first screen, so it is paused
        // only while still resumed.
        if (host.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            hostController.pause();
        }
        return Robolectric.buildActivity(PlaceholderAdActivity.class, intent[0]).setup();
    }

    private void watchToEndAndClose(ActivityController<PlaceholderAdActivity> screen) {
        // Idling the full video length lets the video reach its end before close is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaceholderAdActivity.VIDEO_MILLIS));
        screen.get().findViewById(R.id.ad_placeholder_close).performClick();
        screen.pause().stop().destroy();
        // Runs the close callbacks posted to the main looper before the test reads events.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AdGroupBean group(String completeType, AdGroupBean.AdConfig... ads) {
        AdGroupBean bean = new AdGroupBean();
        bean.completeType = completeType;
        bean.adGroupList = new ArrayList<>(Arrays.asList(ads));
        return bean;
    }

    /**
     * Builds an ad entry for the gromore platform on the scene slot; an empty codeId makes the
     * load fail, which firstAdFailingWithCompleteType1ReportsFailure relies on.
     */
    private static AdGroupBean.AdConfig ad(String adType, String codeId) {
        AdGroupBean.AdConfig c = new AdGroupBean.AdConfig();
        c.adSlot = "scene";
        c.platform = "gromore";
        c.adType = adType;
        c.codeId = codeId;
        c.isTouch = "0";
        c.isWait = "0";
        return c;
    }
}
