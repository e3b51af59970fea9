package com.ralrobex.lib_common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import android.support.annotation.NonNull;
import android.support.annotation.Size;

import app.core.base.util.SpHelper;

import java.util.ArrayList;
import java.util.List;

public class EasyPermission {
    public static final String TAG = "EasyPermission";
    public static final String PERMISSION_REQUESTED_KEY = "easy_permission_permission_requested";

    /**
     * Request a set of permissions. If all of them are already granted, the granted
     * callback of the activity is invoked directly.
     *
     * @param activity    The activity requesting the permissions.
     * @param requestCode request code result will return
     * @param perms       One ore more permission to request.
     */
    public static void requestPermissions(@NonNull Activity activity,
                                          int requestCode, @NonNull @Size(min = 1) String... perms) {
        // When everything is already granted, no system dialog is shown. An all-granted result
        // goes straight to the activity's PermissionCallbacks.
        if (hasPermissions(activity, perms)) {
            notifyPermissionsGranted(activity, requestCode, perms);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            // Recorded after asking, so somePermissionPermanentlyDenied can tell a never-asked
            // permission from a refused one.
            saveRequestedPermissions(activity, perms);
        }
    }

    public static void requestPermissions(@NonNull Fragment fragment,
                                          int requestCode,
                                          @NonNull @Size(min = 1) String... perms) {

        // Grants are checked against the fragment's activity, while the request record is stored
        // through the fragment's context.
        if (hasPermissions(fragment.getActivity(), perms)) {
            notifyPermissionsGranted(fragment, requestCode, perms);
        } else {
            fragment.requestPermissions(perms, requestCode);
            saveRequestedPermissions(fragment.getContext(), perms);
        }
    }

    /**
     * All requested names are kept in one preference string with no separator, and presence is
     * tested by substring. Each name is checked only against the string as it was before this
     * call.
     */
    public static void saveRequestedPermissions(Context context, String... perms) {
        String permissions = (String) SpHelper.get(context, PERMISSION_REQUESTED_KEY, "");
        StringBuilder permissionRequested = new StringBuilder(permissions);
        for (String permission : perms) {
            if (!permissions.contains(permission)) {
                permissionRequested.append(permission);
            }
        }
        SpHelper.put(context, PERMISSION_REQUESTED_KEY, permissionRequested.toString());
    }

    /**
     * Returns true if some of the permissions were requested before and the system
     * will not show a rationale for at least one of them.
     *
     * @param host the activity to check with
     * @param perm the permissions to check
     */
    public static boolean somePermissionPermanentlyDenied(@NonNull Activity host,
                                                          @NonNull String... perm) {
        //has never show permission request dialog
        if (!hasRequestedPermissions(host, perm)) {
            return false;
        }

        // The rationale check also returns false for a permission never asked, which is why the
        // stored record is checked first. Once a request is on record, false for any one
        // permission is enough to count as permanently denied.
        for (String aPerm : perm) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, aPerm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean somePermissionPermanentlyDenied(@NonNull Fragment host,
                                                          @NonNull String... perm) {
        // Same rule as the activity version, with the record read through the fragment's context.
        if (!hasRequestedPermissions(host.getContext(), perm)) {
            return false;
        }

        for (String aPerm : perm) {
            if (!host.shouldShowRequestPermissionRationale(aPerm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any one of perm was recorded, not all of them.
     */
    public static boolean hasRequestedPermissions(Context context, String... perm) {
        String permissionsRequested = (String) SpHelper.get(
                context,
                PERMISSION_REQUESTED_KEY,
                ""
        );
        for (String p : perm) {
            if (permissionsRequested.contains(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if the calling context has a set of permissions.
     *
     * @param perms One ore more permission.
     * @return true if all permissions are already granted, false if at least one permission is not
     * yet granted.
     * @see Manifest.permission
     */
    public static boolean hasPermissions(@NonNull Context context,
                                         @NonNull @Size(min = 1) String... perms) {
        // An empty perms array yields true.
        for (String perm : perms) {
            boolean hasPerm = (ContextCompat.checkSelfPermission(context, perm) ==
                    PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a grant result array of the same length with every entry set to PERMISSION_GRANTED,
     * as if the system had granted all of them.
     */
    public static void notifyPermissionsGranted(@NonNull Object host, int requestCode,
                                                @NonNull String[] perms) {

        int[] granted = new int[perms.length];
        for (int i = 0, n = granted.length; i < n; i++) {
            granted[i] = PackageManager.PERMISSION_GRANTED;
        }

        dispatchResult(requestCode, perms, granted, host);

    }

    /**
     * Parse the results of a {@link Activity#onRequestPermissionsResult(int, String[], int[])}
     * call, and call the appropriate {@link PermissionCallbacks} methods depending on the result
     * for each permission.
     *
     * @param requestCode  requestCode argument to permission result callback.
     * @param permissions  permissions argument to permission result callback.
     * @param grantResults grantResults argument to permission result callback.
     * @param receivers    objects that are notified if they implement
     *                     {@link PermissionCallbacks}.
     */
    public static void dispatchResult(int requestCode, @NonNull String[] permissions,
                                      @NonNull int[] grantResults, @NonNull Object... receivers) {
        // grantResults must be at least as long as permissions, since entries are paired by index.
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }

        // Receivers that do not implement PermissionCallbacks are skipped. Each receiver hears
        // about granted permissions before denied ones, and an empty list is never reported.
        for (Object object : receivers) {
            // Report granted permissions, if any.
            if (!granted.isEmpty()) {
                if (object instanceof PermissionCallbacks) {
                    ((PermissionCallbacks) object).onPermissionsGranted(requestCode, granted);
                }
            }

            // Report denied permissions, if any.
            if (!denied.isEmpty()) {
                if (object instanceof PermissionCallbacks) {
                    ((PermissionCallbacks) object).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /**
     * Callback interface for receiving permission results. For a single result,
     * {@link #onPermissionsGranted(int, List)} is called before
     * {@link #onPermissionsDenied(int, List)}.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);

        /**
         * @param requestCode The request code passed in
         *                    {@code Activity.requestPermissions(String, String[], int)}.
         * @param perms       The granted permission list.
         */
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

    }

}
