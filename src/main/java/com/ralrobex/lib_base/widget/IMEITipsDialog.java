/*
 * Shows a full-width dialog that can't be cancelled and explains a permission need. It highlights
 * two phrases of its text and links the user agreement and privacy policy to web pages. create
 * packs the source URL and page path into arguments, and onViewCreated reads them back. It then
 * takes a button listener from the host, wires the close and permission buttons, and reports a
 * page view whose name depends on the path. Both buttons report a click and notify the listener
 * only when one was found, and they always dismiss.
 */
package com.ralrobex.lib_base.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.base.BaseDialog;

import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.web.url.WebUrls;

import java.util.HashMap;

public class IMEITipsDialog extends BaseDialog {

    public BtnClickListener btnClickListener;

    /**
     * The values go into the arguments Bundle because arguments survive fragment recreation, while
     * plain fields would be lost.
     */
    public static IMEITipsDialog create(String rurl, String path) {
        IMEITipsDialog imeiTipsDialog = new IMEITipsDialog();
        Bundle args = new Bundle();
        args.putString("rurl", rurl);
        args.putString("path", path);
        imeiTipsDialog.setArguments(args);
        return imeiTipsDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_imei_tips, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog window exists only once the dialog is shown, so window sizing waits for
        // onStart.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // Stretches the window to the full screen width.
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        // 屏蔽外部点击事件
        setCancelable(false);
        // 屏蔽返回事件
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String path = getArguments().getString("path");
        String rurl = getArguments().getString("rurl");
        // The target fragment is checked second, so it wins when both it and the activity
        // implement BtnClickListener. If neither does, the buttons only dismiss.
        if (getActivity() instanceof BtnClickListener) {
            btnClickListener = (BtnClickListener) getActivity();
        }
        if (getTargetFragment() instanceof BtnClickListener) {
            btnClickListener = (BtnClickListener) getTargetFragment();
        }

        TextView tvDesc = view.findViewById(R.id.tv_desc);
        String descStr = getString(R.string.lib_base_imei_tips);
        String balanceStr = getString(R.string.lib_base_wallet_balance);
        String lostStr = getString(R.string.lib_base_lost);
        // Each highlighted phrase must occur inside the full description, because its indexOf
        // result becomes the span start. Each span covers exactly the phrase's length.
        int balanceStart = descStr.indexOf(balanceStr);
        int lostStart = descStr.indexOf(lostStr);
        SpannableStringBuilder builder = new SpannableStringBuilder(descStr);
        builder.setSpan(new ForegroundColorSpan(0xFFFF5F3D), balanceStart, balanceStart + balanceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xFFFF5F3D), lostStart, lostStart + lostStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc.setText(builder);

        String agreementStr = getString(R.string.lib_base_agreement_);
        String privacyStr = getString(R.string.lib_base_privacy_);
        String agreement = getString(R.string.lib_base_agreement_and_privacy);
        int agreementStart = agreement.indexOf(agreementStr);
        int privacyStart = agreement.indexOf(privacyStr);
        SpannableStringBuilder builder2 = new SpannableStringBuilder(agreement);
        // The agreement and privacy phrases are located the same way and become clickable spans,
        // each opening its web page through RouteNavigator.
        builder2.setSpan(new MClickableSpan().setOnClickListener(v -> RouteNavigator.openWebView(WebUrls.getUserAgreementUrl(), "", "")), agreementStart, agreementStart + agreementStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(new MClickableSpan().setOnClickListener(v -> RouteNavigator.openWebView(WebUrls.getPrivacyPolicyUrl(), "", "")), privacyStart, privacyStart + privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvAgreement = view.findViewById(R.id.tv_agreement_privacy);
        tvAgreement.setText(builder2);
        // LinkMovementMethod is what lets the ClickableSpans respond to taps. The transparent
        // highlight hides the background that would otherwise show while pressing.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(Color.TRANSPARENT);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (btnClickListener != null) {
                // Close reports action "300" and the permission button reports "100"; both use the
                // path argument and a slot id.
                ServiceProviders.getReportServiceProvider().reportClick(new HashMap<String, String>() {{
                    put("path", path);
                    put("slot_id", "close");
                    put("action", "300");
                }});
                btnClickListener.onCloseClick();
            }
            dismiss();
        });

        view.findViewById(R.id.tv_go_permission).setOnClickListener(v -> {
            if (btnClickListener != null) {
                ServiceProviders.getReportServiceProvider().reportClick(new HashMap<String, String>() {{
                    put("path", path);
                    put("slot_id", "shouquanweituiguang");
                    put("action", "100");
                }});
                btnClickListener.onGoPermissionClick();
            }
            dismiss();
        });

        // "scratchcard" maps to "tips_pop" and "index" maps to "tips_force_pop". Any other path
        // reports an empty page name.
        String pageName = "";
        if ("scratchcard".equals(path)) {
            pageName = "tips_pop";
        } else if ("index".equals(path)) {
            pageName = "tips_force_pop";
        }
        ServiceProviders.getReportServiceProvider().pvReport(pageName, rurl);
    }

    /**
     * Forwards span taps to a click listener and paints the link text a fixed blue. Because
     * updateDrawState doesn't call super, the default link underline is not drawn.
     */
    private class MClickableSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            if (onClickListener != null) {
                onClickListener.onClick(widget);
            }
        }

        public View.OnClickListener onClickListener;

        public MClickableSpan setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(0xFF589DDE);
        }
    }

    public interface BtnClickListener {
        void onCloseClick();

        void onGoPermissionClick();
    }
}
