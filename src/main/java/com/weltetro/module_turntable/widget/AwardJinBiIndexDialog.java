/*
 * Shows a short coin popup that sizes to its content. It writes "+coin红包", starts a sun animation,
 * and after 1500 ms runs a task built from this dialog. Every dismissal, whatever its cause, tells
 * the close listener onClose(false). Only the coin amount is read from the arguments.
 */
package com.weltetro.module_turntable.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialog;
import com.weltetro.module_turntable.R;
import com.provider.lib_provider.report.ReportServiceProvider;

import app.router.ServiceProviders;
import app.callback.CloseCallback;
import app.callback.IndexJinBiDismissTask;

public class AwardJinBiIndexDialog extends BaseDialog {
    /**
     * Filled by setArguments. It stays 0 if the bundle is null or has no "coin" key.
     */
    public int coin;
    public CloseCallback closeListener;


    public ReportServiceProvider reportService;

    public TextView tvDou, tvDouMy;

    public AwardJinBiIndexDialog() {
        reportService = ServiceProviders.getReportServiceProvider();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_awardjinbi_index, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, from an outside tap or from any dismiss call. The listener
        // always receives false here.
        if (null != closeListener) {
            closeListener.onClose(false);
        }
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(true);
            // Consuming the back key's down event keeps the back key from cancelling the dialog.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width, but the height follows the content, centred vertically.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvDou = (TextView) view.findViewById(R.id.tv_dou);
        tvDouMy = (TextView) view.findViewById(R.id.tv_dou_my);

        // For example, coin 30 shows "+30红包".
        tvDou.setText("+" + coin + "红包");

        Context appContext = getContext();
        Animation animationIV = AnimationUtils.loadAnimation(appContext, R.anim.anim_sun);
        view.findViewById(R.id.iv_sun).startAnimation(animationIV);

        // The new Handler binds to the looper of the thread running onViewCreated. The task is
        // given this dialog and runs 1500 ms later.
        new android.os.Handler().postDelayed(new IndexJinBiDismissTask(this), 1500);
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        if (null != args) {
            coin = args.getInt("coin");
        }
    }

    public static AwardJinBiIndexDialog newInstance(int coin) {
        AwardJinBiIndexDialog fragment = new AwardJinBiIndexDialog();
        Bundle args = new Bundle();
        args.putInt("coin", coin);
        fragment.setArguments(args);
        return fragment;
    }

    public CloseCallback getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(CloseCallback closeListener) {
        this.closeListener = closeListener;
    }

    public static CloseCallback getCloseListener(AwardJinBiIndexDialog d) { return d.closeListener; }
}
