/*
 * Full-screen dialog that shows a coin award and the user's current balance, then plays a rewarded
 * ad for the given scene id. The ad starts on a tap on the content area, or by itself 1500 ms
 * after the view is created, whichever comes first. The isClick guard in clickContent lets only
 * one of the two through. Arguments must come from newInstance.
 */
package com.beltevio.module_step.widget;

import android.app.Dialog;
import android.os.Bundle;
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
import com.beltevio.module_step.R;

import app.router.ServiceProviders;
import app.lib.base.util.AnimUtils;
import app.step.reward.JinBiAwardAdCallback;

public class AwardJinBiIndexDialog extends BaseDialog {

    public View close;

    /**
     * Only stored here; getCloseListener hands it to code outside the class.
     */
    public OnCloseListener onCloseListener;

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public boolean isClick;
    public String sceneId;
    public int coin;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_awardjinbi_index, container, false);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();

        if (null != dialog) {
            Window window = dialog.getWindow();

            if (window != null) {
                // Touches outside the dialog still close it.
                dialog.setCanceledOnTouchOutside(true);
                // Consuming the back key's down event stops Dialog from starting to track it, so
                // back does not close the dialog.
                dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                    return keyCode == android.view.KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_DOWN;
                });

                // The window is stretched to fill the screen in both directions and centered.
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                windowParams.gravity = Gravity.CENTER;
                window.setAttributes(windowParams);
            }
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is null unless a bundle was set, for example by newInstance, and this line
        // would then throw. A missing "coin" reads as 0.
        coin = getArguments().getInt("coin");
        sceneId = getArguments().getString("sceneId");

        close = view.findViewById(R.id.close);
        TextView tvDou = view.findViewById(R.id.tv_dou);
        TextView tvDouMy = view.findViewById(R.id.tv_dou_my);
        LinearLayout contentLayout = view.findViewById(R.id.ll_content);
        contentLayout.setOnClickListener(v -> {
            clickContent();
        });

        // A coin of 0 shows the calculating text instead of an amount; 50 shows "+50" followed by
        // the lucy_token string.
        if (coin != 0) {
            tvDou.setText("+" + coin + getString(R.string.lucy_token));
        } else {
            tvDou.setText(getString(R.string.module_step_red_envelope_calculation));
        }
        // The balance line reads label, coin count, "≈", money amount and the rmb string. The
        // values come from the user-info provider when the view is created.
        tvDouMy.setText(getString(R.string.module_step_my_cash_bean) + ServiceProviders.getUserInfoProvider().getCoin() + "≈" + ServiceProviders.getUserInfoProvider().getMoney() + getString(R.string.rmb));

        close.setOnClickListener(view1 -> dismiss());
        AnimUtils.rotate(view.findViewById(R.id.iv_sun), 2400);
        // This is the automatic path; if the user already tapped, clickContent returns at once.
        contentLayout.postDelayed(this::clickContent, 1500);
    }

    public static AwardJinBiIndexDialog newInstance(int coin, String sceneId, String rurl) {
        AwardJinBiIndexDialog fragment = new AwardJinBiIndexDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("coin", coin);
        bundle.putString("rurl", rurl);
        bundle.putString("sceneId", sceneId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 广告方式
     */
    private void clickContent() {
        // Set before the load so a tap and the delayed call together load only one ad. It is never
        // reset here. A delayed call that comes after the dialog closed does nothing.
        if (isClick || !isAdded()) {
            return;
        }
        isClick = true;
        // The ad callback receives this dialog; the static getters below give outside code its
        // close view and close listener.
        ServiceProviders.getCommonAdProvider().showAd(sceneId, getActivity(), new JinBiAwardAdCallback(this));
    }

    public interface OnCloseListener {
        void onClose(boolean isToWeb);
    }

    public static View getCloseView(AwardJinBiIndexDialog dialog) { return dialog.close; }
    public static OnCloseListener getCloseListener(AwardJinBiIndexDialog dialog) { return dialog.onCloseListener; }
}
