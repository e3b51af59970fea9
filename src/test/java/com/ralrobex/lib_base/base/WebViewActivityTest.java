/*
 * Opens web pages the way other modules do, through RouteNavigator.openWebView, then builds the
 * WebViewActivity that the route started. The first test covers a custom-protocol link. The
 * activity finishes in onCreate and posts one RxBus event carrying the link. The second test
 * covers an APK link. The page asks for confirmation on mobile data, then starts
 * DownloadFileService, which the test runs by hand until the file is on disk. The completion
 * notification must then open InstallApkActivity with that file. Each test starts its own backend
 * and resets ARouter afterwards.
 */
package com.ralrobex.lib_base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrobex.beltevio_api.bean.CustomProtocolBean;
import com.ralrobex.lib_base.R;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.lib_common.rxbus.RxEvent;
import com.ralrobex.lib_report.service.DownloadFileService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core2.AppStatus;
import app.router.RouteNavigator;
import io.reactivex.disposables.Disposable;
import server.BackendServer;
import server.TestBackend;

/** J7: web pages opened by their route, the custom protocol hand-off and an APK link's download and install. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private BackendServer server;
    /**
     * Robolectric's application, used to read which activities and services the app asked to
     * start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        AppStatus.getInstance().setStatus(1); // the app runs (MainActivity sets it)
    }

    @After
    public void tearDown() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Opens the page by its route and creates it (the framework goes no further when onCreate finishes it). */
    private ActivityController<WebViewActivity> open(String url) {
        RouteNavigator.openWebView(url, "", "test");
        Intent[] started = new Intent[1];
        // Route interceptors run off the test thread, so the intent appears only later; the
        // one-element array lets the polling lambda hand the intent out, since a lambda cannot
        // assign a local variable.
        TestBackend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null); // after the route interceptors
        assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, started[0]).create();
        // A page that finished in onCreate is returned after create alone; moving a finishing
        // activity further through its lifecycle is not what Android would do.
        return page.get().isFinishing() ? page : page.start().postCreate(null).resume().visible();
    }

    @Test
    public void customProtocolLinkIsHandedToTheAppAndThePageCloses() {
        List<Object> events = new ArrayList<>();
        // The subscription starts before the page opens because the event is posted during
        // onCreate; it is disposed right after so later events are not counted.
        Disposable d = RxBus.getDefault().toObservable(RxEvent.class).subscribe(events::add);
        ActivityController<WebViewActivity> page = open("redirectapp://walk?tab=new_walk");
        d.dispose();
        assertTrue(page.get().isFinishing());
        // Exactly one event: the link is handed over once and nothing else is posted on the bus in
        // between.
        assertEquals(1, events.size());
        CustomProtocolBean bean = (CustomProtocolBean) ((RxEvent) events.get(0)).getObject();
        assertEquals("redirectapp://walk?tab=new_walk", bean.task.url);
    }

    @Test
    public void apkLinkOnMobileDataAsksThenDownloadsAndItsNotificationOpensTheInstaller() {
        ActivityController<WebViewActivity> page = open(server.url() + "h5/luckshop/index.html");
        String apk = server.url() + "files/app-2.apk";
        // The APK link is fed to the page's WebViewClient as if the page had navigated to it.
        WebViewActivity.getWebView(page.get()).getWebViewClient().shouldOverrideUrlLoading(WebViewActivity.getWebView(page.get()), apk);
        // Idling the main looper lets the page show its mobile-data confirmation dialog before the
        // test clicks it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick(); // "current_4g" confirm

        Intent download;
        // Intents from earlier services stay queued ahead of the download's, so they are drained
        // until the first DownloadFileService intent.
        do {
            download = shadowOf(app).getNextStartedService(); // the report services come first
        } while (!DownloadFileService.class.getName().equals(download.getComponent().getClassName()));
        DownloadFileService service = Robolectric.buildService(DownloadFileService.class, download).create().get();
        // onHandleIntent is called on the test thread; the download itself may finish on another
        // thread, hence the wait that follows.
        service.onHandleIntent(download);
        File file = new File(download.getStringExtra("path"), "app-2.apk");
        // DownloadFileService.downloadingUrls holds a URL while its download runs, so its removal
        // marks the end of the download.
        TestBackend.await(() -> !DownloadFileService.downloadingUrls.contains(apk));
        assertTrue(file.exists());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted is taken to be the finished download's.
        Notification done = shadowOf(nm).getAllNotifications().get(0);
        // The notification's content PendingIntent keeps the intent it wraps; the test checks that
        // it targets InstallApkActivity and carries the file's path under "apkFile".
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(InstallApkActivity.class.getName(), install.getComponent().getClassName());
        assertEquals(file.toString(), install.getStringExtra("apkFile"));
        assertNotNull(Robolectric.buildActivity(InstallApkActivity.class, install).setup().get());
    }
}
