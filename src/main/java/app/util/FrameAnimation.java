/*
 * Plays an int array of drawable resources on an ImageView once, posting each next frame on a
 * main-looper Handler after a fixed delay. index tracks the next frame; start resets it and drops
 * pending posts, and stop only drops them, leaving the current frame shown.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays drawable frames on an ImageView once at a fixed frame rate; the last frame stays shown.
 */
public class FrameAnimation {
    private final ImageView imageView;
    private final int[] frames;
    private final long frameMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;

    private FrameAnimation(ImageView imageView, int[] frames, int fps) {
        this.imageView = imageView;
        this.frames = frames;
        // fps of zero or below is treated as 1; 24 fps gives 1000 / 24 = 41 ms per frame.
        this.frameMillis = 1000L / Math.max(1, fps);
    }

    public static FrameAnimation create(ImageView imageView, int[] frames, int fps) {
        return new FrameAnimation(imageView, frames, fps);
    }

    public FrameAnimation start() {
        // Pending frames of an earlier run are dropped, so a restart never interleaves two
        // sequences.
        handler.removeCallbacksAndMessages(null);
        index = 0;
        if (frames != null && frames.length > 0) {
            next();
        }
        return this;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private void next() {
        // The first frame is set at once; after the last frame nothing is posted, so it stays on
        // screen.
        imageView.setImageResource(frames[index]);
        index++;
        if (index < frames.length) {
            handler.postDelayed(this::next, frameMillis);
        }
    }
}
