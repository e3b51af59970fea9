/*
 * Shows the agreement and privacy prompt as a full-width dialog that back presses and outside taps
 * do not close. onViewCreated shows the GPS row only when GPS is on, turns the two policy names in
 * the text into links, wires the buttons and reports a page view with the stored "rurl". "Agree"
 * calls the host activity's AgreeCallback and dismisses. "Think again" opens DisagreeDialog with
 * this fragment as its target, and that dialog's agreement comes back through onAgree below.
 */
package com.ralrobex.module_main.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.ralrobex.module_main.R;

import app.router.ServiceProviders;
import app.common.base.util.ClickThrottle;
import app.core2.util.DeviceUtil;
import analytics.events.dialog.AgreementAgreementParams;
import analytics.events.dialog.AgreementAgreeParams;
import analytics.events.dialog.AgreementPrivacyParams;
import analytics.events.dialog.AgreementThinkAgainParams;
import app.router.RouteNavigator;
import app.web.url.WebUrls;

public class AgreementPrivacyDialog extends BaseDialog implements DisagreeDialog.AgreeCallback {

    public interface AgreeCallback {
        /**
         * 同意
         */
        void onAgree();
    }

    /**
     * Taken from the host activity in setupButtons; it stays null if the activity does not
     * implement AgreeCallback, and then both agree paths do nothing.
     */
    public AgreeCallback listener;

    public static AgreementPrivacyDialog create(String path) {
        AgreementPrivacyDialog dialog = new AgreementPrivacyDialog();
        Bundle bundle = new Bundle();
        // Read back under the same key in onViewCreated for the page-view report.
        bundle.putString("rurl", path);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_agreement_privacy, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            // setCancelable(false) blocks outside taps, and the key listener returns true for BACK
            // ACTION_DOWN, so a back press is consumed and the dialog stays open.
            setCancelable(false);
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout clGps = view.findViewById(R.id.cl_gps);
        clGps.setVisibility(DeviceUtil.isGpsEnabled() ? View.VISIBLE : View.GONE);
        setupPrivacyText(view);
        setupButtons(view);
        // Assumes the dialog was built with create, so the arguments exist.
        String rurl = getArguments().getString("rurl");
        ServiceProviders.getReportServiceProvider().pvReport("install_pop", rurl);
    }

    private void setupButtons(View view) {
        if (getActivity() instanceof AgreeCallback) {
            listener = (AgreeCallback) getActivity();
        }
        // With no listener, the tap does nothing and the dialog stays open.
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            if (listener != null) {
                ServiceProviders.getReportServiceProvider().reportClick(new AgreementAgreeParams(this));
                listener.onAgree();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_think_again).setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new AgreementThinkAgainParams(this));
            DisagreeDialog dialog = DisagreeDialog.create(getPath());
            // Making this fragment the target lets DisagreeDialog find it as its AgreeCallback;
            // this dialog stays open underneath.
            dialog.setTargetFragment(this, 1001);
            dialog.show(getFragmentManager(), DisagreeDialog.class.getCanonicalName());

        });
    }

    private void setupPrivacyText(View view) {
        String text = getString(R.string.module_main_user_agreement_privacy_tips);
        String tvUserAgreement = getString(R.string.module_main_user_agreement);
        String tvPrivacy = getString(R.string.module_main_privacy);
        // The tips string must contain both phrases: indexOf returns -1 when a phrase is absent,
        // and setSpan does not accept a negative start.
        int indexUserAgreement = text.indexOf(tvUserAgreement);
        int indexPrivacy = text.indexOf(tvPrivacy);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        stringBuilder.setSpan(new ClickListenerSpan().setListener(v -> {
            // A tap that ClickThrottle reports as a fast click is ignored, so a burst of taps
            // opens one web page, not several.
            if (!ClickThrottle.isFastClick(v)) {
                ServiceProviders.getReportServiceProvider().reportClick(new AgreementAgreementParams(this));
                RouteNavigator.openWebView(WebUrls.getUserAgreementUrl(), "", "");
            }
        }), indexUserAgreement, indexUserAgreement + tvUserAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickListenerSpan().setListener(v -> {
            if (!ClickThrottle.isFastClick(v)) {
                ServiceProviders.getReportServiceProvider().reportClick(new AgreementPrivacyParams(this));
                RouteNavigator.openWebView(WebUrls.getPrivacyPolicyUrl(), "", "");
            }
        }), indexPrivacy, indexPrivacy + tvPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvDesc.setText(stringBuilder);
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // stops the tapped phrase from showing a tint.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvDesc.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Forwards span taps to a listener and paints the link text a fixed orange-red. Because
     * updateDrawState does not call super, the default link underline and colour are not applied.
     */
    private class ClickListenerSpan extends ClickableSpan {

        public View.OnClickListener listener;

        public ClickListenerSpan setListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null) {
                listener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(0xFFFF5F3D);
        }
    }

    @Override
    public void onAgree() {
        if (listener != null) {
            listener.onAgree();
            dismiss();
        }
    }

}
