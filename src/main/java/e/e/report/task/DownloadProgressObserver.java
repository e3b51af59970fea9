/*
 * Turns one file download's events into updates of the hosting DownloadFileService's notification
 * and, for APK paths, starts installation. Progress, success and failure each rebuild the
 * notification from the service's shared builder, store it in service.notification and post it
 * under this observer's id. The service's static downloadingTasks and downloadProgress maps are
 * keyed by taskKey. onProgress records the last percentage shown, and both final callbacks remove
 * the key from each map.
 */
package e.e.report.task;

import android.app.PendingIntent;
import android.content.Intent;

import com.ralrobex.lib_report.R;
import com.ralrobex.lib_report.service.DownloadFileService;
import com.ralrobex.beltevio_api.net.FileDownLoadObserver;
import com.provider.lib_provider.base.BaseProvider;

import app.router.ServiceProviders;
import app.web.url.WebUrls;
import app.lib.common.util.ApkInstaller;
import app.core2.util.LogUtil;

import java.io.File;
import java.util.Random;

public class DownloadProgressObserver extends FileDownLoadObserver<File> {
    /**
     * Drawn once per observer, so every update for this download replaces the same notification.
     */
    public int notificationId = new Random().nextInt();
    public final DownloadFileService service;
    public final String taskKey;

    public DownloadProgressObserver(DownloadFileService service, String taskKey) {
        super();
        this.service = service;
        this.taskKey = taskKey;
    }

    @Override
    public void onDownLoadSuccess(File file) {
        LogUtil.d("DownloadFileService onDownLoadSuccess");
        // Entries are removed before any notification work, so an exception later in this method
        // still leaves both maps cleared.
        DownloadFileService.downloadingTasks.remove(taskKey);
        DownloadFileService.downloadProgress.remove(taskKey);
        service.notificationBuilder.setProgress(100, 100, false);
        service.notificationBuilder.setContentTitle(service.getString(R.string.download_success));
        service.notificationBuilder.setContentText(service.getString(R.string.download_success));
        // The builder belongs to the service, so the title, full bar and auto-cancel set here stay
        // on it for any notification built afterwards.
        service.notificationBuilder.setAutoCancel(true);

        BaseProvider baseProvider = ServiceProviders.getBaseProvider();

        // FLAG_ACTIVITY_NEW_TASK is required because the activity starts from a service context,
        // and an explicit mutability flag such as FLAG_IMMUTABLE is mandatory for PendingIntents
        // on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(service.getApplicationContext(), 0, baseProvider.getFileIntent(file.toString(), "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE);
        service.notificationBuilder.setContentIntent(pendingIntent);
        service.notification = service.notificationBuilder.build();
        service.notificationManager.notify(notificationId, service.notification);

        // The install check uses the saved file path, not the request URL, and runs after the
        // success notification is posted.
        if (WebUrls.isApkUrl(file.toString())) {
            ApkInstaller.install(file, service.getApplicationContext());
        }
    }

    @Override
    public void onDownLoadFail(Throwable throwable) {
        LogUtil.d("DownloadFileService onDownLoadFail throwable " + throwable.getMessage());
        DownloadFileService.downloadingTasks.remove(taskKey);
        DownloadFileService.downloadProgress.remove(taskKey);
        // Only the text changes; the progress bar and title keep whatever earlier callbacks left
        // on the shared builder.
        service.notificationBuilder.setContentText(service.getString(R.string.download_failed_));
        service.notification = service.notificationBuilder.build();
        service.notificationManager.notify(notificationId, service.notification);
        LogUtil.d("DownloadFileService onDownLoadFail notify ");
    }

    @Override
    public void onProgress(int progress, long total) {
        LogUtil.d("DownloadFileService onProgress progress " + progress + " total " + total);
        // Drops updates that do not raise the stored percentage: with 40 stored, 40 or 35 is
        // ignored and 41 is shown. The containsKey check avoids unboxing a null on the first
        // update.
        if (DownloadFileService.downloadProgress.containsKey(taskKey) && progress <= DownloadFileService.downloadProgress.get(taskKey)) {
            return;
        }

        // A maximum of 100 treats progress as a percentage; total is only logged.
        service.notificationBuilder.setProgress(100, progress, false);
        service.notificationBuilder.setContentText(service.getString(R.string.download_progress) + progress + "%");
        service.notification = service.notificationBuilder.build();
        service.notificationManager.notify(notificationId, service.notification);

        // Recorded only when shown, so the filter always compares against the last visible value.
        DownloadFileService.downloadProgress.put(taskKey, progress);
    }
}
