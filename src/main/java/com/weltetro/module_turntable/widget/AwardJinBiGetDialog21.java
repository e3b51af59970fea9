/*
 * Shows a full-screen reward popup that reads a coin amount, a second amount and an ad scene id
 * from its arguments. It animates a counter from zero to the coin amount, shows the second amount
 * both raw and divided by 10000, and loads an ad for the scene id into a container. The handler,
 * ad listener, animation listener and report parameter objects are each built with this instance,
 * and the static accessors at the end let outside code read these fields or lower `remaining`.
 * Arguments must be attached before the view is created, because onViewCreated reads the fields
 * that setArguments fills.
 */
package com.weltetro.module_turntable.widget;

import android.animation.ValueAnimator;
import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialog;
import com.weltetro.module_turntable.R;
import com.provider.lib_provider.report.ReportServiceProvider;

import app.router.ServiceProviders;
import app.lib.base.util.AnimUtils;
import app.callback.CloseCallback;
import app.callback.JinBi21AdListener;
import app.callback.JinBi21AnimListener;
import app.callback.JinBi21DoubleParams;
import app.callback.JinBi21ExposeParams;
import app.callback.JinBi21Handler;

import java.text.DecimalFormat;

public class AwardJinBiGetDialog21 extends BaseDialog {
    public int coin;
    public int dou;
    public String sceneId;
    public CloseCallback closeListener;
    /**
     * Not set anywhere in this class. decrementRemaining lowers it by one and returns the new
     * value.
     */
    public int remaining;

    public View closeView, closeTextView;
    public TextView textDown;
    public ReportServiceProvider reportService;
    public LinearLayout adView;
    /**
     * Built in the constructor, so it exists before any view does. The close-text click posts
     * message 100 to it.
     */
    public Handler handler;

    public TextView douText, douMyText, douMy1Text;
    public TextView ivAnimated;

    public AwardJinBiGetDialog21() {
        reportService = ServiceProviders.getReportServiceProvider();
        handler = new JinBi21Handler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_awardjinbi_get22, container, false);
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
            // cancel the dialog. Taps outside the dialog still do.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The window fills the screen in both directions. These attributes are applied before
            // super.onStart shows the dialog.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adView = view.findViewById(R.id.ad_view);

        ivAnimated = view.findViewById(R.id.iv_3);
        Animation imgAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_big_small);
        ivAnimated.startAnimation(imgAnim);
        // This button reports a click built from this dialog, dismisses, then calls onClose(true).
        // The plain close view further down passes false, so a listener can tell the two exits
        // apart.
        view.findViewById(R.id.ll_close).setOnClickListener((view1) -> {
            reportService.reportClick(new JinBi21DoubleParams(this));

            dismiss();
            if (null != closeListener) {
                closeListener.onClose(true);
            }
        });

        closeTextView = view.findViewById(R.id.tv_close1);
        closeTextView.setOnClickListener((v) -> {
          // Posts message 100 with a 1 ms delay, so the handler deals with it on a later pass of
          // its looper rather than inside the click.
          handler.sendEmptyMessageDelayed(100, 1);
        });

        douText = view.findViewById(R.id.tv_dou);
        douMyText = view.findViewById(R.id.tv_dou_my);
        douMy1Text = view.findViewById(R.id.tv_dou_my1);

        douMyText.setText(dou + "≈");
        DecimalFormat df = new DecimalFormat("0.00");
        // Casting to float before dividing keeps the fraction. For example, dou 25000 gives 2.5,
        // shown as "2.50元", and dou 0 gives "0.00元".
        douMy1Text.setText(df.format((float) dou / 10000) + "元");

        // Counts from 0 to coin after a 300 ms delay, over 400 ms, passing each step to the
        // animation listener. Unlike the sibling dialog, this class never writes coin into douText
        // itself.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, coin);
        valueAnimator.setStartDelay(300);
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(new JinBi21AnimListener(this));
        valueAnimator.start();

        AnimUtils.rotate(view.findViewById(R.id.iv_sun), 3000);

        closeView = view.findViewById(R.id.close);
        closeView.setOnClickListener((v) -> {
            dismiss();
            if (null != closeListener) {
                closeListener.onClose(false);
            }
        });

        textDown = view.findViewById(R.id.textdown);
        // Hidden here but still taking layout space, before the ad load starts.
        textDown.setVisibility(View.INVISIBLE);
        ServiceProviders.getCommonAdProvider().loadAd(sceneId, getActivity(), adView, new JinBi21AdListener(this));

        // Here the exposure report goes out after the ad load has been started.
        reportService.reportClick(new JinBi21ExposeParams(this));
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        // The fields are filled as soon as arguments are attached. A null bundle leaves coin and
        // dou at 0 and sceneId null.
        if (null != args) {
            coin = args.getInt("coin");
            dou = args.getInt("dou");
            sceneId = args.getString("sceneId");
        }
    }

    /**
     * rurl goes into the bundle under its own key, but setArguments copies only coin, dou and
     * sceneId into fields.
     */
    public static AwardJinBiGetDialog21 newInstance(String rurl, int coin, int dou, String sceneId) {
        AwardJinBiGetDialog21 fragment = new AwardJinBiGetDialog21();
        Bundle args = new Bundle();
        args.putInt("coin", coin);
        args.putInt("dou", dou);
        args.putString("sceneId", sceneId);
        args.putString("rurl", rurl);
        fragment.setArguments(args);
        return fragment;
    }

    public CloseCallback getCloseListener() {
        return closeListener;
    }

    public void setCloseListener(CloseCallback closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public String getPath() {
        return "hundred_wheel_pop";
    }

    public static View getCloseView(AwardJinBiGetDialog21 d) { return d.closeView; }
    public static View getCloseTextView(AwardJinBiGetDialog21 d) { return d.closeTextView; }
    public static TextView getDouText(AwardJinBiGetDialog21 d) { return d.douText; }
    public static int getRemaining(AwardJinBiGetDialog21 d) { return d.remaining; }
    /**
     * Uses pre-decrement: with remaining at 3, it returns 2 and leaves the field at 2.
     */
    public static int decrementRemaining(AwardJinBiGetDialog21 d) { return --d.remaining; }
    public static TextView getTextDown(AwardJinBiGetDialog21 d) { return d.textDown; }
    public static Handler getHandler(AwardJinBiGetDialog21 d) { return d.handler; }
    public static CloseCallback getCloseListener(AwardJinBiGetDialog21 d) { return d.closeListener; }
}
