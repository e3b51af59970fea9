/*
 * Sends page-view reports as GET requests. reportPv stamps the current time, and enqueuePvReport
 * passes path, rurl and that time to the service. onHandleIntent waits for the privacy consent
 * flag, then builds the URL from the configured pv address plus common parameters. It enqueues the
 * request on the shared OkHttp client with a PvReportCallback.
 */
package com.ralrobex.lib_report.service;

import android.app.IntentService;
import android.content.Intent;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.beltevio_api.net.NetWorkManager;

import app.core2.AppConstants;
import app.common.util.AppContextHolder;
import app.base.common.util.BackgroundRunner;
import app.core2.util.LogUtil;
import app.core.base.util.SpHelper;
import e.e.report.task.PvReportCallback;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class PVReportService extends IntentService {

    public PVReportService() {
        super("PVReportService");
    }

    public static void reportPv(String path, String rurl) {
        // The time is fixed here at the call, so a report held back for consent still carries the
        // moment the page was viewed.
        String ctime = String.valueOf(System.currentTimeMillis());
        enqueuePvReport(path, rurl, ctime);
    }

    public static void enqueuePvReport(String path, String rurl, String ctime) {
        try {
            Intent intent = new Intent(AppContextHolder.getContext(), PVReportService.class);
            intent.putExtra("path", path);
            intent.putExtra("rurl", rurl);
            intent.putExtra("ctime", ctime);
            AppContextHolder.getContext().startService(intent);
        } catch (Exception e) {
            // Errors starting the service are only printed, and the report is not stored anywhere.
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String path = intent.getStringExtra("path");
        String rurl = intent.getStringExtra("rurl");
        String ctime = intent.getStringExtra("ctime");

        // 未隐私授权等待1秒钟再次议案pv上报队列
        String authorized = SpHelper.getString(this, "sp_authorized_privacy", "");
        // Any value other than "1", including the empty default, reschedules the same extras one
        // second later. This repeats each second until consent is given, keeping the original
        // ctime.
        if (!"1".equals(authorized)) {
            BackgroundRunner.runDelayed(() -> enqueuePvReport(path, rurl, ctime), 1000L);
            return;
        }
        try {
            HttpUrl.Builder urlBuilder = HttpUrl.get(AppConstants.AppSettings.pvReportUrl).newBuilder();
            //添加api必须的公共参数
            ApiHelper.addPVCommonParam(urlBuilder);
            // Removing these names first ensures path, rurl and ctime are sent once with the
            // caller's values, even if the common parameters already include them.
            urlBuilder.removeAllQueryParameters("path");
            urlBuilder.removeAllQueryParameters("rurl");
            urlBuilder.removeAllQueryParameters("ctime");
            urlBuilder.addQueryParameter("path", path);
            // A null rurl is sent as an empty value rather than being left out.
            urlBuilder.addQueryParameter("rurl", rurl == null ? "" : rurl);
            urlBuilder.addQueryParameter("ctime", ctime);
            Request request = new Request.Builder().url(urlBuilder.build()).build();
            LogUtil.log(" ---- report pv url = " + request.url());
            Call call = NetWorkManager.getRetrofit().callFactory().newCall(request);
            call.enqueue(new PvReportCallback(this));
        } catch (Exception e) {
            // This catches an invalid configured URL, since HttpUrl.get throws on one, and any
            // other setup failure; the report is then dropped.
            e.printStackTrace();
        }
    }
}
