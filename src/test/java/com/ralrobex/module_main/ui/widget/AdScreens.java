/*
 * Helps dialog tests get past reward videos. The tested activity starts the ad SDK's
 * PlaceholderAdActivity, and these helpers find that start among the recorded intents, play the
 * placeholder to its end, and skip it when looking for the dialog's next screen. Both work on
 * Robolectric's main looper and on the started-activity queue, where every read consumes one
 * intent.
 */
package com.ralrobex.module_main.ui.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.PlaceholderAdActivity;
import com.ralrobex.module_main.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.TestBackend;

/** Test help for the dialogs' reward videos (the ad SDK stand-in's placeholder screen). */
final class AdScreens {

    /**
     * Advances the paused main looper's clock by millis and runs everything that falls due in that
     * time.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Plays the reward video opened from the host to its end and closes it; the ad screen covers the host meanwhile. */
    static void watchVideo(ActivityController<? extends Activity> host) {
        Activity from = host.get();
        Intent[] ad = new Intent[1];
        // getNextStartedActivity removes what it returns, so intents started before the ad are
        // dropped while waiting.
        TestBackend.await(() -> (ad[0] = shadowOf(from).getNextStartedActivity()) != null
                && PlaceholderAdActivity.class.getName().equals(ad[0].getComponent().getClassName()));
        // The host is paused while the ad covers it and resumed once the ad is closed.
        host.pause();
        ActivityController<PlaceholderAdActivity> screen = Robolectric.buildActivity(PlaceholderAdActivity.class, ad[0]).setup();
        // VIDEO_MILLIS of idle time lets the video play to its end before close is tapped.
        idleFor(PlaceholderAdActivity.VIDEO_MILLIS);
        screen.get().findViewById(R.id.ad_placeholder_close).performClick();
        screen.pause().stop().destroy();
        host.resume();
    }

    /** The next activity the host started, skipping the ad screens. */
    static Intent nextStarted(Activity host) {
        Intent[] next = new Intent[1];
        // Ad intents met on the way are consumed and discarded.
        TestBackend.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null
                && !PlaceholderAdActivity.class.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    private AdScreens() {
    }
}
