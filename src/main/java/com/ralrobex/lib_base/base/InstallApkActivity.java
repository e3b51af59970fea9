/*
 * Starts installing an APK from a file path passed in the intent, then finishes at once, so the
 * activity appears only briefly; newIntent builds the intent with the "apkFile" and "rurl" extras.
 */
package com.ralrobex.lib_base.base;

import android.content.Context;
import android.content.Intent;

import app.lib.common.util.ApkInstaller;

import java.io.File;
import java.util.List;

/**
 * 安装APK
 */
public class InstallApkActivity extends BaseActivity {

    public static Intent newIntent(Context context, String apkFile, String rUrl) {
        Intent intent = new Intent(context, InstallApkActivity.class);
        intent.putExtra("apkFile", apkFile);
        intent.putExtra("rurl", rUrl);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.test_list_item;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The "apkFile" extra must be present, because new File(null) throws; newIntent always
        // sets it.
        String apkFile = getIntent().getStringExtra("apkFile");
        ApkInstaller.install(new File(apkFile), this);
        finish();
    }

}
