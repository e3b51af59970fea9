/*
 * Wraps the system InputMethodManager so callers can show or hide the soft keyboard for any view,
 * and hide it when a touch lands outside the focused text field. Each method returns without
 * effect when the view is null or the service is missing.
 */
package app.lib.common.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard show/hide.
 */
public class KeyboardUtil {

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // The view takes focus before the show request, so the keyboard opens for this view and
        // not for whichever view was focused before.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The request goes through the view's window token, so any view attached to the same
            // window can close the keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * On a touch down outside the focused text field, hides the keyboard.
     */
    public static void hideKeyboardOnTouch(MotionEvent ev, View focus) {
        if (ev == null || ev.getAction() != MotionEvent.ACTION_DOWN || !(focus instanceof EditText)) {
            return;
        }
        Rect rect = new Rect();
        // The field's visible rectangle and the raw touch point are both in global coordinates, so
        // the test holds however deeply the field is nested.
        focus.getGlobalVisibleRect(rect);
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            hideSoftInput(focus);
        }
    }
}
