/*
 * Counts the activities currently started across the app and reports foreground/background
 * changes. onActivityStarted raises the count, clears the static flag a and calls the listener's
 * b(). onActivityStopped lowers the count and, when it reaches zero, sets a and calls a().
 */
package com.bytedance.sdk.openadsdk.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class a_2 implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of started-but-not-stopped activities; the stop handler treats exactly zero as
     * "nothing visible".
     */
    public int b = 0;
    // true once no activity is started any more, false while one is
    public static volatile boolean a = false;
    public a_3 c;

    /**
     * Listener set through a(a_3): b() runs on every activity start, a() only when the last
     * started activity stops.
     */
    public interface a_3 {

        void a();

        void b();

    }

    public Boolean a() {
        return a;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        b++;
        a = false;
        // Listener is optional, so a null listener only skips the notification while the count and
        // flag still update.
        if (c != null) {
            c.b();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        b--;
        if (b == 0) {
            a = true;
            if (c != null) {
                c.a();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    public void a(a_3 c) {
        this.c = c;
    }

}
