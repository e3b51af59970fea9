/*
 * Shows a punch-in success popup whose title and tips come from launch extras; only its close
 * button dismisses it, because the back key is ignored.
 */
package com.beltevio.module_step.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.beltevio.module_step.R;

import java.util.List;

public class PunchInSuccessDialogActivity extends BaseActivity {

    public String redirectUrl;

    /**
     * A null context makes this a no-op; title and tips go under the keys initView reads, and a
     * null value leaves the matching text empty.
     */
    public static void start(Context context, String title, String tips, String rurl) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PunchInSuccessDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("tips", tips);
        bundle.putString("rurl", rurl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        String tips = getIntent().getStringExtra("tips");

        ImageView iv_close = findViewById(R.id.iv_close);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_tips = findViewById(R.id.tv_tips);

        tv_title.setText(title);
        tv_tips.setText(tips);

        // Tapping close only finishes the activity; no report or ad is triggered here.
        iv_close.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_step_dialog_punch_in_success;
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {

    }
}
