/*
 * Dialog-styled activity that asks the user to stay. It uses a background decoded from bitmap
 * bytes in the intent, shows two buttons labelled from GlobalToStay and loads an ad into fl_ad.
 * The right button reports the tap and closes. The left button reports two events, closes and
 * posts "main_to_stay_dialog_click_leave" on RxBus. Back presses are ignored.
 */
package com.ralrobex.module_main.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.ralrobex.lib_common.rxbus.RxBus;
import com.ralrobex.module_main.R;
import com.ralrobex.beltevio_api.bean.CommonLoadBean;

import app.router.ServiceProviders;
import analytics.events.dialog.MainStayPageStats;
import analytics.events.dialog.MainStayQuitStats;
import analytics.events.dialog.MainStayExposureStats;
import analytics.events.dialog.MainStayAdListener;

import java.util.List;

public class MainToStayDialogActivity extends BaseDialogActivity {

    public static void start(Context context, String path, byte[] byteBitmap, CommonLoadBean.GlobalToStay globalToStay) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainToStayDialogActivity.class);
        intent.putExtra("rurl", path);
        intent.putExtra("byteBitmap", byteBitmap);
        intent.putExtra("globalToStay", globalToStay);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_main_dialog_activity_main_to_stay;
    }

    @Override
    public void initView() {
        CommonLoadBean.GlobalToStay globalToStay = getIntent().getParcelableExtra("globalToStay");
        byte[] byteBitmap = getIntent().getByteArrayExtra("byteBitmap");
        // byteBitmap must be non-null. decodeByteArray returns null for undecodable bytes, and
        // then the layout's own background stays.
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteBitmap, 0, byteBitmap.length);
        FrameLayout flAd = findViewById(R.id.fl_ad);
        TextView tvLeft = findViewById(R.id.tv_left);
        TextView tvRight = findViewById(R.id.tv_right);
        tvLeft.setText(globalToStay.leftButton);
        tvRight.setText(globalToStay.rightButton);
        ConstraintLayout clRoot = findViewById(R.id.cl_root);
        if (bitmap != null) {
            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            clRoot.setBackground(drawable);
        }
        tvRight.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new MainStayPageStats(this));
            finish();
        });
        tvLeft.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new MainStayQuitStats(this));
            ServiceProviders.getReportServiceProvider().reportClick(new MainStayExposureStats(this));
            finish();
            // The event is posted after finish so that listeners learn the user chose to leave.
            RxBus.getDefault().post("main_to_stay_dialog_click_leave", null);
        });
        // The ad scene comes from globalToStay, and the ad is placed in fl_ad.
        ServiceProviders.getCommonAdProvider().loadAd(globalToStay.toStaySceneId, this, flAd, new MainStayAdListener(this));
    }

    @Override
    public String getPath() {
        return "stay_app_pop";
    }

    @Override
    public List initPresenter() {
        // No presenters are returned.
        return null;
    }

    /**
     * Overridden without calling super, so the back key does not close this screen; only the two
     * buttons close it.
     */
    @Override
    public void onBackPressed() {
        // do Nothing
    }
}
