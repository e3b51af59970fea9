/*
 * Loads asset typefaces once per path and keeps them in a static map for the life of the process.
 */
package app.base.common.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from assets, loaded once per path; the default typeface when the file is missing.
 */
public class FontUtils {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    /**
     * Synchronized because the HashMap is shared, so two threads asking for the same path load it
     * once.
     */
    public static synchronized Typeface loadTypeface(Context context, String path) {
        Typeface typeface = CACHE.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e) {
                // A failed load is cached as the default typeface as well, so a missing asset is
                // tried once per path and not on every call.
                typeface = Typeface.DEFAULT;
            }
            CACHE.put(path, typeface);
        }
        return typeface;
    }
}
