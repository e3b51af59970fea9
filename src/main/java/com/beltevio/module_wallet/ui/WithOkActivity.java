/*
 * A result screen for a withdrawal that shows a title and message passed by the launcher and
 * reports an exposure event when built. Its one button finishes the screen and reports a close
 * event. money holds the amount extra and is reachable from outside through the static getMoney.
 */
package com.beltevio.module_wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrobex.lib_base.base.BaseActivity;
import com.provider.lib_provider.report.ReportServiceProvider;
import com.beltevio.module_wallet.R;

import app.router.ServiceProviders;
import app.wallet.tracking.WithOkCloseEvent;
import app.wallet.tracking.WithOkExposeEvent;

import java.util.List;

public class WithOkActivity extends BaseActivity {
    public double money;
    public ReportServiceProvider reportProvider;

    public WithOkActivity() {
        // The provider is fetched at construction, before initView, so initView can report the
        // exposure right away.
        this.reportProvider = ServiceProviders.getReportServiceProvider();
    }

    public static void launch(Context context, String rurl, double money, String title, String msg) {
        if (context != null) {
            Intent intent = new Intent(context, WithOkActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("money", money);
            intent.putExtra("title", title);
            intent.putExtra("msg", msg);
            context.startActivity(intent);
        }
    }

    /**
     * Does nothing unless isEnd is true and the view is an EditText. The selection is posted so it
     * runs on a later main-thread pass, placing the cursor at index length, which is the end of
     * the text.
     */
    public void moveCursorToEnd(View id, boolean isEnd) {
        if (isEnd && id instanceof EditText) {
            id.post(() -> ((EditText) id).setSelection(((EditText) id).length()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_ok;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.withok));
        // Defaults to 0 when no "money" extra was passed.
        money = getIntent().getDoubleExtra("money", 0);
        String title = getIntent().getStringExtra("title");
        String msg = getIntent().getStringExtra("msg");

        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_msg = findViewById(R.id.tv_msg);

        tv_title.setText(title);
        tv_msg.setText(msg);

        Button btn = findViewById(R.id.btn_bind);
        btn.setOnClickListener(this::clickBind);
        reportProvider.reportClick(new WithOkExposeEvent(this));
    }


    public void clickBind(View view) {
        // finish() only schedules the close, so the close event on the next line is still
        // reported.
        finish();
        reportProvider.reportClick(new WithOkCloseEvent(this));
    }

    @Override
    public String getPath() {
        return "withdraw_ok";
    }


    @Override
    public List initPresenter() {
        return null;
    }

    public static double getMoney(WithOkActivity activity) { return activity.money; }
}
