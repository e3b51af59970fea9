/*
 * Second-chance prompt opened from the agreement dialog when the user chooses to think again. It
 * is a full-width dialog that back presses and outside taps do not close. It repeats the agreement
 * and privacy links and offers close, agree and exit. Its listener is the target fragment, so
 * "agree" goes back through AgreementPrivacyDialog.onAgree, and "exit" finishes every activity
 * through App.
 */
package com.ralrobex.module_main.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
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

import android.support.annotation.Nullable;
import android.support.annotation.NonNull;

import com.ralrobex.lib_base.base.BaseDialog;
import com.ralrobex.module_main.R;

import app.core.App;
import app.router.RouteNavigator;
import app.common.base.util.ClickThrottle;
import analytics.events.dialog.DisagreeAgreementParams;
import analytics.events.dialog.DisagreePrivacyParams;
import analytics.events.dialog.DisagreeAgreeParams;
import analytics.events.dialog.DisagreeExitParams;
import app.router.ServiceProviders;
import app.web.url.WebUrls;

public class DisagreeDialog extends BaseDialog {

    public interface AgreeCallback {
        /**
         * 同意
         */
        void onAgree();
    }

    /**
     * Set from the target fragment in setupButtons; it stays null when there is none, and then
     * agree and exit do nothing.
     */
    public AgreeCallback listener;

    public static DisagreeDialog create(String path) {
        DisagreeDialog dialog = new DisagreeDialog();
        Bundle bundle = new Bundle();
        // Stores the route path in the arguments under "rurl".
        bundle.putString("rurl", path);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_main_dialog_disagree, container, false);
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
            // Together with the key listener, which consumes BACK ACTION_DOWN, this keeps the
            // dialog open on back presses and outside taps.
            setCancelable(false);
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPrivacyText(view);
        setupButtons(view);
    }

    private void setupButtons(View view) {
        if (getTargetFragment() instanceof AgreeCallback) {
            listener = (AgreeCallback) getTargetFragment();
        }
        // Close only dismisses this dialog, so the agreement dialog underneath is shown again.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            if (listener != null) {
                ServiceProviders.getReportServiceProvider().reportClick(new DisagreeAgreeParams(this));
                // The target relays the agreement to its activity and dismisses itself; this
                // dialog then dismisses too.
                listener.onAgree();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_exit).setOnClickListener(v -> {
            if (listener != null) {
                ServiceProviders.getReportServiceProvider().reportClick(new DisagreeExitParams(this));
                // Exit is reported and the app's activities are finished only when a listener is
                // present; this dialog is not dismissed first.
                App.getInstance().finishAllActivities();
            }
        });
    }

    private void setupPrivacyText(View view) {
        // Uses the second tips text, which must contain both phrases for the spans below to have
        // valid ranges.
        String text = getString(R.string.module_main_user_agreement_privacy_tips2);
        String tvUserAgreement = getString(R.string.module_main_user_agreement);
        String tvPrivacy = getString(R.string.module_main_privacy);
        int indexUserAgreement = text.indexOf(tvUserAgreement);
        int indexPrivacy = text.indexOf(tvPrivacy);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        stringBuilder.setSpan(new ClickListenerSpan().setListener(v -> {
            // Taps that ClickThrottle reports as fast clicks are ignored, so repeated taps do not
            // stack web pages.
            if (!ClickThrottle.isFastClick(v)) {
                ServiceProviders.getReportServiceProvider().reportClick(new DisagreeAgreementParams(this));
                RouteNavigator.openWebView(WebUrls.getUserAgreementUrl(), "", "");
            }
        }), indexUserAgreement, indexUserAgreement + tvUserAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickListenerSpan().setListener(v -> {
            if (!ClickThrottle.isFastClick(v)) {
                ServiceProviders.getReportServiceProvider().reportClick(new DisagreePrivacyParams(this));
                RouteNavigator.openWebView(WebUrls.getPrivacyPolicyUrl(), "", "");
            }
        }), indexPrivacy, indexPrivacy + tvPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvDesc.setText(stringBuilder);
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod routes taps to the spans, and the transparent highlight hides the
        // press tint.
        tvDesc.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Forwards span taps to its listener and draws link text in a fixed orange-red. Skipping super
     * in updateDrawState leaves the text without an underline.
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
}
