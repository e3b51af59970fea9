/*
 * Shows a short full-screen award box splash that needs no input. The layout is inflated, two view
 * animations start once the view exists, and a BoxIndexDismissTask is posted to run 1500 ms later.
 * The scene id arrives in the Bundle built by create and is copied into a field by setArguments.
 * The close callback is set separately, and peekCallback lets helper classes read it from an
 * instance.
 */
package com.weltetro.module_turntable.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.weltetro.module_turntable.R;
import com.provider.lib_provider.report.ReportServiceProvider;

import app.router.ServiceProviders;
import app.callback.CloseCallback;
import app.callback.BoxIndexDismissTask;

public class AwardBoxIndexDialog extends BaseDialog {
    public CloseCallback callback;
    public String sceneId;
    public ReportServiceProvider reportService = ServiceProviders.getReportServiceProvider();

    public CloseCallback getCallback() {
        return callback;
    }

    public void setCallback(CloseCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the dialog with its arguments in a Bundle. Because setArguments is overridden,
     * sceneId is already filled in when this factory returns.
     */
    public static AwardBoxIndexDialog create(String rurl, String sceneId) {
        AwardBoxIndexDialog awardJinBiGetDialog = new AwardBoxIndexDialog();
        Bundle b = new Bundle();
        b.putString("rurl", rurl);
        b.putString("sceneId", sceneId);
        awardJinBiGetDialog.setArguments(b);
        return awardJinBiGetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_awardbox_index, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        // getDialog can return null before the dialog exists, so the window setup is skipped in
        // that case. The setup runs before super.onStart, so the full-screen, centred layout is in
        // place when the dialog is shown.
        Dialog dialog = getDialog();
        if (null != dialog) {
            if (null != dialog.getWindow()) {
                dialog.setCanceledOnTouchOutside(true);
                // Returning true for Back's ACTION_DOWN marks that event as handled, so Back does
                // not reach the dialog's default cancel handling. Tapping outside still cancels
                // the dialog.
                dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }
        }

        super.onStart();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.item).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_big));
        view.findViewById(R.id.iv_sun).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_sun));
        // new Handler() binds to the looper of the thread that calls onViewCreated, so the task
        // runs on that thread after 1500 ms.
        new Handler().postDelayed(
                new BoxIndexDismissTask(this),
                1500
        );
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // A missing key gives a null sceneId. A null bundle leaves the field as it was.
        if (null != args) {
            sceneId = args.getString("sceneId");
        }
    }

    @Override
    public String getPath() {
        return "hundred_wheel_gift_pop";
    }

    /**
     * Static accessor that lets classes holding only the dialog instance read its callback.
     */
    public static CloseCallback peekCallback(AwardBoxIndexDialog d) { return d.callback; }
}
