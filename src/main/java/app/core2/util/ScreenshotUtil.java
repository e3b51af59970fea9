/*
 * Renders the view at its current size; captureView is an alias of capture.
 */
package app.core2.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a laid-out view into a bitmap.
 */
public class ScreenshotUtil {

    public static Bitmap capture(View view) {
        // A view that has not been laid out has size 0, and createBitmap rejects zero sizes.
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return capture(view);
    }
}
