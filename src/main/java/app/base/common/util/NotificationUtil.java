/*
 * Reports through the compat manager whether the user allows this app's notifications.
 */
package app.base.common.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification permission state.
 */
public class NotificationUtil {

    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
