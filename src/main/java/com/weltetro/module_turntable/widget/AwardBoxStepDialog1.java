/*
 * Shows the full-screen result after a box is opened. coin is printed as a number and again as
 * coin/10000 to two decimals, and dou is shown after a label. A close button dismisses the dialog,
 * reports the close and notifies the callback with false. The values arrive in the Bundle from
 * newInstance and are copied into fields by setArguments before onViewCreated reads them.
 */
package com.weltetro.module_turntable.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrobex.lib_base.base.BaseDialog;
import com.weltetro.module_turntable.R;
import com.provider.lib_provider.report.ReportServiceProvider;

import app.router.ServiceProviders;
import app.callback.CloseCallback;
import app.callback.StepDialog1ActionParams;
import app.callback.StepDialog1CloseParams;

import java.text.DecimalFormat;

public class AwardBoxStepDialog1 extends BaseDialog {
    public CloseCallback callback;
    public int coin;
    public int dou;
    public String type;
    public TextView douText;
    public TextView coinText;
    public TextView moneyText;
    public ReportServiceProvider reportService = ServiceProviders.getReportServiceProvider();

    public CloseCallback getCallback() {
        return callback;
    }

    public void setCallback(CloseCallback callback) {
        this.callback = callback;
    }

    public static AwardBoxStepDialog1 newInstance(String rurl, int coin, int dou, String type) {
        AwardBoxStepDialog1 awardJinBiGetDialog = new AwardBoxStepDialog1();
        Bundle b = new Bundle();
        b.putInt("coin", coin);
        b.putInt("dou", dou);
        b.putString("type", type);
        b.putString("rurl", rurl);
        awardJinBiGetDialog.setArguments(b);
        return awardJinBiGetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_awardbox_step2, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        // safety check
        Dialog dialog = getDialog();
        // Window setup is skipped while no dialog or window exists. It runs before super.onStart,
        // so the full-screen, centred layout is in place when the dialog shows.
        if (null != dialog) {
            if (null != dialog.getWindow()) {
                dialog.setCanceledOnTouchOutside(true);
                // Consuming Back's ACTION_DOWN keeps Back from closing the dialog, while outside
                // taps still cancel it.
                dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
            }
        }

        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        douText = view.findViewById(R.id.tv_dou);
        moneyText = view.findViewById(R.id.tv_money);
        coinText = view.findViewById(R.id.tv_jinbi);

        // Concatenating with an empty string turns the int into text.
        douText.setText(coin + "");
        DecimalFormat df = new DecimalFormat("0.00");//格式化
        // Uses float division, then formats to two decimals. For example, coin 12345 gives 1.2345,
        // shown as (≈1.23元), and coin 0 shows (≈0.00元).
        moneyText.setText("(≈" + df.format(((float) coin / 10000)) + "元)");
        coinText.setText("红包余额：" + dou);
        // Dismisses first, then reports the close and passes false to the callback. A null
        // callback only skips the notification.
        view.findViewById(R.id.tv_close1).setOnClickListener(v -> {
            dismiss();
            reportService.reportClick(new StepDialog1CloseParams(this));
            if (null != callback) {
                callback.onClose(false);
            }
        });
        // This exposure report is sent once per view creation.
        reportService.reportClick(new StepDialog1ActionParams(this));
    }


    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // Missing keys give 0 for the ints and null for type. A null bundle leaves the fields as
        // they were.
        if (null != args) {
            coin = args.getInt("coin");
            dou = args.getInt("dou");
            type = args.getString("type");
        }
    }


    @Override
    public String getPath() {
        return "hundred_wheel_box_get_pop";
    }

    /**
     * Static accessor for helper classes that have only the instance.
     */
    public static String peekType(AwardBoxStepDialog1 d) { return d.type; }
}
