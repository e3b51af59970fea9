/*
 * Sends ad reports that were stored in the database. Each run of the service loads every stored
 * report and submits it through the lookAd request. A report is deleted only after a response with
 * ret and code both 0, so failed reports stay stored and are sent again on a later run.
 */
package com.ralrobex.lib_report.service;

import android.app.IntentService;
import android.content.Intent;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.db.DbManager;
import app.data.dao.AdReportDao;
import app.common.util.AppContextHolder;
import app.core2.util.LogUtil;
import e.e.report.task.AdReportParams;

import java.util.List;

/**
 * 广告延迟上报队列
 */
public class AdReportService extends IntentService {

    public AdReportService() {
        super("ADReport");
    }

    public static void startReportService() {
        try {
            // A failure to start the service is only printed, and the stored reports wait for a
            // later attempt.
            AppContextHolder.getContext().startService(new Intent(AppContextHolder.getContext(), AdReportService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        List<AdReportDao.AdReport> adReportList = DbManager.getAdReportDao().getAllReports();
        for (AdReportDao.AdReport report : adReportList) {
            reportAd(report);
        }
    }

    private void reportAd(AdReportDao.AdReport report) {
        AdReportParams params = new AdReportParams(this, report);
        ApiHelper.getRequest()
                .lookAd(ApiHelper.getText(params))
                .subscribe(response -> {
                    // Both ret and code must be 0. Any other value logs the server message and
                    // keeps the row.
                    if (response.getRet() == 0 && response.getCode() == 0) {
                        LogUtil.log("广告上报成功");
                        DbManager.getAdReportDao().deleteReport(report);
                    } else {
                        LogUtil.log("广告上报失败：" + response.getMsg());
                    }
                }, Throwable::printStackTrace);
    }
}
