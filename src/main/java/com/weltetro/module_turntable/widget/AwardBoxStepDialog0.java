/*
 * Shows a full-screen box offer with a start button and an animated hand hint. Arguments from
 * newInstance are copied into fields by setArguments. onViewCreated then wires the start button to
 * report a click and request an ad for sceneId through StepDialog0AdListener, starts the hand
 * shake, wires the close button to BoxStepClickListener and reports an exposure. The static peek
 * methods let those helper classes read type, the report service and the close callback from an
 * instance.
 */
package com.weltetro.module_turntable.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.weltetro.module_turntable.R;
import com.provider.lib_provider.report.ReportServiceProvider;

import app.router.ServiceProviders;
import app.callback.BoxStepActionParams;
import app.callback.BoxStepClickListener;
import app.callback.CloseCallback;
import app.callback.ShakeAnimatorListener;
import app.callback.StepDialog0AdListener;
import app.callback.StepDialog0GetParams;

public class AwardBoxStepDialog0 extends BaseDialog {
    public CloseCallback callback;
    public int coin;
    public int dou;
    public String type;
    public String sceneId;
    public View startButton;
    public View handView;
    /**
     * Resolved once, when the instance is constructed, and used for every report this dialog
     * sends.
     */
    public ReportServiceProvider reportService = ServiceProviders.getReportServiceProvider();

    public CloseCallback getCallback() {
        return callback;
    }

    public void setCallback(CloseCallback callback) {
        this.callback = callback;
    }

    /**
     * Packs the values into a Bundle. Because setArguments is overridden, coin, dou, sceneId and
     * type are set before this returns.
     */
    public static AwardBoxStepDialog0 newInstance(String rurl, int coin, int dou, String sceneId, String type) {
        AwardBoxStepDialog0 awardJinBiGetDialog = new AwardBoxStepDialog0();
        Bundle b = new Bundle();
        b.putInt("coin", coin);
        b.putInt("dou", dou);
        b.putString("rurl", rurl);
        b.putString("type", type);
        b.putString("sceneId", sceneId);
        awardJinBiGetDialog.setArguments(b);
        return awardJinBiGetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_awardbox_step0, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        // safety check
        Dialog dialog = getDialog();
        // Window setup is skipped when no dialog or window exists yet. Setting the layout before
        // super.onStart makes the dialog full screen and centred when it is shown.
        if (null != dialog) {
            if (null != dialog.getWindow()) {
                dialog.setCanceledOnTouchOutside(true);
                // Returning true for Back's ACTION_DOWN consumes that event, so Back does not
                // dismiss the dialog through its default key handling. An outside tap still
                // cancels it.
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
        startButton = view.findViewById(R.id.start);
        startButton.setOnClickListener(v -> {
            // The click report is sent before the ad request, so it is recorded whatever the ad
            // request then does.
            reportService.reportClick(new StepDialog0GetParams(this));
            ServiceProviders.getCommonAdProvider().showAd(sceneId, getActivity(), new StepDialog0AdListener(this));
        });
        handView = view.findViewById(R.id.hand);
        // handView must be assigned before this call, because the shake animates that view.
        playHandShake(handView);
        view.findViewById(R.id.close).setOnClickListener(new BoxStepClickListener(this));
        // This exposure report is sent once each time the view is created, after all listeners are
        // in place.
        reportService.reportClick(new BoxStepActionParams(this));
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (null != args) {
            // getInt returns 0 for a missing key and getString returns null. A bundle without
            // these keys therefore zeroes coin and dou and nulls the strings.
            coin = args.getInt("coin");
            dou = args.getInt("dou");
            sceneId = args.getString("sceneId");
            type = args.getString("type");
        }
    }

    /**
     * Runs one shake with four animators started together through play().with(). rotationX goes 0
     * to 30 to 0, rotationY 0 to -20 to 0, translationY 0 to -40 to 0 and translationX 0 to -30 to
     * 0. ShakeAnimatorListener receives the set's lifecycle events.
     */
    private void playHandShake(View shakeView) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(shakeView, "rotationX", 0, 30f, 0);
        animator1.setDuration(300);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(shakeView, "rotationY", 0, -20f, 0);
        animator1.setDuration(300);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(shakeView, "translationY", 0, -40f, 0);
        animator3.setDuration(300);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(shakeView, "translationX", 0, -30f, 0);
        animator3.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator3)
                .with(animator4)
                .with(animator1)
                .with(animator2);
        animatorSet.addListener(new ShakeAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * Starts an endless bounce on the given view. rotationX passes through seven keyframes and
     * translationY through four, and both repeat forever. setDuration on the set overrides the
     * children's durations, so each cycle lasts 1000 ms. Because the children repeat infinitely,
     * the set never reports an end.
     */
    public void playBounce(View view) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "rotationX", 0F, -10f, 30f, 0F,
                -60f, 10f, 0f);
        animator1.setDuration(1000);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", 0F, -10f, 35f, 0F);
        animator2.setDuration(1000);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1)
                .with(animator2);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    @Override
    public String getPath() {
        return "hundred_wheel_box_pop";
    }

    /**
     * Static accessors for helper classes that hold only the dialog instance.
     */
    public static String peekType(AwardBoxStepDialog0 d) { return d.type; }
    public static ReportServiceProvider peekReportService(AwardBoxStepDialog0 d) { return d.reportService; }
    public static CloseCallback peekCallback(AwardBoxStepDialog0 d) { return d.callback; }
}
