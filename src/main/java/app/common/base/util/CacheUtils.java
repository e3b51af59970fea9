/*
 * Measures folders by walking them recursively and prints the byte total in the largest unit below
 * 1024. Clearing empties the internal and external cache folders but keeps the folders themselves.
 * Both walks treat a missing folder, or one whose listing fails, as empty.
 */
package app.common.base.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders.
 */
public class CacheUtils {

    /** The folder's total size as "0 KB", "12.5 KB", "3.2 MB" or "1.1 GB". */
    public static String getCacheSize(File dir) {
        return formatSize(sizeOf(dir));
    }

    /** Deletes the contents of the internal and external cache folders. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Missing files and unreadable listings add 0, so the total covers only what could be listed.
     */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * For example 1536 bytes gives "1.5 KB", 500 bytes gives "0 KB", and 1048576 bytes (kb = 1024)
     * moves on to give "1 MB".
     */
    public static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0 KB";
        }
        if (kb < 1024) {
            return trim(kb) + " KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return trim(mb) + " MB";
        }
        return trim(mb / 1024) + " GB";
    }

    private static String trim(double value) {
        // Locale.US keeps the decimal point a dot whatever the device language; ".0" is then
        // dropped, so 2.0 prints "2".
        String s = String.format(Locale.US, "%.1f", value);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        // Each subfolder is emptied before its own delete, because File.delete does not remove a
        // folder that still has entries; delete failures are ignored.
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
