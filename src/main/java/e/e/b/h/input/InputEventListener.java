/*
 * Contract for receiving key and touch events; each method returns whether the event was consumed.
 */
package e.e.b.h.input;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface InputEventListener {
    boolean onKeyEvent(KeyEvent event);

    boolean onTouchEvent(MotionEvent event);
}
