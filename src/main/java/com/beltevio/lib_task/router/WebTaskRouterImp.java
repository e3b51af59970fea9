/*
 * Handles an in-app web route. An APK URL is downloaded straight away on Wi-Fi; on any other
 * network the download starts only after the user confirms a dialog. Any other URL opens in the
 * web view together with the message.
 */
package com.beltevio.lib_task.router;

import android.app.Application;

import com.ralrobex.lib_base.widget.ConfirmDialog;
import com.ralrobex.lib_report.service.DownloadFileService;
import com.beltevio.lib_task.ITaskRouter;
import com.beltevio.lib_task.R;

import app.core.App;
import app.router.RouteNavigator;
import app.common.util.AppContextHolder;
import app.base.common.util.NetworkUtils;
import app.web.url.WebUrls;

/**
 * app内web路由处理
 */
public class WebTaskRouterImp implements ITaskRouter {

    /**
     * Set by the constructor but public and mutable. It is read when finish runs, and read again
     * inside the confirm listener at click time.
     */
    public String routerPath;

    public WebTaskRouterImp(String routerPath) {
        this.routerPath = routerPath;
    }

    @Override
    public void finish(String msg) {
        if (WebUrls.isApkUrl(routerPath)) {
            final Application app = AppContextHolder.getApplication();
            if (NetworkUtils.isWifi(app)) {
                DownloadFileService.downloadFile(app, routerPath);
            } else {
                // The dialog is built on the current activity, as its theme needs.
                ConfirmDialog dialog = ConfirmDialog.create(App.getInstance().getActivity());
                dialog.setDialogTitle(app.getString(R.string.tips));
                dialog.setContent(app.getString(R.string.current_4g));
                dialog.setCancelButtonText(app.getString(R.string.cancel));
                // Only the confirm button starts the download, so cancelling leaves nothing
                // queued. The lambda reads the routerPath field when it is clicked, not when it is
                // created.
                dialog.setConfirmClickListener(v ->
                        DownloadFileService.downloadFile(app, routerPath)
                );
                dialog.show();
            }
        } else{
            RouteNavigator.openWebView(routerPath, "", msg);
        }
    }

}
