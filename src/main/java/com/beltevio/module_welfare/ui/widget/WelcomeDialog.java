/*
 * Builds the welcome pop-up from its arguments. onViewCreated records the show time, fills in the
 * card count, loads the picture with Glide and, if an ad id is given, asks the common ad provider
 * to render into the ad frame. The picture, confirm and close views all end in dismiss, and
 * onDismiss then tells the target fragment if it implements DismissCallback.
 */
package com.beltevio.module_welfare.ui.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevio.module_welfare.R;
import com.bumptech.glide.Glide;
import com.ralrobex.lib_base.base.BaseDialog;

import app.ad.callback.RewardAdCallback;
import app.core.base.util.SpHelper;
import app.router.RouteNavigator;
import app.router.ServiceProviders;

/**
 * Welcome pop-up of the card list: today's remaining cards, an optional picture with a link and an
 * optional ad. Showing it stores today's time under "lastShowWelcomeDialogTime"; closing it tells
 * the target fragment through {@link DismissCallback}.
 */
public class WelcomeDialog extends BaseDialog {

    /**
     * Implemented by the target fragment and called after every dismissal, whatever closed the
     * dialog.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Values go into the arguments Bundle rather than fields, because fragment arguments are
     * restored when the fragment is recreated.
     */
    public static WelcomeDialog newInstance(String adId, String img, String url, String hasSigned, String cardCnt, boolean invite) {
        WelcomeDialog dialog = new WelcomeDialog();
        Bundle args = new Bundle();
        args.putString("adId", adId);
        args.putString("img", img);
        args.putString("url", url);
        args.putString("hasSigned", hasSigned);
        args.putString("cardCnt", cardCnt);
        args.putBoolean("invite", invite);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_welfare_dialog_welcome, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments become an empty Bundle, so every read below falls back to its default
        // or null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Written on every view creation, recreation included, so the stored time is always the
        // latest show.
        SpHelper.put(getContext(), "lastShowWelcomeDialogTime", System.currentTimeMillis());

        TextView cardCnt = view.findViewById(R.id.tv_card_cnt);
        // Shows "0" when the key is absent or holds null.
        cardCnt.setText(args.getString("cardCnt", "0"));

        ImageView img = view.findViewById(R.id.iv_welcome_img);
        String imgUrl = args.getString("img");
        String url = args.getString("url");
        // With no picture the image is hidden, and its link is never reachable.
        if (TextUtils.isEmpty(imgUrl)) {
            img.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(imgUrl).into(img);
            // With an empty url a click only closes the dialog; otherwise the link opens in a web
            // view first and the dialog closes after.
            img.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(url)) {
                    RouteNavigator.openWebView(url, "", "");
                }
                dismiss();
            });
        }

        String adId = args.getString("adId");
        FrameLayout adLayout = view.findViewById(R.id.fl_ad);
        // No ad is loaded without an id or once the fragment is detached from its activity; the
        // anonymous callback overrides nothing.
        if (!TextUtils.isEmpty(adId) && getActivity() != null) {
            ServiceProviders.getCommonAdProvider().loadAd(adId, getActivity(), adLayout, new RewardAdCallback() {
            });
        }

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a target fragment that implements DismissCallback is told; with no target, nothing
        // more happens.
        Fragment target = getTargetFragment();
        if (target instanceof DismissCallback) {
            ((DismissCallback) target).onDismiss();
        }
    }
}
