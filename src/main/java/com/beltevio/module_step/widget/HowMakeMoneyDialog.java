/*
 * Shows a full-screen rules dialog as a DialogFragment made by create, which stores rurl in its
 * arguments. onStart sizes the window to the screen without dimming and blocks the back key and
 * outside taps, so the confirm button is the user's only way out. onDestroy sends a report.
 */
package com.beltevio.module_step.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialog;
import com.beltevio.module_step.R;

import app.router.ServiceProviders;
import app.step.reward.HowMakeMoneyParams;

/**
 * @描述 如何赚钱弹窗
 */
public class HowMakeMoneyDialog extends BaseDialog {


    /**
     * Arguments survive fragment recreation, so rurl lives in the bundle rather than in a field.
     */
    public static HowMakeMoneyDialog create(String rurl) {
        HowMakeMoneyDialog dialog = new HowMakeMoneyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("rurl", rurl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_step_dialog_how_make_money, container, false);
    }

    @Override
    public String getPath() {
        return "make_money_rule";
    }

    @Override
    public void onDestroy() {
        // Reported whenever the fragment is destroyed, however it was closed.
        ServiceProviders.getReportServiceProvider().reportClick(new HowMakeMoneyParams(this));
        super.onDestroy();
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Swallowing the back key's press keeps it from cancelling the dialog; other keys pass
            // through.
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;    //拦截回退键
                }
                return false;
            });
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Both dimensions match the parent and the dim is 0, so the window fills the screen
            // with no system darkening behind it.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setDimAmount(0F);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        // A plain dismiss with no report of its own; the report comes from onDestroy.
        tv_confirm.setOnClickListener(v -> dismiss());
    }
}
