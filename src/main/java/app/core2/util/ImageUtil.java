/*
 * scale resizes by percent with filtering. blur copies the pixels into an array and runs a
 * horizontal box pass into a second array, then a vertical pass back. It writes the result into a
 * new ARGB_8888 bitmap.
 */
package app.core2.util;

import android.graphics.Bitmap;

/**
 * Bitmap blur and scaling.
 */
public class ImageUtil {

    /** Scaled to the percentage of its size (at least 1 x 1). */
    public static Bitmap scale(Bitmap bitmap, int percent) {
        int w = Math.max(1, bitmap.getWidth() * percent / 100);
        // Integer division floors, so 50% of a 3 x 1 bitmap is 1 x 0 before the minimum of 1 makes
        // it 1 x 1.
        int h = Math.max(1, bitmap.getHeight() * percent / 100);
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** A box blur of the radius in pixels (two passes, horizontal then vertical). */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A radius below 1 or an empty bitmap returns the same bitmap object, not a copy.
        if (radius < 1 || w == 0 || h == 0) {
            return bitmap;
        }
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        boxPass(pix, tmp, w, h, radius, true);
        boxPass(tmp, pix, w, h, radius, false);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the samples taken: with
                // radius 1, the first pixel averages 2 samples and inner pixels average 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0 to 255, where a signed shift would turn
                    // alpha above 127 negative.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
