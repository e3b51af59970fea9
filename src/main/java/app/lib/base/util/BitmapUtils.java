/*
 * Returns null for a null input, otherwise a mutable bitmap distinct from the input.
 */
package app.lib.base.util;

import android.graphics.Bitmap;

/**
 * Bitmap scaling.
 */
public class BitmapUtils {

    /**
     * A mutable copy of the bitmap scaled to width x height (kept as is when a size is not
     * positive).
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        Bitmap scaled = width > 0 && height > 0 ? Bitmap.createScaledBitmap(bitmap, width, height, true) : bitmap;
        // An immutable scaled result, or the input itself when no scaling happened, is copied as
        // mutable ARGB_8888, so drawing on the result never touches the source.
        if (scaled.isMutable() && scaled != bitmap) {
            return scaled;
        }
        return scaled.copy(Bitmap.Config.ARGB_8888, true);
    }
}
