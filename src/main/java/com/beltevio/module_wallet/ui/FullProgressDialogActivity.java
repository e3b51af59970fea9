/*
 * A full-screen dialog activity that loads an ad for a given scene and offers two exits: a close
 * button and a withdraw card. Each exit reports its own click event before finishing. The withdraw
 * exit first routes to the withdraw screen, tagged with this page's path.
 */
package com.beltevio.module_wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseDialogActivity;
import com.beltevio.module_wallet.R;

import app.router.RouteNavigator;
import app.router.ServiceProviders;
import app.wallet.tracking.FullProgressAdListener;
import app.wallet.tracking.FullProgressCloseEvent;
import app.wallet.tracking.FullProgressWithdrawEvent;

import java.util.List;

@Route(path = "/wallet/dialog_activity_full_progress")
public class FullProgressDialogActivity extends BaseDialogActivity {


    /**
     * Does nothing when context is null. The sceneId extra is what initView reads to choose which
     * ad to load.
     */
    public static void launch(Context context, String rurl, String sceneId) {
        if (context != null) {
            Intent intent = new Intent(context, FullProgressDialogActivity.class);
            intent.putExtra("rurl", rurl);
            intent.putExtra("sceneId", sceneId);
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_wallet_dialog_activity_full_progress;
    }

    @Override
    public void initView() {
        String sceneId = getIntent().getStringExtra("sceneId");

        ImageView ivClose = findViewById(R.id.iv_close);
        CardView cardWithdraw = findViewById(R.id.cv_withdraw);
        LinearLayout linearLayoutAd = findViewById(R.id.ll_ad);
        ivClose.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new FullProgressCloseEvent(this));
            finish();
        });
        cardWithdraw.setOnClickListener(v -> {
            ServiceProviders.getReportServiceProvider().reportClick(new FullProgressWithdrawEvent(this));
            RouteNavigator.openWithdraw(getPath());
            finish();
        });
        // The ad is loaded into ll_ad once per initView, keyed by the sceneId extra, which is null
        // if the launcher passed none.
        ServiceProviders.getCommonAdProvider().loadAd(sceneId, this, linearLayoutAd, new FullProgressAdListener(this));
    }

    @Override
    public List initPresenter() {
        return null;
    }

    @Override
    public String getPath() {
        // Passed to the withdraw route as the source page, so the withdraw screen sees this dialog
        // as "right_away_withdraw".
        return "right_away_withdraw";
    }

    /**
     * With back ignored, the only ways out are the two buttons, so every dismissal produces a
     * reported close or withdraw event.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
