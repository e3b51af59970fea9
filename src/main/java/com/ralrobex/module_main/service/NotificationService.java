/*
 * Started, unbound service that keeps a foreground notification built from a NotificationBean
 * passed in its start Intent. startService checks its inputs and starts it as a foreground service
 * on Android O and later. onStartCommand reads the bean and shows a text-only notification for the
 * first bean of this instance. It then loads one bitmap per guide entry on the io scheduler and
 * rebuilds the notification with them on the main thread. Every build calls startForeground with
 * the same notificationId, so each later build replaces the earlier one. A screen-off receiver
 * stays registered from onCreate to onDestroy.
 */
package com.ralrobex.module_main.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import android.support.annotation.Nullable;

import com.ralrobex.module_main.R;
import com.ralrobex.beltevio_api.bean.main.NotificationBean;

import app.router.RouteNavigator;
import app.base.common.util.CheckUtil;
import app.core2.util.LogUtil;
import app.notify.GuideBitmapLoader;
import analytics.events.ScreenOffReceiver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class NotificationService extends Service {
	/**
	 * The ID is picked once per service instance and reused by every startForeground call, which
	 * makes each rebuild replace the notification already shown.
	 */
	public int                                  notificationId    = new Random().nextInt();
	public NotificationBean                     bean;
	/**
	 * Starts true; the compareAndSet in onBeanReady flips it once, so only the first bean gets the
	 * text-only notification shown before the images load.
	 */
	public AtomicBoolean                        notificationShown = new AtomicBoolean(true);
	public final BroadcastReceiver              screenOffReceiver = new ScreenOffReceiver(this);

	// 启动服务
	public static void startService(Context activity, NotificationBean bean) {
		// If the context or the bean is null, nothing is started.
		if (!CheckUtil.isNotNull(activity, bean)) {
			return;
		}
		Intent intent = new Intent(activity, NotificationService.class);
		intent.putExtra("notificationBean", bean);
		// A service started with startForegroundService must call startForeground soon after;
		// buildNotification does this on the first bean.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			activity.startForegroundService(intent);
		} else {
			activity.startService(intent);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenOffReceiver, filter);
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver registered in onCreate; stopForeground(true) also removes the
		// notification.
		unregisterReceiver(screenOffReceiver);
		stopForeground(true);
		super.onDestroy();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent is null when the system restarts the service after killing it; the bean is
		// then not re-read and no notification is built.
		if (intent != null) {
			bean = intent.getParcelableExtra("notificationBean");
			onBeanReady(bean);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void onBeanReady(NotificationBean bean) {
		// A start Intent without the extra stops the service at once.
		if (bean == null) {
			stopSelf();
			return;
		}
		// 首次先显示不带图片的通知
		if (notificationShown.compareAndSet(true, false)) {
			buildNotification(bean, null);
		}
		// Image loading runs on every start, including the first, so the text-only notification is
		// later replaced.
		loadGuideImages(bean);
	}

	private void loadGuideImages(NotificationBean bean) {
		if (CheckUtil.isNotEmpty(bean.infoList)) {
			// concatMap loads the bitmaps one after another and keeps their order, so bitmap i
			// matches infoList entry i, as buildNotification assumes. If any load fails, the error
			// is only printed and the notification with images is not built.
			Observable.fromIterable(bean.infoList).concatMap((Function<NotificationBean.GuideInfo, ObservableSource<Bitmap>>) info -> Observable.just(info).map(new GuideBitmapLoader(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()))
					.observeOn(AndroidSchedulers.mainThread())
					.toList()
					.subscribe((Consumer<List>) result -> {
						buildNotification(bean, result);
					}, (Consumer<Throwable>) Throwable::printStackTrace);
		} else {
			buildNotification(bean, null);
		}
	}

	private void buildNotification(NotificationBean bean, List<Bitmap> bitmaps) {
		LogUtil.log(" 显示自定义通知");
		// Creating a channel with an existing ID on each build keeps the existing channel, so
		// repeated builds are allowed.
		String notificationChannel = "important";
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, notificationChannel);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// 8.0以上必须设置Channel
			String name = "重要信息";
			NotificationChannel notificationChannelIntense = new NotificationChannel(notificationChannel, name,
					NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(notificationChannelIntense);
		}
		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.module_main_alwarys_notification);
		// There are three fixed slots, so at most the first three guide entries are shown.
		int[] ivIds = { R.id.iv_01, R.id.iv_02, R.id.iv_03 };
		int[] tvIds = { R.id.tv_01, R.id.tv_02, R.id.tv_03 };
		int[] llIds = { R.id.ll_01, R.id.ll_02, R.id.ll_03 };
		remoteViews.setTextViewText(R.id.tv_label_title, bean.title);
		remoteViews.setTextViewText(R.id.tv_label_content, bean.content);
		// A tap on the content area opens the app's launch activity with rurl set to
		// main_notification.
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		intent.setPackage(null);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("rurl", "main_notification");
		PendingIntent pendingIntentContent = PendingIntent.getActivity(this, -1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.ll_content, pendingIntentContent);
		if (CheckUtil.isNotNull(bean.infoList, bitmaps)) {
			// For example, with five guide entries and five bitmaps, len is 3 and slots 01 to 03
			// are filled; with two entries, only two slots become visible.
			int len = Math.min(3, bean.infoList.size());
			for (int i = 0; i < len; i++) {
				NotificationBean.GuideInfo guideInfo = bean.infoList.get(i);
				Bitmap bitmap = bitmaps.get(i);
				remoteViews.setImageViewBitmap(ivIds[i], bitmap);
				remoteViews.setTextViewText(tvIds[i], guideInfo.title);
				remoteViews.setViewVisibility(llIds[i], View.VISIBLE);
				if (!TextUtils.isEmpty(guideInfo.url)) {
					Intent intent1 = RouteNavigator.buildSplashIntent(this, "");
					if (intent1 != null) {
						intent1.putExtra("afterOpen", guideInfo.url);
						intent1.putExtra("type", guideInfo.type);
						// Using i as the request code gives each slot its own PendingIntent, so
						// FLAG_UPDATE_CURRENT does not overwrite another slot's afterOpen and type
						// extras.
						PendingIntent pendingIntentB = PendingIntent.getActivities(this, i, new Intent[] { intent1 },
								PendingIntent.FLAG_UPDATE_CURRENT);
						remoteViews.setOnClickPendingIntent(llIds[i], pendingIntentB);
					}
				}
			}
		}
		builder.setContent(remoteViews);
		// 小图标
		builder.setSmallIcon(com.ralrobex.lib_report.R.mipmap.ic_launcher);
		// 常驻
		builder.setOngoing(true);
		// 锁屏可见
		builder.setVisibility(Notification.VISIBILITY_PUBLIC);
		// 首要（7.1以下）
		builder.setPriority(NotificationCompat.PRIORITY_MAX);
		// 不可关闭
		builder.setAutoCancel(false);
		Notification notification = builder.build();
		// Promotes the service to the foreground, or updates its notification, under the same ID
		// each time.
		startForeground(notificationId, notification);
	}

}
