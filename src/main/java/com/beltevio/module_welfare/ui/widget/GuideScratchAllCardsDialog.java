/*
 * Shows the schedule of scratch-card refresh batches and marks the next one. newInstance captures
 * the current batch index from SharedPreferences, together with the click flag and the refresh
 * url. onViewCreated builds one row per entry of the refresh JSON stored in the global DAO, or of
 * a built-in four-entry default. It marks the row at the index, greys that row and every later
 * one, then sends a page-view report. The close, confirm and hang-out handlers each report a click
 * and then dismiss.
 */
package com.beltevio.module_welfare.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.ralrobex.lib_base.base.BaseDialog;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.beltevio.module_welfare.R;

import app.router.ServiceProviders;
import app.db.DbManager;
import app.core.base.util.SpHelper;
import app.core2.util.DensityUtils;
import app.common.util.AppContextHolder;
import app.core.base.util.FloatFormatUtils;
import app.welfare.scratch.popup.GuideScratchAllCardsGoTasksParams;
import app.welfare.scratch.popup.GuideScratchAllCardsAnimationListener;
import app.welfare.scratch.popup.GuideScratchAllCardsCloseParams;
import app.welfare.scratch.popup.GuideScratchAllCardsTimeCloseParams;
import app.welfare.scratch.popup.GuideScratchAllCardsJoinParams;
import app.welfare.scratch.popup.GuideScratchAllCardsDataCallback;

import java.util.List;
import java.util.Map;

/**
 * 描述：刮刮卡新手引导弹窗
 */
public class GuideScratchAllCardsDialog extends BaseDialog {

    /**
     * True when the dialog was opened by a user tap. It hides the title and selects "pop_refresh"
     * rather than "pop_refresh_auto" for the page-view report.
     */
    public boolean isClick;
    /**
     * Read from the "rurl" argument. The value "scratchcard" hides the confirm button and adds an
     * extra close report.
     */
    public String refreshUrl;

    @Override
    public String getPath() {
        return "popup_countdown";
    }

    public static GuideScratchAllCardsDialog newInstance(boolean isClick, String refreshUrl) {
        GuideScratchAllCardsDialog dialog = new GuideScratchAllCardsDialog();
        Bundle bundle = new Bundle();
        // The stored value must be an Integer for this cast. With nothing stored, the default 1 is
        // used, and as a 0-based row position it points at the second batch.
        bundle.putInt("index", (Integer) SpHelper.get(AppContextHolder.getContext(), "sp_current_batch_num", Integer.valueOf(1)));
        bundle.putBoolean("isClick", isClick);
        bundle.putString("rurl", refreshUrl);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_guide_scratch_all_cards, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Consumes the Back key-down so Back does not close the dialog; outside touches keep
            // the default handling.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full height as well as full width, so the fl_root layer covers the screen and
            // catches taps outside the content.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public View rootView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context the string lookups and inflation below cannot run, so the dialog
        // closes at once.
        if (getContext() == null) {
            dismiss();
            return;
        }
        rootView = view;
        int index = getArguments().getInt("index");
        isClick = getArguments().getBoolean("isClick");
        //url
        refreshUrl=getArguments().getString("rurl");

        TextView titleTv = view.findViewById(R.id.tv_title);

        if ("1".equals(SpHelper.get(getContext(), "sp_scrap_style", "0"))) {
            CharSequence charSequence = titleTv.getText();

            titleTv.setText(FloatFormatUtils.convert(charSequence.toString()));
        }

        if (isClick) {
            titleTv.setVisibility(View.GONE);
        }
        // Both the close icon and the root layer route to onCloseClick. The icon is hidden further
        // down, so tapping the root layer is the way to close.
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.fl_root).setOnClickListener(this::onCloseClick);

        TextView checkTasks = view.findViewById(R.id.tv_confirm);
        TextView hangOut = view.findViewById(R.id.tv_hang_out);

        hangOut.setOnClickListener(view1 -> {
            //挂机
            ServiceProviders.getReportServiceProvider().reportClick(new GuideScratchAllCardsJoinParams(GuideScratchAllCardsDialog.this));
            dismiss();
        });

        checkTasks.setText(R.string.i_know);
        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
        // For the "scratchcard" source only the hang-out button stays visible.
        if ("scratchcard".equals(refreshUrl)){
            checkTasks.setVisibility(View.GONE);
        }
        checkTasks.setOnClickListener(this::clickConfirm);

