/*
 * Stores two ad reports, one 3 hours old and one 61 days old, then runs AdReportService once. The
 * fresh report must reach the backend as a lookAd request and leave the store. The expired one
 * must be deleted without being sent. The test waits for the store to empty and checks that
 * exactly one report, "recent", arrived.
 */
package com.ralrobex.lib_report.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.data.dao.AdReportDao;
import app.db.DbManager;
import server.BackendServer;
import server.TestBackend;
import server.UserState;

/** J14/J32: stored ad reports are sent through lookAd and removed once accepted; reports past 60 days are dropped. */
@RunWith(RobolectricTestRunner.class)
public class AdReportServiceTest {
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

    private static AdReportDao.AdReport report(String recordId, long ageMillis) {
        // The report is timestamped ageMillis before now, as a decimal string; every other field
        // is fixed, so only recordId and age tell the two reports apart.
        return new AdReportDao.AdReport("c1", recordId, "15", "reward", "gromore", "h", "1", "0",
                String.valueOf(System.currentTimeMillis() - ageMillis));
    }

    @Test
    public void storedReportsAreResentAndOldOnesDropped() {
        AdReportDao dao = DbManager.getAdReportDao();
        // 3 * 3600_000L is 10,800,000 ms, three hours, well inside the keeping window.
        dao.insertReport(report("recent", 3 * 3600_000L));
        // 61 * 86400_000L is 5,270,400,000 ms, past 60 days; the L suffix keeps the product in
        // long arithmetic, since it exceeds the int range.
        dao.insertReport(report("expired", 61 * 86400_000L));

        // onHandleIntent runs directly on the test thread with a null intent; the sends may finish
        // later, hence the wait.
        Robolectric.buildService(AdReportService.class).create().get().onHandleIntent(null);
        // The store empties only when the recent report is accepted and the expired one is
        // dropped.
        TestBackend.await(() -> dao.getAllReports().isEmpty());

        int sent = 0;
        for (UserState u : server.allUsers()) {
            for (Map<String, String> r : u.adReports) {
                assertEquals("recent", r.get("recordId"));
                assertEquals("lookAd", r.get("m"));
                sent++;
            }
        }
        // Exactly one report arrives across all users, so the expired one was never sent.
        assertEquals(1, sent);
        assertTrue(dao.getAllReports().isEmpty());
    }
}
