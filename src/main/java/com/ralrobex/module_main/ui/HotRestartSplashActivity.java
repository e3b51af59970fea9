/*
 * Splash screen for a hot restart, reached through an ARouter route. It blocks the back key and,
 * while it exists, sets AppState.isHotSplashShowing. Once the views are bound, it posts a
 * HotRestartAdTask onto the container. Static helpers let code outside the class reach its views,
 * its animator and three private steps. startLoading runs a progress animation from 0 to 90 over
 * five seconds, finishLoading stops it and jumps to 100%, and closeSplash clears the container,
 * asks App to show the splash on the next resume, and finishes.
 */
package com.ralrobex.module_main.ui;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_base.base.BaseActivity;
import com.ralrobex.module_main.R;

import android.support.annotation.Nullable;

import app.config2.AppState;
import app.core.App;
import app.core2.AppStatus;
import app.core2.util.LogUtil;
import app.router.ServiceProviders;
import analytics.events.HotRestartAdTask;
import analytics.events.HotRestartAnimListener;
import analytics.events.HotRestartProgressListener;

import java.util.List;

@Route(path = "/main/hot_restart_splash_activity")
public class HotRestartSplashActivity extends BaseActivity {

	public LinearLayout		container;
	/**
	 * Set to true on the first onStop and never reset; here it is only written to the onResume
	 * log.
	 */
	public boolean			stopped;

	public ImageView		background;
	public CardView			progressCard;
	public ProgressBar		progressBar;
	public TextView			progressText;
	public ValueAnimator	loadingAnimator;
	/**
	 * Changed only through setAnimatorFinished; nothing in this class reads it.
	 */
	public boolean			animatorFinished;

	public static ValueAnimator getLoadingAnimator(HotRestartSplashActivity a) { return a.loadingAnimator; }
	public static void setLoadingAnimator(HotRestartSplashActivity a, ValueAnimator animator) { a.loadingAnimator = animator; }
	public static void setAnimatorFinished(HotRestartSplashActivity a, boolean finished) { a.animatorFinished = finished; }
	public static LinearLayout getContainer(HotRestartSplashActivity a) { return a.container; }
	public static ProgressBar getProgressBar(HotRestartSplashActivity a) { return a.progressBar; }
	public static TextView getProgressText(HotRestartSplashActivity a) { return a.progressText; }
	public static void startLoading(HotRestartSplashActivity a) { a.startLoadingAnimator(); }
	public static void finishLoading(HotRestartSplashActivity a) { a.loadingComplete(); }
	public static void closeSplash(HotRestartSplashActivity a) { a.dismiss(); }

	@Override
	public List initPresenter() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.module_main_activity_hotrestart_splash;
	}

	@Override
	public String getRUrl() {
		// A deep-link URI in the Intent takes precedence over the base class rUrl.
		Uri uri = getIntent().getData();
		if (uri != null) {
			return uri.toString();
		}
		return super.getRUrl();
	}

	@Override
	public String getPath() {
		return "hot_restart";
	}

	@Override
	public void initView() {
		setStatusBarTextColor(true);
		ServiceProviders.getBaseProvider().setEnabled(false);
		container = findViewById(R.id.ll_container);
		background = findViewById(R.id.iv_background);
		progressCard = findViewById(R.id.cv_progress);
		progressBar = findViewById(R.id.pb_splash_progress);
		progressText = findViewById(R.id.tv_splash_progress);
		// Runs after every findViewById, so the posted task sees the views already bound.
		postInitialLoad();
	}

	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Set before super.onCreate so the base class already sees them; isHotSplashShowing is cleared
		// again in onDestroy.
		AppStatus.getInstance().setStatus(1);
		AppState.isHotSplashShowing = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		AppState.isHotSplashShowing = false;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.log(" ======== SplashActivity onResume " + App.getInstance().shouldShowSplash(this) + " ====   000 " + stopped);
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
	}

	// 布局完成后执行启动任务
	private void postInitialLoad() {
		if (container != null) {
			// With no container, the startup task is never posted and the splash stays until
			// something else closes it.
			container.post(new HotRestartAdTask(this));
		}
	}

	private void dismiss() {
		if (container != null) {
			container.removeAllViews();
		}
		// Sets the flag on App before finish, so the next resume can show a splash again.
		App.getInstance().setNeedSplashOnResume(true);
		finish();
	}

	private void loadingComplete() {
		// 停止loading
		if (loadingAnimator != null) {
			loadingAnimator.cancel();
		}
		// If progress is already 100, it returns early and leaves the bar and text as they are.
		if (progressBar.getProgress() >= 100) {
			return;
		}
		progressBar.setProgress(100);
		progressText.setText(getString(R.string.module_main_splash_loading, "100%"));
	}

	private void startLoadingAnimator() {
		if (progressCard != null) {
			progressCard.setVisibility(View.VISIBLE);
		}
		background.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		progressText.setVisibility(View.VISIBLE);
		// The animation stops at 90, leaving the last step to loadingComplete; 90 points over 5000
		// ms average 18 points per second.
		int from = 0;
		int to = 90;
		int duration = 5000;
		loadingAnimator = ValueAnimator.ofInt(from, to).setDuration(duration);
		HotRestartProgressListener updateListener = new HotRestartProgressListener(this);
		loadingAnimator.addUpdateListener(updateListener);
		loadingAnimator.addListener(new HotRestartAnimListener(this));
		loadingAnimator.start();
	}
}
