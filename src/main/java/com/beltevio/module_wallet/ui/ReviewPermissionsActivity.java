/*
 * Lists the app's permission groups and sends the user to the system permission settings. The
 * location and storage rows first show an explanatory confirm dialog whose confirm button opens
 * settings, while the "other" row opens settings directly. The location row appears only when the
 * launcher passes hasGps as true.
 */
package com.beltevio.module_wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.beltevio.module_wallet.R;

import java.util.List;

public class ReviewPermissionsActivity extends BaseActivity {

    /**
     * initView reads hasGps with false as the default, so a launch without this extra hides the
     * location row.
     */
    public static void launch(Context context, boolean hasGps) {
        Intent intent = new Intent(context, ReviewPermissionsActivity.class);
        intent.putExtra("hasGps", hasGps);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wallet_activity_review_permissions;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.lib_base_permissions));
        boolean hasGps = getIntent().getBooleanExtra("hasGps", false);
        ConstraintLayout clGps = findViewById(R.id.cl_gps);
        ConstraintLayout clStorage = findViewById(R.id.cl_storage);
        ConstraintLayout clOther = findViewById(R.id.cl_other);

        clGps.setVisibility(hasGps ? View.VISIBLE : View.GONE);

        clGps.setOnClickListener(v -> showPermissionDialog(
                getString(R.string.module_wallet_permissions_gps),
                getString(R.string.module_wallet_permissions_gps_tips)));

        clStorage.setOnClickListener(v -> showPermissionDialog(
                getString(R.string.module_wallet_permissions_storage),
                getString(R.string.module_wallet_permissions_storage_tips)));

        clOther.setOnClickListener(v -> openPermissionSettings());
    }

    /**
     * Cancel only dismisses the dialog; only the confirm button leads to openPermissionSettings.
     */
    private void showPermissionDialog(String title, String content) {
        ConfirmDialog.create(this)
                .setDialogTitle(title)
                .setContent(content)
                .setCancelButtonText(getString(R.string.cancel))
                .setConfirmButtonText(getString(R.string.go_setting))
                .setConfirmClickListener(v -> openPermissionSettings())
                .show();
    }

    private void openPermissionSettings() {
        // When the manufacturer equals "Xiaomi", ignoring case, the MIUI security center's
        // permission editor is targeted by explicit class name and given this package through
        // "extra_pkgname". Any other maker gets the standard app details screen built from a
        // "package" URI, and only that path adds FLAG_ACTIVITY_NEW_TASK.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", getPackageName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public List initPresenter() {
        return null;
    }
}
