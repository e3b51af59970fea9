/*
 * Turns a screen-off broadcast into the app-wide force-splash flag.
 */
package analytics.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.App;

/**
 * Registered for screen-off by the main screen and the notification service: after the screen
 * was off, the next return to the app shows the unlock splash whatever the time spent away
 * (HotRestartSplashActivity clears the flag again).
 */
public class ScreenOffReceiver extends BroadcastReceiver {
    public final Context owner;

    public ScreenOffReceiver(Context owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action check ignores any other broadcast delivered here, and the null check leaves
        // the flag unset when no App instance exists yet.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && App.getInstance() != null) {
            App.getInstance().setForceSplashAd(true);
        }
    }
}
