/*
 * Checks click and page-view reporting through the report services, which this test runs by hand
 * from the intents the app started. In the click test the report URL first points where sending
 * fails, so the report is kept in the ping table. The test then starts the backend and sends a
 * second report. It waits until both arrive, then checks that the kept row is gone and the
 * signature matches ApiHelper.getSig over the other parameters. The page-view test opens
 * LoginActivity and checks that its "origin" view is reported exactly once.
 */
package com.ralrobex.lib_report.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.ralrobex.beltevio_api.net.ApiHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.core.base.util.SpHelper;
import app.core2.AppConstants;
import app.core2.AppStatus;
import app.data.dao.PingDao;
import app.db.DbHelper;
import app.router.RouteNavigator;
import server.BackendServer;
import server.TestBackend;

/** J14: a click report reaches the report URL signed with the common parameters; one sent while
 *  the backend was down is kept and sent after the next success. */
@RunWith(RobolectricTestRunner.class)
public class ReportServiceTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The privacy-authorized flag is stored as "1" before any service or provider is used.
        SpHelper.put(app, "sp_authorized_privacy", "1");
    }

    @After
    public void tearDown() {
        // server stays null until a test starts it, so a test that fails before that point has
        // nothing to stop.
        if (server != null) server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Runs the report service on each intent started so far, as the system would. */
    private void runStartedServices() {
        Intent started;
        // Drains every started service intent; only ReportService and PVReportService are run, and
        // the rest are discarded.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (ReportService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(ReportService.class, started).create().get().onHandleIntent(started);
            } else if (PVReportService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(PVReportService.class, started).create().get().onHandleIntent(started);
            }
        }
    }

    private boolean received(String slot) {
        // Pending services run first, so a report queued since the last look is sent before the
        // backend's list is checked.
        runStartedServices();
        for (Map<String, String> r : server.clickReports) {
            if (slot.equals(r.get("slot_id"))) return true;
        }
        return false;
    }

    private static Map<String, String> click(String slot) {
        Map<String, String> params = new HashMap<>();
        params.put("path", "test");
        params.put("slot_id", slot);
        return params;
    }

    /** Kept reports of this slot (the app's own start-up reports may be kept too). */
    private long storedPings(String slot) {
        // Counts ping rows whose stored GET parameters contain the JSON fragment
        // "slot_id":"<slot>"; slot names such as "while_down" keep the LIKE pattern from matching
        // other rows.
        return DatabaseUtils.queryNumEntries(DbHelper.getDatabase(), PingDao.TABLE_NAME,
                PingDao.COLUMN_GET_PARAMS + " LIKE ?", new String[]{"%\"slot_id\":\"" + slot + "\"%"});
    }

    @Test
    public void clickIsSignedAndKeptWhileBackendIsDown() throws Exception {
        // The report provider is resolved through its ARouter path, as other modules get it.
        ReportServiceProvider provider = RouteNavigator.navigateTo("/report/reportservice");
        // the backend is down: the report is kept
        AppConstants.AppSettings.clickReportUrl = "http://127.0.0.1:9/report/click";
        provider.reportClick(click("while_down"));
        TestBackend.await(() -> {
            runStartedServices();
            return storedPings("while_down") == 1;
        });

        // From here on sends succeed, and the success is what makes the kept report go out again.
        server = TestBackend.start();
        provider.reportClick(click("after_up"));
        // the success resends the kept report
        TestBackend.await(() -> received("after_up") && received("while_down"));
        // Once resent, the kept row is deleted.
        assertEquals(0, storedPings("while_down"));

        Map<String, String> up = null;
        for (Map<String, String> r : server.clickReports) {
            if ("after_up".equals(r.get("slot_id"))) up = r;
        }
        assertNotNull(up);
        assertEquals("200", up.get("action"));
        assertTrue(up.containsKey("device_id") && up.containsKey("channel") && up.containsKey("app_id") && up.containsKey("ctime"));
        // Removing sig and recomputing it over all the remaining parameters must reproduce it, so
        // every parameter the backend received is covered by the signature.
        Map<String, Object> signed = new HashMap<>(up);
        String sig = (String) signed.remove("sig");
        assertFalse(sig.isEmpty());
        assertEquals(ApiHelper.getSig(signed), sig);
    }

    @Test
    public void pageViewIsReportedOncePerPageShown() throws Exception {
        server = TestBackend.start();
        AppStatus.getInstance().setStatus(1);
        // Opening the login screen makes the app report a page view with path "origin".
        Robolectric.buildActivity(com.ralrobex.user.ui.LoginActivity.class).setup();
        TestBackend.await(() -> {
            runStartedServices();
            return server.pvReports.stream().anyMatch(r -> "origin".equals(r.get("path")));
        });
        // Waiting on the wall clock and running services again would send any duplicate report, so
        // the count of 1 shows the view was reported once.
        Thread.sleep(300);
        runStartedServices();
        assertEquals(1, server.pvReports.stream().filter(r -> "origin".equals(r.get("path"))).count());
        assertTrue(server.pvReports.get(0).containsKey("device_id"));
    }
}
