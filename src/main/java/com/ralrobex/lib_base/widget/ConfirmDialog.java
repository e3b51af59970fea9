/*
 * Alert dialog over a fixed layout with chainable setters. The constructor inflates and binds the
 * views, so each setter both stores its value and updates the view at once. The cancel button and
 * its divider stay hidden until a cancel text or cancel listener is set. Each button runs its
 * listener, if any, and then dismisses. show() does nothing while the host activity is finishing,
 * and onStart widens the window, clears its background and intercepts the Back key.
 */
package com.ralrobex.lib_base.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.R;

import app.core2.util.LogUtil;

public class ConfirmDialog extends AlertDialog {
    public CharSequence title;
    public CharSequence content;
    /**
     * Defaults: content centred, cancel button and divider GONE.
     */
    public int contentGravity = Gravity.CENTER;
    public CharSequence cancelButtonText;
    public CharSequence confirmButtonText;
    public int cancelVisibility = View.GONE;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;
    public TextView tvTitle;
    public TextView tvContent;
    public ImageView ivClose;
    public TextView tvCancel;
    public View vLine;
    public TextView tvConfirm;

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        View rootView = View.inflate(context, R.layout.dialog_confirm, null);
        setView(rootView);
        // initView runs while every field still holds its default, so the title starts as the tips
        // string and the content starts null.
        initView(rootView);
    }

    private void initView(View rootView) {
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvContent = rootView.findViewById(R.id.tv_content);
        ivClose = rootView.findViewById(R.id.iv_close);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        vLine = rootView.findViewById(R.id.v_line);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);

        tvConfirm.setOnClickListener(this::clickConfirm);
        tvCancel.setOnClickListener(this::clickCancel);

        // The tips fallback applies only here; a later setDialogTitle("") leaves the title empty.
        tvTitle.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.tips) : title);
        tvContent.setText(content);

        if (!TextUtils.isEmpty(confirmButtonText)) {
            tvConfirm.setText(confirmButtonText);
        }

        if (!TextUtils.isEmpty(cancelButtonText)) {
            tvCancel.setText(cancelButtonText);
        }
        tvContent.setGravity(contentGravity);
        tvCancel.setVisibility(cancelVisibility);
        vLine.setVisibility(cancelVisibility);

        // Outside touches do not close the dialog unless setDialogCancelable(true) is called.
        setCanceledOnTouchOutside(false);
    }

    private void clickCancel(View view) {
        // The listener runs first, then the dialog dismisses whether or not a listener was set.
        if (cancelListener != null)
            cancelListener.onClick(view);
        dismiss();
    }

    private void clickConfirm(View view) {
        if (confirmListener != null)
            confirmListener.onClick(view);
        dismiss();
    }

    public ConfirmDialog setDialogTitle(CharSequence title) {
        this.title = title;
        if (tvTitle != null)
            tvTitle.setText(title);
        return this;
    }

    public ConfirmDialog setDialogCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ConfirmDialog setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        if (tvContent != null)
            tvContent.setGravity(contentGravity);
        return this;
    }

    public ConfirmDialog setContent(CharSequence content) {
        this.content = content;
        if (tvContent != null)
            tvContent.setText(content);
        return this;
    }

    public ConfirmDialog setConfirmButtonText(CharSequence text) {
        this.confirmButtonText = text;
        if (tvConfirm != null)
            tvConfirm.setText(text);
        return this;
    }

    public ConfirmDialog setCancelButtonText(CharSequence text) {
        this.cancelButtonText = text;
        if (tvCancel != null)
            tvCancel.setText(text);
        // Giving the cancel button text alone is enough to make it and the divider visible.
        this.showCancelButton();
        return this;
    }

    public ConfirmDialog showCancelButton() {
        cancelVisibility = View.VISIBLE;
        if (tvCancel != null && vLine != null) {
            tvCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ConfirmDialog setConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public ConfirmDialog setCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        this.showCancelButton();
        return this;
    }

    public ConfirmDialog showClose() {
        // The close icon only dismisses; it calls neither button listener.
        if (ivClose != null) {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return this;
    }


    @Override
    public void show() {
        Context baseContext;
        // Unwraps one level of ContextThemeWrapper to find the hosting activity. If that activity
        // is finishing, show returns without displaying anything.
        if (getContext() instanceof ContextThemeWrapper) {
            baseContext = ((ContextThemeWrapper) getContext()).getBaseContext();
        } else {
            baseContext = getContext();
        }
        LogUtil.debug(" --------------- show " + baseContext);
        if (baseContext instanceof Activity) {
            if (((Activity) baseContext).isFinishing()) {
                return;
            }
        }

        super.show();
        // If the content text is exactly "----", the dialog is dismissed right after being shown.
        if ("----".equals(tvContent.getText().toString())) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // Back key-down events are reported as handled; other keys and actions pass through.
            setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width with a transparent window background, so the layout's own drawing shows
            // edge to edge.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(params);
        }
    }

}
