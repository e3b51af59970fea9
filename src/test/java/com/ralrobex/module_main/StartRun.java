/*
 * Drives one scripted session of the app under Robolectric so a person can watch it step by step.
 * It starts the in-process test backend and copies the -D system properties onto its switches. It
 * then launches the app through AppHost with a device calendar and plays the comma-separated
 * -Dtaps list one entry at a time, sending each entry to the matching AppHost call. After every
 * step, show prints the app and backend state and saves a numbered screenshot. The loop stops
 * early once no activity is left. resetRouter then clears the routing and RxJava globals so a
 * later test in the same JVM starts fresh.
 */
package com.ralrobex.module_main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ralrobex.beltevio_api.bean.main.DailySignAwardBean;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import server.BackendServer;
import server.TestBackend;

/**
 * The start command (README "Start"): runs the app under Robolectric from the manifest's launcher
 * activity with the backend stand-in on this machine, makes the taps given in -Dtaps (comma
 * separated: a view id name ("id*N": N quick taps), "text:X" = the view seen showing text X,
 * ("id#N", "text:X#N": the Nth of several shown), "tab:N" = tab N of the bottom tab bar, "drag:id" = a finger dragged across that view,
 * "type:id=text" = that text typed into the field ("@sms": the code that the backend stand-in
 * sent by SMS), "back", "home" = background and back after 1 s ("home:N": N s),
 * "wait", "allow"/"deny" = the answer to the pending permission request, "pick" = the gallery's,
 * camera's or crop screen's answer to the app's pending picture request, "push:{json}" = a tap on
 * a push notification with these custom fields, or "route:/group/path?key=value" for a screen or
 * fragment nothing opens, with its extras ("@signAward": the last sign award of the stand-in)),
 * and after each step prints the top activity and its visible texts, the latest toast, the reports
 * the backend stand-in got, the device calendar's events and reminders, and writes
 * target/start/step-NN.png. -Dreview=1 turns the stand-in's review switch on;
 * -Dlatest=N: the newest app version the backend stand-in offers; -Dunlock=full: its
 * return-from-background type (a full-screen ad alone); -DcardStyle=1: its scratch-card style. The
 * device has a calendar (AppHost.DeviceCalendar). The backend stand-in runs in this process
 * (server.TestBackend) and stays up until the run ends. The Application is created by the host, after
 * its clock hooks (LazyApplication), and the run's activities and services are closed at its end. Not matched by the
 * test name patterns, so only -Dtest=StartRun runs it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    /**
     * Runs after the test even when it fails. ARouter and RxJavaPlugins hold static state that
     * would otherwise carry into the next test in this JVM.
     */
    @After
    public void resetRouter() {
        // ARouter's destroy only acts in debug mode, so debug is switched on first.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        RxJavaPlugins.reset();
    }

    @Test
    public void run() throws Exception {
        // The backend is up before the app launches, and its fields below are set before launch so
        // the app's first requests already see them.
        BackendServer server = TestBackend.start();
        // Integer.getInteger falls back to the backend's own default when -Dlatest is absent or
        // not a number.
        server.latestVersionCode = Integer.getInteger("latest", server.latestVersionCode);
        System.out.println("backend stand-in: " + server.url());
        server.reviewGlobal = System.getProperty("review", server.reviewGlobal); // -Dreview=1: the operator's review switch
        // Each System.getProperty keeps the backend's current value when its property is not
        // given.
        server.unlockType = System.getProperty("unlock", server.unlockType);
        server.scrapStyle = System.getProperty("cardStyle", server.scrapStyle);
        AppHost host = new AppHost(true).withCalendar().launch();
        // Step 0 is the state right after launch. Each tap then takes the next number, which also
        // names its screenshot file.
        int step = 0;
        show(host, server, step++, "start");
        String taps = System.getProperty("taps", "");
        // An empty -Dtaps splits into one empty string, which is skipped below, so the run shows
        // only the start state. Blank entries such as the middle of "a,,b" are skipped the same
        // way.
        for (String tap : taps.split(",")) {
            tap = tap.trim();
            if (tap.isEmpty()) {
                continue;
            }
            // Stays true for actions that cannot miss (back, home, push, wait, route). Only the
            // lookups can set it false, and false picks the reason added to the step title.
            boolean done = true;
            if (tap.equals("back")) {
                host.back();
            } else if (tap.equals("home")) {
                host.background(1000);
            } else if (tap.startsWith("home:")) {
                // "home:3" backgrounds the app for 3000 ms. A non-number after the colon throws
                // NumberFormatException and ends the run.
                host.background(1000L * Integer.parseInt(tap.substring("home:".length())));
            } else if (tap.equals("allow") || tap.equals("deny")) {
                done = host.answerPermissions(tap.equals("allow"));
            } else if (tap.startsWith("push:")) {
                host.push(tap.substring("push:".length()));
            } else if (tap.equals("pick")) {
                done = host.pick();
            } else if (tap.equals("wait")) {
                host.settle();
            } else if (tap.startsWith("tab:")) {
                done = host.tapChild("tab_layout_bottom", Integer.parseInt(tap.substring("tab:".length())));
            } else if (tap.startsWith("drag:")) {
                done = host.drag(tap.substring("drag:".length()));
            } else if (tap.startsWith("type:")) {
                // Splits at the first '=' only, so the typed text may itself contain '='.
                // "type:phone" with no '=' types an empty string.
                String[] field = tap.substring("type:".length()).split("=", 2);
                String text = field.length > 1 ? field[1] : "";
                if (text.equals("@sms")) { // the code the backend stand-in sent by SMS and still holds
                    // reduce keeps the last value the outbox map yields. An empty outbox types "".
                    text = server.smsOutbox.values().stream().reduce((a, b) -> b).orElse("");
                }
                done = host.type(field[0], text);
            } else if (tap.startsWith("route:")) {
                // "@signAward": the sign award bean of the backend stand-in's last dailySignAward answer
                String answer = server.lastAnswer.get("App_Sign/dailySignAward");
                // The extra named "@signAward" carries the parsed award, or null when no
                // dailySignAward answer has been recorded yet.
                host.route(tap.substring("route:".length()), "@signAward",
                        answer == null ? null : new Gson().fromJson(answer, DailySignAwardBean.class));
            } else {
                // Any other entry is a view id. "btn*3" splits into "btn" and "3" for three quick
                // taps, and a plain id taps once.
                String[] quick = tap.split("\\*", 2); // "id*N": N quick taps
                done = host.tap(quick[0], quick.length > 1 ? Integer.parseInt(quick[1]) : 1);
            }
            // A missed step's title says why: "pick" had no pending picture request; otherwise the
            // view, with its "*N" suffix cut off, was either disabled or not on screen.
            show(host, server, step++, done ? tap : tap + (tap.equals("pick") ? " (no picture asked for)"
                    : host.disabled(tap.split("\\*")[0]) ? " (disabled: the tap does nothing)" : " (no such view on screen)"));
            // Once no activity is left, later taps have nothing to act on.
            if (host.ended()) {
                break;
            }
        }
        host.close();
    }

    /** The device calendar's rows as last printed. */
    private static java.util.List<String> calendarShown = new java.util.ArrayList<>();

    /**
     * Prints one step's report: the counters, the backend call names, the calendar when it
     * changed, then the top activity, its texts, the toast and the screenshot. When the app has
     * ended, it prints one end line instead of the last four.
     */
    private static void show(AppHost host, BackendServer server, int step, String what) throws Exception {
        System.out.println("---- step " + step + ": " + what);
        System.out.println("services run: " + host.serviceIntents.size() + ", backend got pv reports: "
                + server.pvReports.size() + ", click reports: " + server.clickReports.size()
                + ", services running: " + host.services.keySet());
        System.out.println("activities started: " + host.started);
        // TreeSet sorts the call names, so the line lists them in the same order on every step.
        System.out.println("backend calls: " + new java.util.TreeSet<>(server.lastQuery.keySet()));
        java.util.List<String> calendar = host.calendar();
        // Printed only when the list differs from the last one printed, so unchanged steps stay
        // short. The field starts empty, so an empty calendar is never printed.
        if (!calendar.equals(calendarShown)) {
            calendarShown = calendar;
            System.out.println("device calendar: " + calendarShown);
        }
        // With no activity left there is no top activity or view to capture.
        if (host.ended()) {
            System.out.println("app ended: no activity left");
            return;
        }
        System.out.println("top activity: " + host.top().getClass().getName());
        System.out.println("visible texts: " + host.visibleTexts());
        // Only asked once some toast has been shown. The same latest toast repeats on later steps
        // until a newer one appears.
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > 0) {
            System.out.println("latest toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        // %02d pads the step number, so step 7 writes target/start/step-07.png and the files sort
        // in step order up to 99.
        File png = host.screenshot(new File(String.format("target/start/step-%02d.png", step)));
        System.out.println("screenshot: " + png.getPath());
    }
}