        TextView tipsText = view.findViewById(R.id.tv_tips);
        String js = DbManager.getGlobalDao().get("card_refresh_time");
        // With no stored schedule the default has four batches: 16 cards at 00:00, 8 at 12:00, 10
        // at 18:00 and 10 at 22:00.
        if (TextUtils.isEmpty(js)) {
            js = "[{\"cardNum\":16,\"refreshTime\":\"00:00\"},{\"cardNum\":8,\"refreshTime\":\"12:00\"},{\"cardNum\":10,\"refreshTime\":\"18:00\"},{\"cardNum\":10,\"refreshTime\":\"22:00\"}]";
        }
        // Gson parses the JSON into a list of string maps, using the type the callback reports.
        // Numeric cardNum values come back as strings such as "16", so the setText call below
        // receives text, not a resource id.
        List<Map<String, String>> datas = new Gson().fromJson(js, new GuideScratchAllCardsDataCallback(this).getType());
        int dataSize = datas.size();
        // The batch count fills the format placeholder, for example 4 with the default schedule,
        // and any line breaks are removed.
        String freeRefresh = String.format(getContext().getString(R.string.free_refresh), dataSize).replace("\n", "");

        if ("1".equals(SpHelper.get(getContext(), "sp_scrap_style", "0"))) {
            freeRefresh = FloatFormatUtils.convert(freeRefresh);
        }

        tipsText.setText(freeRefresh);

        LinearLayout contentLayout = view.findViewById(R.id.ll_content);
        for (int i = 0; i < dataSize; i++) {
            Map<String, String> data = datas.get(i);
            // Inflated without a parent, so the row gets explicit params: full width and 32 dp
            // high.
            View contentView = View.inflate(getContext(), R.layout.item_guide_scratch_all_cards, null);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 32)
            ));
            TextView time = contentView.findViewById(R.id.tv_time);
            TextView num = contentView.findViewById(R.id.tv_num);
            time.setText(data.get("refreshTime"));
            num.setText(data.get("cardNum"));
            contentLayout.addView(contentView);

            //当前批次的数据
            if (i == index) {
                contentView.findViewById(R.id.iv_next_refresh).setVisibility(View.VISIBLE);
            }

            // Rows at the index and after it have their direct TextView children recoloured,
            // because i > index - 1 means i >= index. With index 1 and four rows, row 0 keeps its
            // colour, rows 1 to 3 are greyed, and row 1 also shows the next-refresh marker. Nested
            // text views are not reached.
            if (i > (index - 1) && contentView instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) contentView).getChildCount(); j++) {
                    View child = ((ViewGroup) contentView).getChildAt(j);
                    if (child instanceof TextView) {
                        ((TextView) child).setTextColor(getResources().getColor(R.color.not_refreshed_color));
                    }
                }
            }
        }

        ReportServiceProvider service = ServiceProviders.getReportServiceProvider();
        if (isClick){
            service.pvReport("pop_refresh",refreshUrl);
        }else {
            service.pvReport("pop_refresh_auto",refreshUrl);
        }
    }

    private void clickConfirm(View view) {
        ServiceProviders.getReportServiceProvider().reportClick(new GuideScratchAllCardsGoTasksParams(this));
        dismiss();
    }

    /**
     * Shrinks the root to 1% around its top edge over 500 ms, while moving it up by its window
     * y-position minus 26 dp. For example, a root at y = 400 px on a 3x screen (26 dp = 78 px)
     * moves by -322 px. Without a root view or a context it dismisses at once.
     */
    private void playCloseAnimation() {
        if (rootView == null || getContext() == null) {
            super.dismiss();
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rootView, "scaleX", 1f, 0.01f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rootView, "scaleY", 1f, 0.01f);
        rootView.setPivotY(0);
        int[] location = new int[2];
        rootView.getLocationInWindow(location);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(
                rootView, "translationY", 0, -location[1] + DensityUtils.dp2px(getContext(), 26)
        );
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(scaleX, scaleY, translationY);
        set.start();
        set.addListener(new GuideScratchAllCardsAnimationListener(this));
    }


    /**
     * A "scratchcard" source sends the time-close report first, so it produces two click reports
     * before dismissing.
     */
    private void onCloseClick(View view) {
        if ("scratchcard".equals(refreshUrl)){
            ServiceProviders.getReportServiceProvider().reportClick(new GuideScratchAllCardsTimeCloseParams(this));
        }
        ServiceProviders.getReportServiceProvider().reportClick(new GuideScratchAllCardsCloseParams(this));
        dismiss();
    }

    /**
     * Static entry point that closes the given dialog with its ordinary dismiss().
     */
    public static void onAnimationFinished(GuideScratchAllCardsDialog d) { d.dismiss(); }
}
