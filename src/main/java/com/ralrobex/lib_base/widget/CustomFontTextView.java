/*
 * Text view that takes its typeface from a font path in the custom "path" XML attribute and loads
 * it through FontUtils while the view is built. Without that attribute it keeps the default
 * typeface.
 */
package com.ralrobex.lib_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralrobex.lib_base.R;

import app.base.common.utils.FontUtils;

public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
        String fontPath = a.getString(R.styleable.CustomFontTextView_path);
        a.recycle();
        init(fontPath);
    }

    private void init(String fontPath) {
        // A null or empty path skips loading and leaves the typeface from the theme.
        if (TextUtils.isEmpty(fontPath)) {
            return;
        }
        setTypeface(FontUtils.loadTypeface(getContext(), fontPath));
    }
}
