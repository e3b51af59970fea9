/*
 * Shows the full-screen doubled coin award with a three-second countdown and an ad. Its exits only
 * report and dismiss. The callback is notified from onDismiss instead. onViewCreated reports
 * exposure first, wires the close views, formats dou, animates 0 to coin through
 * JinBi12AnimListener, sets countdown to 3 and queues message 1 on countdownHandler after one
 * second, then loads an ad through JinBi12AdListener.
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
import app.callback.JinBi12AdListener;
import app.callback.JinBi12AnimListener;
import app.callback.JinBi12CloseParams;
import app.callback.JinBi12ExposeParams;
import app.callback.JinBi12Handler;

import java.text.DecimalFormat;

public class AwardJinBiGetDialog12 extends BaseDialog {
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
    public ReportServiceProvider reportService = ServiceProviders.getReportServiceProvider();
    public Handler countdownHandler = new JinBi12Handler(this);

    public CloseCallback getCallback() {
        return callback;
    }

    public void setCallback(CloseCallback callback) {
        this.callback = callback;
    }

    public static AwardJinBiGetDialog12 newInstance(String rurl, int coin, int dou, String sceneId) {
        AwardJinBiGetDialog12 awardJinBiGetDialog = new AwardJinBiGetDialog12();
        Bundle b = new Bundle();
        b.putInt("coin", coin);
        b.putInt("dou", dou);
        b.putString("rurl", rurl);
        b.putString("sceneId", sceneId);
        awardJinBiGetDialog.setArguments(b);
        return awardJinBiGetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_awardjinbi_get12, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the dialog closes, whether by a close view, an outside tap or any other
        // dismiss call, and always passes true. A null callback is skipped.
        if (null != callback) {
            callback.onClose(true);
        }
    }

    @Override
    public void onStart() {
        // safety check
        Dialog dialog = getDialog();
        // Window setup is skipped when no dialog or window exists. It runs before super.onStart so
        // the full-screen, centred layout applies when the dialog shows.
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
        // Exposure is reported before any listener is wired or any view is looked up.
        reportService.reportClick(new JinBi12ExposeParams(this));
        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
            reportService.reportClick(new JinBi12CloseParams(this));
            dismiss();
        });
        // closeView is assigned further down, but this click runs only after onViewCreated
        // returns, so it is set by then.
        view.findViewById(R.id.tv_close1).setOnClickListener(v -> {
            dismiss();
            closeView.setVisibility(View.VISIBLE);
        });
        adContainer = view.findViewById(R.id.ad_view);
        douText = view.findViewById(R.id.tv_dou);
        douMyText = view.findViewById(R.id.tv_dou_my);
        douMy1Text = view.findViewById(R.id.tv_dou_my1);

        douMyText.setText(dou + "≈");
        DecimalFormat df = new DecimalFormat("0.00");//格式化
        // Float division, then two decimals. For example, dou 8000 gives 0.8, shown as 0.80元.
        douMy1Text.setText(df.format(((float) dou / 10000)) + "元");

        AnimUtils.playAnimation(view.findViewById(R.id.iv_sun), 3000);
        // Counts whole values from 0 to coin over 400 ms. Because of the 300 ms start delay, no
        // update arrives while this method is still running.
        ValueAnimator coinAnimator = ValueAnimator.ofInt(0, coin);
        coinAnimator.setStartDelay(300);
        coinAnimator.setDuration(400);
        coinAnimator.addUpdateListener(new JinBi12AnimListener(this));
        coinAnimator.start();

        closeView = view.findViewById(R.id.close);
        closeView.setOnClickListener(v -> dismiss());
        textDown = view.findViewById(R.id.textdown);

        // The countdown starts at 3 and is shown at once. The first message follows 1000 ms later,
        // and each decrementCountdown call lowers the value by one, 3 to 2 and so on.
        countdown = 3;
        textDown.setText(countdown + "");
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        // Loads an ad for sceneId into adContainer. JinBi12AdListener is given this dialog.
        ServiceProviders.getCommonAdProvider().loadAd(sceneId, getActivity(), adContainer, new JinBi12AdListener(this));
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
        return "hundred_wheel_double_pop";
    }

    /**
     * Static accessors for helper classes that hold only the instance. decrementCountdown
     * pre-decrements and returns the new value.
     */
    public static TextView peekDouText(AwardJinBiGetDialog12 d) { return d.douText; }
    public static int peekCountdown(AwardJinBiGetDialog12 d) { return d.countdown; }
    public static int decrementCountdown(AwardJinBiGetDialog12 d) { return --d.countdown; }
    public static View peekCloseView(AwardJinBiGetDialog12 d) { return d.closeView; }
    public static TextView peekTextDown(AwardJinBiGetDialog12 d) { return d.textDown; }
    public static Handler peekCountdownHandler(AwardJinBiGetDialog12 d) { return d.countdownHandler; }
}
