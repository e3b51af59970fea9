/*
 * A numeric text field capped at CODE_LENGTH characters that hands its text to the registered
 * listener whenever an edit leaves it full. The short constructors chain to the three-argument
 * one, which sets the input type, the length filter and the watcher, so every inflation path
 * behaves the same.
 */
package com.ralrobex.user.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Entry of the SMS code: digits only, CODE_LENGTH of them; the listener gets the code as soon as
 * the last digit is typed.
 */
public class VerifyCodeView extends AppCompatEditText {
    public static final int CODE_LENGTH = 6;

    public interface OnCodeFinishListener {
        void onCodeFinish(String code);
    }

    private OnCodeFinishListener listener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        // The platform editTextStyle attribute keeps the normal EditText look.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML, and input is cut at six characters, so the
        // watcher never sees more.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves six characters, so replacing one digit of a full
                // code reports again. With no listener set, the event is dropped.
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onCodeFinish(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }
}
