/*
 * Queues click-stream reports, signs them and sends them, storing them in the database when the
 * service cannot be started. reportClick stamps the time, and enqueueClickReport moves oversized
 * GET values into POST fields before starting the service. onHandleIntent waits for privacy
 * consent and merges the GET map over the common parameters. It adds a form body when POST fields
 * exist, computes sig over all query and form values, and enqueues the call with a ReportCallback.
 * resendFailedClicks feeds stored records back through the same enqueue path.
 */
package com.ralrobex.lib_report.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.beltevio_api.net.NetWorkManager;

import app.core2.AppConstants;
import app.db.DbManager;
import app.data.dao.PingDao;
import app.common.util.AppContextHolder;
import app.base.common.util.BackgroundRunner;
import app.core2.util.LogUtil;
import app.core.base.util.SpHelper;
import e.e.report.task.ReportCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 点击流上报队列
 */
public class ReportService extends IntentService {
    public ReportService() {
        super("clickReport");
    }

    /**
     * 只把点击流数据进行存储
     */
    public static void saveClickReport(Map getParams, Map postParams, String ctime) {
        saveClickLocally(getParams, postParams, ctime);
    }

    /**
     * 进行点击流上报入队列，启动服务失败时存入数据库
     */
    public static void enqueueClickReport(Map<String, String> getParams, Map<String, String> postParams, String ctime) {
        try {
            if (getParams != null) {
                // The loop iterates this copy because entries are removed from getParams inside
                // it, and removing from the map being iterated would throw
                // ConcurrentModificationException. The caller's map is changed in place.
                Map<String, String> copyParams = new HashMap<>(getParams);
                //找到value大于1024的字段，移到post里
                for (String key : copyParams.keySet()) {
                    String value = copyParams.get(key);
                    // Only values strictly longer than 1024 characters move. For example, a
                    // 1500-character value under key data leaves getParams and lands in
                    // postParams, while a 1024-character value stays in the URL.
                    if (!TextUtils.isEmpty(value) && value.length() > 1024) {
                        if (postParams == null) {
                            postParams = new HashMap<>();
                        }
                        String longValue = getParams.remove(key);
                        postParams.put(key, longValue);
                    }
                }
            }
            Intent intent = new Intent(AppContextHolder.getContext(), ReportService.class);
            intent.putExtra("getParams", (Serializable) getParams);
            intent.putExtra("ctime", ctime);
            // The extra is set only when there are POST fields, so onHandleIntent otherwise sees
            // null and sends a GET.
            if (postParams != null) {
                intent.putExtra("postParams", (Serializable) postParams);
            }
            AppContextHolder.getContext().startService(intent);
        } catch (Exception e) {
            // Any failure, including the service not starting, stores the report with the possibly
            // rearranged maps so resendFailedClicks can send it later.
            saveClickLocally(getParams, postParams, ctime);
            e.printStackTrace();
        }
    }

    public static void saveClickLocally(Map<String, String> getParams, Map<String, String> postParams, String ctime) {
        LogUtil.log(" ==== 点击流上报 进行保存 " + getParams);
        DbManager.getPingDao().insertRecord(new PingDao.PingRecord(-1, ctime, getParams, postParams));
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Serializable getParams = intent.getSerializableExtra("getParams");
        Serializable postParams = intent.getSerializableExtra("postParams");
        String ctime = intent.getStringExtra("ctime");

        // 未隐私授权等待1秒钟再次加入点击流上报队列
        String authorized = SpHelper.getString(this, "sp_authorized_privacy", "");
        // Without consent value "1", the report is re-enqueued after one second with its original
        // ctime, passing again through the long-value split.
        if (!"1".equals(authorized)) {
            BackgroundRunner.runDelayed(() -> enqueueClickReport((Map<String, String>) getParams, (Map<String, String>) postParams, ctime), 1000L);
            return;
        }
        // A missing or non-map getParams is dropped without a request or a stored record.
        if (getParams instanceof Map) {
            Map<String, String> get = (Map<String, String>) getParams;
            if (!get.containsKey("action")) {
                // Callers that set no action get the default value "200".
                get.put("action", "200");
            }
            try {
                HttpUrl.Builder urlBuilder = HttpUrl.get(AppConstants.AppSettings.clickReportUrl).newBuilder();
                //添加api必须的公共参数
                ApiHelper.addCommonParam(urlBuilder);
                // Each caller key replaces any common parameter of the same name, and null values
                // are sent as empty strings.
                for (String s : get.keySet()) {
                    urlBuilder.removeAllQueryParameters(s);
                    urlBuilder.addQueryParameter(s, get.get(s) == null ? "" : get.get(s));
                }
                // ctime is set last, so it overrides any ctime key in the caller's map.
                urlBuilder.removeAllQueryParameters("ctime");
                urlBuilder.addQueryParameter("ctime", ctime);
                Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build());
                if (postParams instanceof Map) {
                    Map<String, String> post = (Map<String, String>) postParams;
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (String s : post.keySet()) {
                        formBuilder.add(s, post.get(s));
                    }
                    // Adding a body turns the request into a POST; without one it stays a GET.
                    requestBuilder.post(formBuilder.build());
                }
                HttpUrl copy = urlBuilder.build();
                Set<String> getKeys = copy.queryParameterNames();
                Map<String, Object> sigMap = new HashMap<>();
                // queryParameter returns only the first value of a name, so the signing map holds
                // one value per key. Form fields are added afterwards and win over query keys with
                // the same name.
                for (String key : getKeys) {
                    String value = copy.queryParameter(key);
                    sigMap.put(key, value);
                }
                Request singleClickReport = requestBuilder.build();
                if ("POST".equals(singleClickReport.method()) && singleClickReport.body() instanceof FormBody) {
                    int size = ((FormBody) singleClickReport.body()).size();
                    for (int i = 0; i < size; i++) {
                        String name = ((FormBody) singleClickReport.body()).name(i);
                        String value = ((FormBody) singleClickReport.body()).value(i);
                        sigMap.put(name, value);
                    }
                }
                // sig is appended after the map is built, so it is not part of its own input. The
                // signed URL then replaces the one in the already built request, keeping its
                // method and body.
                urlBuilder.addQueryParameter("sig", ApiHelper.getSig(sigMap));
                Request request = singleClickReport.newBuilder().url(urlBuilder.build()).build();
                Call call = NetWorkManager.getRetrofit().callFactory().newCall(request);
                call.enqueue(new ReportCallback(this, getParams, postParams, ctime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 重新上报所有之前未成功的点击流
     */
    public static void resendPendingReports() {
        resendFailedClicks();
    }

    /**
     * 点击流上报
     */
    public static void reportClick(Map<String, String> getParams, Map<String, String> postParams) {
        String ctime = String.valueOf(System.currentTimeMillis());
        enqueueClickReport(getParams, postParams, ctime);
    }

    /**
     * Synchronized on the class, so concurrent resend calls run one after another instead of
     * interleaving. Each stored record is passed to enqueueClickReport with its saved ctime.
     */
    public synchronized static void resendFailedClicks() {
        List<PingDao.PingRecord> records = DbManager.getPingDao().getAllRecords();
        if (records != null && !records.isEmpty()) {
            LogUtil.log(" ==== 点击流上报 重新上报失败点击流 " + records.size() + " " + records.toString());
            for (PingDao.PingRecord record : records) {
                enqueueClickReport(record.getParams, record.postParams, record.ctime);
            }
        }
    }
}
