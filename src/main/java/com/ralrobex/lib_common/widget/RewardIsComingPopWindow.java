/*
 * Builds a popup whose only content is one text label on a rounded background, sized to wrap that
 * label.
 */
package com.ralrobex.lib_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "reward is coming" bubble shown under the sign-in progress; its content is measured so the
 * caller can centre it.
 */
public class RewardIsComingPopWindow {

    public static PopupWindow create(Context context) {
        TextView text = new TextView(context);
        text.setText("奖励即将到账");
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setGravity(Gravity.CENTER);
        // pad is 8dp in pixels; the label gets twice that on the left and right and a corner
        // radius of twice that, e.g. 24px side padding and 48px radius at density 3.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad * 2);
        text.setBackground(bg);
        // Measuring with unspecified specs before the popup is shown makes the content's measured
        // width and height usable for positioning it.
        text.measure(0, 0);
        PopupWindow popupWindow = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        return popupWindow;
    }
}
