/*
 * Provides a base dialog fragment with a transparent, untitled window that sends a page-view
 * report when its view is created and a stay-time report in whole seconds on pause, both only for
 * a non-empty getPath. show and dismiss are overridden to tolerate state loss, and onStart
 * dismisses the dialog when the host activity is finishing.
 */
package com.ralrobex.lib_base.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.provider.lib_provider.report.ReportServiceProvider;

import app.core.DialogExitStat;
import app.router.ServiceProviders;
import app.core2.util.LogUtil;

import java.lang.reflect.Field;

public class BaseDialog extends DialogFragment {


    public static final String EXTRA_RURL = "rurl";
    //进入当前页面时，记录开机至今的时间
    public long resumeRealTime;

    /**
     * Returns an empty string, not null, when there are no arguments or no rurl entry.
     */
    public String getRUrl() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return "";
        }
        return bundle.getString(EXTRA_RURL, "");
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        return dialog;
    }

    /**
     * Dismissing after the host has saved its state therefore does not throw, at the cost of that
     * change possibly being lost.
     */
    @Override
    public void dismiss() {
        //允许状态丢失时关闭
        super.dismissAllowingStateLoss();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String path = getPath();
        if (!TextUtils.isEmpty(path)) {
            ReportServiceProvider provider = ServiceProviders.getReportServiceProvider();
            if (provider != null) {
                provider.pvReport(path, getRUrl());
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager makes this a no-op.
        if (manager == null) {
            return;
        }
        try {
            // Sets the dismissal flags declared on the runtime class's direct superclass through
            // reflection, since this method does not call super.show; any failure is only printed
            // and the transaction still runs.
            Field field = getClass().getSuperclass().getDeclaredField("mDismissed");
            Field field1 = getClass().getSuperclass().getDeclaredField("mShownByMe");
            field.setAccessible(true);
            field1.setAccessible(true);
            field.setBoolean(this, false);
            field1.setBoolean(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment f = manager.findFragmentByTag(tag);
        // An existing fragment with the same tag is removed in the same transaction, so showing
        // twice under one tag leaves one instance.
        if (f != null) {
            transaction.remove(f);
        }

        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();

    }

    /**
     * 获取 PV 路径
     *
     * @return "" 代表不上报
     */
    public String getPath() {
        return "";
    }

    @Override
    public void onResume() {
        resumeRealTime = SystemClock.elapsedRealtime();
        super.onResume();
    }

    @Override
    public void onPause() {
        //get页面停留区间值
        if (resumeRealTime >= 0 && !TextUtils.isEmpty(getPath())) {
            // Whole seconds since onResume, truncated: 4,999 ms gives 4.
            long use = (SystemClock.elapsedRealtime() - resumeRealTime) / 1000L;
            ReportServiceProvider provider = ServiceProviders.getReportServiceProvider();
            if (provider != null) {
                provider.reportClick(new DialogExitStat(this, use));
            }
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.i(" ----------------------- onStart " + getActivity());
        //宿主 Activity 正在关闭时直接关闭弹窗
        if (getActivity() != null && getActivity().isFinishing()) {
            // Closes the dialog as soon as it starts when the host activity is finishing.
            dismiss();
        }
    }

}
