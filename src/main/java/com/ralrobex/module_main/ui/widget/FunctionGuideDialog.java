/*
 * Full-screen guide dialog that shows the NoviceGuide image passed in its arguments and reports
 * its own display at once. Tapping the image opens the guide URL and closes the dialog when a URL
 * is set. The close button reports the tap and dismisses. On every dismissal, the DismissCallback
 * found in onViewCreated learns through clicked whether the URL was opened.
 */
package com.ralrobex.module_main.ui.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.ralrobex.module_main.R;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;

import app.router.RouteNavigator;
import app.router.ServiceProviders;
import analytics.events.dialog.FunctionGuideLinkStats;
import analytics.events.dialog.FunctionGuideTapStats;
import analytics.events.dialog.FunctionGuideShowStats;
import app.image.ImageLoader;

/**
 * 新手引导弹窗
 */
public class FunctionGuideDialog extends BaseDialog {
    public DismissCallback listener;
    /**
     * Set only when an image tap opened a non-empty URL; onDismiss passes it to the callback.
     */
    public boolean clicked;

    public static FunctionGuideDialog newInstance(String rurl, CommonLoadBean.NoviceGuide noviceGuide) {
        FunctionGuideDialog dialog = new FunctionGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putString("rurl", rurl);
        bundle.putParcelable("noviceGuide", noviceGuide);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_main_dialog_function_guide, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback runs before super.onDismiss, and it also runs on dismissals from the close
        // button.
        if (listener != null) {
            listener.onDismissed(clicked);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        // Outside taps do not cancel, back key-downs are consumed, and the window is stretched to
        // fill the screen.
        Dialog dialog = getDialog();
        if (null != dialog && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is checked first and the target fragment second, so the target fragment
        // wins when both implement DismissCallback.
        if (getActivity() instanceof DismissCallback) {
            listener = (DismissCallback) getActivity();
        }
        if (getTargetFragment() instanceof DismissCallback) {
            listener = (DismissCallback) getTargetFragment();
        }
        ImageView ivImage = view.findViewById(R.id.iv_image);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        // Needs the arguments set by newInstance, with a non-null guide.
        CommonLoadBean.NoviceGuide noviceGuide = getArguments().getParcelable("noviceGuide");
        ImageLoader.withFragment(this).load(noviceGuide.img).into(ivImage);
        ivImage.setOnClickListener(v -> {
            // With an empty URL, the tap is still reported but the dialog stays open.
            if (!TextUtils.isEmpty(noviceGuide.url)) {
                clicked = true;
                RouteNavigator.openWebView(noviceGuide.url, "", "");
                dismiss();
            }
            ServiceProviders.getReportServiceProvider().reportClick(new FunctionGuideLinkStats(this, noviceGuide));
        });
        ivClose.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider()
                    .reportClick(new FunctionGuideTapStats(this, noviceGuide));
            dismiss();
        });
        ServiceProviders.getReportServiceProvider()
                .reportClick(new FunctionGuideShowStats(this, noviceGuide));
    }

    @Override
    public String getPath() {
        // Fixed page path for this dialog.
        return "new_walk_opeartions_pop";
    }

    public interface DismissCallback {
        /**
         * 关闭回调
         *
         * @param clicked 是否点击
         */
        void onDismissed(boolean clicked);
    }
}
