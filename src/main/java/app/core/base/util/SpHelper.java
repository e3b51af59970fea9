/*
 * Wraps one private SharedPreferences file for the whole app, always opened through the
 * application context when one is available. put chooses the editor method from the value's
 * runtime type and saves with apply, so writes are asynchronous. get reads through getAll and so
 * returns whatever type was stored.
 */
package app.core.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import app.common.util.AppContextHolder;

/**
 * Key-value settings in one SharedPreferences file. The type stored follows the value (put) or
 * the default (get); a null context means the application context.
 */
public class SpHelper {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        // With no context the holder's Application is used; if getApplicationContext gives null,
        // the passed context is used as is.
        Context c = context == null ? AppContextHolder.getContext() : context.getApplicationContext();
        if (c == null) {
            c = context;
        }
        return c.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Other types are stored as their text, e.g. a Double 1.5 is stored as the string
            // "1.5" and read back as a String.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The stored value, or defaultValue when the key is unset. A value stored under another type
     * than the default's is returned as stored.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        // The contains check returns the default for unset keys without copying the whole map.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        Map<String, ?> all = sp.getAll();
        Object value = all.get(key);
        return value == null ? defaultValue : value;
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        Object value = get(context, key, defaultValue);
        // A non-string stored value comes back as its text, e.g. an Integer 3 gives "3"; a null
        // default for an unset key gives null.
        return value == null ? null : value.toString();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
