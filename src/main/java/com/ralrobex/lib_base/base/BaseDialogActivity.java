/*
 * Turns a BaseActivity into a popup-style screen: after the base onCreate it makes the window and
 * decor backgrounds transparent and applies the popup enter and exit animations, and finish
 * applies the same pair.
 */
package com.ralrobex.lib_base.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.R;

public abstract class BaseDialogActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使背景透明
        try {
            // ColorDrawable(0) is fully transparent; any failure here is printed and the activity
            // stays open.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().getDecorView().setBackground(new ColorDrawable(0));
            overridePendingTransition(R.anim.lib_common_popup_enter, R.anim.lib_common_popup_exit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.lib_common_popup_enter, R.anim.lib_common_popup_exit);
    }
}
