/*
 * Downloads a file from a URL into a folder chosen for the device and shows a progress
 * notification. downloadFile and downloadFileToDir pick the target, and startDownloadService
 * passes url, path and name as intent extras. onHandleIntent reads them back on the worker thread
 * and refuses a URL already held in the static downloadingUrls list. It then sets up the
 * notification and hands a DownloadProgressObserver built with this service to
 * ApiHelper.downloadFile. Toasts are posted to the main looper because onHandleIntent does not run
 * on it.
 */
package com.ralrobex.lib_report.service;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.ralrobex.lib_report.R;
import com.ralrobex.beltevio_api.net.ApiHelper;

import app.base.common.util.NotificationUtil;
import app.core2.util.ToastUtil;
import e.e.report.task.DownloadProgressObserver;
import app.web.url.WebUrls;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadFileService extends IntentService {

    /**
     * Static, so it is shared across the process. A URL present here makes a later request for it
     * show the "downloading" toast instead of starting again.
     */
    public final static List<String> downloadingUrls = new ArrayList<>();
    public final static Map<String, Integer> downloadProgress = new HashMap<>();
    // the same list under the name the download observer uses
    public final static List<String> downloadingTasks = downloadingUrls;

    /**
     * These are filled in by initNotification before the observer is created, so every started
     * download has them set.
     */
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public Notification notification;

    /**
     * 下载指定链接文件
     */
    public static void downloadFile(Context context, String url) {
        if (context == null) {
            return;
        }
        // The saved name is derived from the URL by WebUrls.getFileName.
        String fileName = WebUrls.getFileName(url);
        downloadFileToDir(context, url, fileName);
    }

    public DownloadFileService() {
        super("DownloadFileService");
    }

    /**
     * 初始化通知栏设置
     */
    private void initNotification() {
        checkNotificationEnabled(getApplicationContext());
        // Channels exist only from Android O. The id "download" must match the one given to the
        // builder below, or the notification is not shown on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelID = "download";
            String name = getString(R.string.download_prompt);
            int importance = NotificationManager.IMPORTANCE_LOW;
            createNotificationChannel(channelID, name, importance);
        }
        notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(getApplication(), "download");
        // The notification starts at 0 of 100 in determinate mode. Auto-cancel is off, so a tap
        // does not remove it while the download runs.
        notificationBuilder.setContentTitle(getString(R.string.downloading_))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setContentText(getString(R.string.download_progress) + "0%")
                .setProgress(100, 0, false);
        notification = notificationBuilder.build();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        String path = intent.getStringExtra("path");
        String name = intent.getStringExtra("name");
        Handler handler = new Handler(Looper.getMainLooper());
        // The check compares the exact URL string, so a URL with a different query string counts
        // as a new download.
        if (isDownloading(url)) {
            handler.post(() -> ToastUtil.show(getString(R.string.downloading)));
            return;
        }
        handler.post(() -> ToastUtil.show(getString(R.string.download_start)));
        initNotification();
        DownloadProgressObserver observer = new DownloadProgressObserver(this, url);
        ApiHelper.downloadFile(url, path, name, observer);
        downloadingUrls.add(url);
    }

    /**
     * 下载指定链接文件，保存为指定文件名
     */
    public static void downloadFileToDir(Context context, String url, String fileName) {
        if (context == null) {
            return;
        }
        // The internal cache directory is the fallback. It is replaced by the app-specific
        // external Downloads directory when external storage is mounted or built in and that
        // directory is available, since getExternalFilesDir can return null.
        String rootPath = context.getCacheDir().getAbsolutePath();
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state) || !Environment.isExternalStorageRemovable()) {
            //获取app特有的文件存储路径
            File filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (filePath != null) {
                rootPath = filePath.getAbsolutePath();
            }
        }
        startDownloadService(context, url, rootPath, fileName);
    }

    /**
     * 开始下载服务去下载指定链接文件到指定路径
     */
    public static void startDownloadService(Context context, String url, String path, String name) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.putExtra("url", url);
        intent.putExtra("path", path);
        intent.putExtra("name", name);
        context.startService(intent);
    }

    /**
     * 判断下载列表中是否已经包含url
     */
    private boolean isDownloading(String url) {
        return downloadingUrls.contains(url);
    }

    private void checkNotificationEnabled(Context context) {
        // The check runs only from KitKat on. When notifications are off, the user gets a toast
        // asking to enable them, but the download still goes ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean enabled = NotificationUtil.isEnabled(context);
            if (!enabled) {
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.show(getString(R.string.open_notification)));
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
