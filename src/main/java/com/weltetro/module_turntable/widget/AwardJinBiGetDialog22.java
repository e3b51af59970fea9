/*
 * Shows a full-screen reward popup much like the sibling coin dialog, but it reports its exposure
 * first and writes the coin amount into the text directly as "+coin红包". It then shows the second
 * amount raw and divided by 10000, spins the sun image, runs a counter from zero to coin, and
 * loads an ad for the scene id into a container. The handler, ad listener, animation listener and
 * exposure parameters are each built with this instance, and the static accessors expose its
 * fields. Arguments must be attached before the view exists, because onViewCreated reads coin, dou
 * and sceneId.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialog;
import com.weltetro.module_turntable.R;
import com.provider.lib_provider.report.ReportServiceProvider;

import app.router.ServiceProviders;
import app.lib.base.util.AnimUtils;
import app.callback.CloseCallback;
import app.callback.JinBi22AdListener;
import app.callback.JinBi22AnimListener;
import app.callback.JinBi22ExposeParams;
import app.callback.JinBi22Handler;

import java.text.DecimalFormat;

public class AwardJinBiGetDialog22 extends BaseDialog {
    public int coin;
    public int dou;
    public String sceneId;
    public CloseCallback closeListener;
    public int remaining;

    public View closeView, closeTextView;
    public TextView textDown;
    public ReportServiceProvider reportService;
    public LinearLayout adView;
    public Handler handler;

    public TextView douText, douMyText, douMy1Text;

    public AwardJinBiGetDialog22() {
        reportService = ServiceProviders.getReportServiceProvider();
        handler = new JinBi22Handler(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout whose name ends in 21, while the class ending in 21 inflates the one
        // ending in 22.
        return inflater.inflate(R.layout.dialog_awardjinbi_get21, container, false);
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
            // Consuming the back key's down event keeps the back key from cancelling the dialog.
            // Outside taps still cancel it.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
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
        // The exposure is reported before any view is looked up, so it is sent even if later setup
        // throws.
        reportService.reportClick(new JinBi22ExposeParams(this));

        closeTextView = view.findViewById(R.id.tv_close1);
        closeTextView.setOnClickListener((v) -> {
            handler.sendEmptyMessageDelayed(100, 1);
        });

        adView = view.findViewById(R.id.ad_view);

        douText = view.findViewById(R.id.tv_dou);
        douMyText = view.findViewById(R.id.tv_dou_my);
        douMy1Text = view.findViewById(R.id.tv_dou_my1);

        // The static text is set before the counter starts. For example, coin 50 shows "+50红包"
        // until the animation listener receives its first update.
        douText.setText("+" + coin + "红包");
        douMyText.setText(dou + "≈");
        DecimalFormat df = new DecimalFormat("0.00");
        // Float division keeps the fraction. For example, dou 12000 gives 1.2, shown as "1.20元".
        douMy1Text.setText(df.format((float) dou / 10000) + "元");

        AnimUtils.rotate(view.findViewById(R.id.iv_sun), 3000);

        // Runs from 0 to coin after a 300 ms delay, over 400 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, coin);
        valueAnimator.setStartDelay(300);
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(new JinBi22AnimListener(this));
        valueAnimator.start();

        closeView = view.findViewById(R.id.close);
        // In this dialog the close view reports onClose(true), the reverse of the sibling coin
        // dialog's close view.
        closeView.setOnClickListener((v) -> {
            dismiss();
            if (null != closeListener) {
                closeListener.onClose(true);
            }
        });

        textDown = view.findViewById(R.id.textdown);
        textDown.setVisibility(View.INVISIBLE);
        // textDown is hidden and adView is found before this call, so the ad listener can reach
        // both through this dialog.
        ServiceProviders.getCommonAdProvider().loadAd(sceneId, getActivity(), adView, new JinBi22AdListener(this));
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        // A null bundle leaves the amounts at 0 and sceneId null.
        if (null != args) {
            coin = args.getInt("coin");
            dou = args.getInt("dou");
            sceneId = args.getString("sceneId");
        }
    }

    public static AwardJinBiGetDialog22 newInstance(String rurl, int coin, int dou, String sceneId) {
        AwardJinBiGetDialog22 fragment = new AwardJinBiGetDialog22();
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
        return "hundred_wheel_double_pop";
    }

    public static View getCloseView(AwardJinBiGetDialog22 d) { return d.closeView; }
    public static View getCloseTextView(AwardJinBiGetDialog22 d) { return d.closeTextView; }
    public static TextView getDouText(AwardJinBiGetDialog22 d) { return d.douText; }
    public static int getRemaining(AwardJinBiGetDialog22 d) { return d.remaining; }
    /**
     * Returns the value after lowering it. For example, 1 becomes 0, and 0 becomes -1 because
     * nothing stops at zero.
     */
    public static int decrementRemaining(AwardJinBiGetDialog22 d) { return --d.remaining; }
    public static TextView getTextDown(AwardJinBiGetDialog22 d) { return d.textDown; }
    public static Handler getHandler(AwardJinBiGetDialog22 d) { return d.handler; }
    public static CloseCallback getCloseListener(AwardJinBiGetDialog22 d) { return d.closeListener; }
}
