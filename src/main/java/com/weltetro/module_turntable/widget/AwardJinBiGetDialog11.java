/*
 * Shows the full-screen coin award with a close view and two buttons. The two buttons report
 * different events and pass different flags to the close callback. onViewCreated wires the
 * buttons, formats dou, animates a count from 0 to coin through JinBi11AnimListener, queues
 * message 2 on countdownHandler, loads an ad into adContainer through JinBi11AdListener and then
 * reports exposure. The static peek and decrement methods give the handler and listener classes
 * access to the views, countdown and handler of a given instance.
 */
package com.weltetro.module_turntable.widget;

import android.animation.ValueAnimator;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.weltetro.module_turntable.R;
import com.provider.lib_provider.report.ReportServiceProvider;

import app.router.ServiceProviders;
import app.lib.base.util.AnimUtils;
import app.callback.CloseCallback;
import app.callback.JinBi11AdListener;
import app.callback.JinBi11AnimListener;
import app.callback.JinBi11CloseParams;
import app.callback.JinBi11DoubleParams;
import app.callback.JinBi11ExposeParams;
import app.callback.JinBi11Handler;
import app.callback.JinBi11LookParams;

import java.text.DecimalFormat;

public class AwardJinBiGetDialog11 extends BaseDialog {
    public TextView douText;
    public TextView douMyText;
    public TextView douMy1Text;
    public CloseCallback callback;
    public int coin;
    public int dou;
    public String sceneId;
    public LinearLayout adContainer;
    public TextView textDown;
    public int countdown;
    public View closeView;
    public View iconView;
    public ReportServiceProvider reportService = ServiceProviders.getReportServiceProvider();
    /**
     * Built with a reference to this dialog when the instance is constructed.
     */
    public Handler countdownHandler = new JinBi11Handler(this);

    public CloseCallback getCallback() {
        return callback;
    }

    public void setCallback(CloseCallback callback) {
        this.callback = callback;
    }

    /**
     * Factory method. setArguments is overridden, so coin, dou and sceneId are set before this
     * returns.
     */
    public static AwardJinBiGetDialog11 newInstance(String rurl, int coin, int dou, String sceneId) {
        AwardJinBiGetDialog11 awardJinBiGetDialog = new AwardJinBiGetDialog11();
        Bundle b = new Bundle();
        b.putInt("coin", coin);
        b.putInt("dou", dou);
        b.putString("sceneId", sceneId);
        b.putString("rurl", rurl);
        awardJinBiGetDialog.setArguments(b);
        return awardJinBiGetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_awardjinbi_get11, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        // safety check
        Dialog dialog = getDialog();
        // Window setup is skipped when no dialog or window exists. It runs before super.onStart so
        // the dialog is full screen and centred when shown.
        if (null != dialog) {
            if (null != dialog.getWindow()) {
                dialog.setCanceledOnTouchOutside(true);
                // Consuming Back's ACTION_DOWN stops Back from closing the dialog, while outside
                // taps still cancel it.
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

        iconView = view.findViewById(R.id.iv_3);
        iconView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_big_small));
        // Reports a double event, dismisses, and then passes true to the callback. The other two
        // exits pass false.
        view.findViewById(R.id.ll_close).setOnClickListener(v -> {
            reportService.reportClick(new JinBi11DoubleParams(this));
            dismiss();
            if (null != callback) {
                callback.onClose(true);
            }
        });
        // closeView is assigned later in this method, but this click can only run after
        // onViewCreated returns, so closeView is set by then.
        view.findViewById(R.id.tv_close1).setOnClickListener(v -> {
            reportService.reportClick(new JinBi11LookParams(this));
            dismiss();
            closeView.setVisibility(View.VISIBLE);
            if (null != callback) {
                callback.onClose(false);
            }
        });

        adContainer = view.findViewById(R.id.ad_view);
        douText = view.findViewById(R.id.tv_dou);
        douMyText = view.findViewById(R.id.tv_dou_my);
        douMy1Text = view.findViewById(R.id.tv_dou_my1);

        douMyText.setText(dou + "≈");
        DecimalFormat df = new DecimalFormat("0.00");//格式化
        // Float division, then two decimals. For example, dou 25000 gives 2.5, shown as 2.50元, and
        // dou 0 shows 0.00元.
        douMy1Text.setText(df.format(((float) dou / 10000)) + "元");

        AnimUtils.playAnimation(view.findViewById(R.id.iv_sun), 3000);
        // ofInt(0, coin) produces whole values from 0 up to coin over 400 ms. Because of the 300
        // ms start delay, no update arrives while onViewCreated is still running.
        ValueAnimator coinAnimator = ValueAnimator.ofInt(0, coin);
        coinAnimator.setStartDelay(300);
        coinAnimator.setDuration(400);
        coinAnimator.addUpdateListener(new JinBi11AnimListener(this));
        coinAnimator.start();

        closeView = view.findViewById(R.id.close);
        // Dismisses before reporting, and the callback then receives false.
        closeView.setOnClickListener(v -> {
            dismiss();
            reportService.reportClick(new JinBi11CloseParams(this));
            if (null != callback) {
                callback.onClose(false);
            }
        });
        textDown = view.findViewById(R.id.textdown);
        // countdown is not assigned in this class before this message is queued, so it holds 0
        // unless it is changed through the static helpers.
        countdownHandler.sendEmptyMessageDelayed(2,100);
        // Loads an ad for sceneId into adContainer. JinBi11AdListener is given this dialog.
        ServiceProviders.getCommonAdProvider().loadAd(sceneId, getActivity(), adContainer, new JinBi11AdListener(this));
        reportService.reportClick(new JinBi11ExposeParams(this));
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Missing keys give 0 for coin and dou and null for sceneId. A null bundle leaves the
        // fields unchanged.
        if (null != args) {
            coin = args.getInt("coin");
            dou = args.getInt("dou");
            sceneId = args.getString("sceneId");
        }
    }

    @Override
    public String getPath() {
        return "hundred_wheel_pop";
    }

    /**
     * Static accessors for helper classes. decrementCountdown pre-decrements, so with countdown at
     * 3 it stores and returns 2.
     */
    public static TextView peekDouText(AwardJinBiGetDialog11 d) { return d.douText; }
    public static int peekCountdown(AwardJinBiGetDialog11 d) { return d.countdown; }
    public static int decrementCountdown(AwardJinBiGetDialog11 d) { return --d.countdown; }
    public static View peekCloseView(AwardJinBiGetDialog11 d) { return d.closeView; }
    public static TextView peekTextDown(AwardJinBiGetDialog11 d) { return d.textDown; }
    public static Handler peekCountdownHandler(AwardJinBiGetDialog11 d) { return d.countdownHandler; }
}
