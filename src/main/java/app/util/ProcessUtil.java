/*
 * Asks ActivityManager about running processes to name the current process and to tell whether any
 * of this app's processes is in the foreground. Both methods handle a missing service or a null
 * process list, the first by falling back to the application's declared process name and the
 * second by answering false.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Process name and foreground state of this app.
 */
public class ProcessUtil {

    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    // Matches on this process's pid from Process.myPid.
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // Used when the pid is not found or the list is unavailable; this is the name from the
        // application info.
        return context.getApplicationInfo().processName;
    }

    /**
     * True when a process of this app is the foreground process.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String pkg = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The prefix test also counts secondary processes named after the package with a
            // suffix, such as "package:remote".
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName != null && info.processName.startsWith(pkg)) {
                return true;
            }
        }
        return false;
    }
}
