/*
 * Static helpers that take a listener and an event and report each event as not consumed, so
 * Android's default handling continues.
 */
package e.e.b.h.input;

import android.view.KeyEvent;
import android.view.MotionEvent;

public final class InputEvents {
    //键盘事件：不消费，始终返回 false
    public static boolean handleKeyEvent(InputEventListener listener, KeyEvent ev) {
        return false;
    }

    //触摸事件：不消费，始终返回 false
    public static boolean handleTouchEvent(InputEventListener listener, MotionEvent ev) {
        return false;
    }
}
