/*
 * Helpers shared by the backend tests. start launches the server and rewrites the static
 * AppConstants URLs before refreshing the network manager, so that requests go to it. await and
 * take let a test wait on the main thread for answers that arrive from other threads.
 */
package server;

import android.os.Looper;

import com.ralrobex.beltevio_api.net.NetWorkManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.core2.AppConstants;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in in-process on a free port and points the app's settings at it.
 */
public final class TestBackend {

    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.startOnFreePort();
        AppConstants.AppSettings.baseUrl = server.url();
        AppConstants.AppSettings.pvReportUrl = server.url() + "report/pv";
        AppConstants.AppSettings.clickReportUrl = server.url() + "report/click";
        AppConstants.Api.BASE_URL = server.url() + "api.php";
        // The refresh comes after all the fields are set, so the network manager picks up the new
        // base URL.
        NetWorkManager.refreshBaseUrl();
        return server;
    }

    /** Runs the main looper until condition holds (results arrive from the io thread). */
    public static void await(BooleanSupplier condition) {
        // The ten-second limit is wall-clock time. The condition is checked before any idling, so
        // one that already holds returns at once. Each further round idles the main looper and
        // then sleeps 10 ms so other threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for an answer in slot[0] (a view callback puts it there), takes it out and returns it. */
    public static Object take(Object[] slot) {
        await(() -> slot[0] != null);
        Object answer = slot[0];
        // Clearing the slot lets the same array wait for the next answer; otherwise the next take
        // would return the old value at once.
        slot[0] = null;
        return answer;
    }

    private TestBackend() {
    }
}
