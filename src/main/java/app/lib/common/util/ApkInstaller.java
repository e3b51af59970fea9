/*
 * getUriForFile picks the URI form by API level, and install wraps that URI in a view intent for
 * the package installer. getRealPath goes the other way, from a URI to a file path, and returns
 * null when none can be found.
 */
package app.lib.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK, and turns files into shareable content URIs
 * (through the app's FileProvider, authority "<package>.fileprovider") and content URIs back into
 * paths.
 */
public class ApkInstaller {

    public static Uri getUriForFile(Context context, File file) {
        // From API 24 (N), a file URI handed to another app throws FileUriExposedException, so
        // newer systems share the file through the FileProvider registered under that authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static void install(File apk, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getUriForFile(context, apk), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** The file path of a file: or content: URI, or null when it has none. */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI without a scheme is taken as a bare path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex gives -1 when the provider has no data column. That case, an
                    // empty or null cursor and any query failure all end in null.
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }
}
