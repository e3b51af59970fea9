/*
 * Shows a notice popup that is full width and as tall as its content. The only way out is its
 * confirm button, or a tap outside the dialog, because back-key presses are consumed. It takes no
 * data: create attaches an empty bundle.
 */
package com.weltetro.module_turntable.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralrobex.lib_base.base.BaseDialog;
import com.weltetro.module_turntable.R;
import com.provider.lib_provider.report.ReportServiceProvider;

import app.router.ServiceProviders;

public class WithdrawNoticeDialog extends BaseDialog {
    public ReportServiceProvider reportService;

    public WithdrawNoticeDialog() {
        reportService = ServiceProviders.getReportServiceProvider();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_withdraw_notice, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(true);
            // Returning true for the back key's down event consumes it, so the back key does not
            // cancel the notice.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // These attributes are set before super.onStart shows the dialog, so it first appears
            // at full width and content height.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The confirm button only dismisses. No result or callback is passed on.
        view.findViewById(R.id.tv_confirm).setOnClickListener((view1) -> {
            dismiss();
        });
    }

    /**
     * An empty bundle is attached so that getArguments returns a bundle rather than null.
     */
    public static WithdrawNoticeDialog create() {
        WithdrawNoticeDialog fragment = new WithdrawNoticeDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
