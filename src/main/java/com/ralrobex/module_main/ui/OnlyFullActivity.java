/*
 * Screen that hosts one full-screen ad, reached through an ARouter route. Without a non-empty
 * sceneId extra it finishes at once. Otherwise it passes the scene ID and itself to the only-full
 * ad provider with a listener, and it finishes after 15 seconds unless resultShown has been set to
 * true through setResultShown. The back key does nothing.
 */
package com.ralrobex.module_main.ui;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.module_main.R;

import app.router.ServiceProviders;
import analytics.events.OnlyFullAdListener;

import java.util.List;

@Route(path = "/main/activity_only_full")
public class OnlyFullActivity extends BaseActivity {

	public boolean resultShown;

	public static void setResultShown(OnlyFullActivity activity, boolean shown) { activity.resultShown = shown; }

	@Override
	public List initPresenter() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.module_main_activity_only_full;
	}

	@Override
	public void initView() {
		String sceneId = getIntent().getStringExtra("sceneId");
		if (TextUtils.isEmpty(sceneId)) {
			finish();
			return;
		}
		// 15秒内未展示则关闭
		findViewById(android.R.id.content).postDelayed(() -> { if (!resultShown) finish(); }, 15000);
		ServiceProviders.getOnlyFullAdProvider()
				.showAd(sceneId, this, new OnlyFullAdListener(this));
	}

	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}
}
