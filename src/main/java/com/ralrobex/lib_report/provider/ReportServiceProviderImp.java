/*
 * Routed report provider that forwards each call to another component: share limits to
 * ShareReporter, page views to PVReportService and clicks to ReportService. init does nothing, so
 * no call order is required before use.
 */
package com.ralrobex.lib_report.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrobex.lib_report.service.PVReportService;
import com.ralrobex.lib_report.service.ReportService;
import com.provider.lib_provider.report.ReportServiceProvider;

import e.e.report.task.ShareReporter;
import app.lib.api.event.callback.SimpleCallback;

import java.util.Map;

@Route(path = "/report/reportservice")
public class ReportServiceProviderImp implements ReportServiceProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void shareWithLimit(int type, float moneyLimit, SimpleCallback callback) {
        ShareReporter.getInstance().shareWithLimit(type, moneyLimit, callback);
    }

    @Override
    public void pvReport(String path, String rurl) {
        PVReportService.reportPv(path, rurl);
    }

    @Override
    public void reportClick(Map<String, String> params) {
        // The single-map form passes null POST fields, so the click is sent as a GET.
        reportClick(params, null);
    }

    @Override
    public void reportClick(Map<String, String> getParams, Map<String, String> postParams) {
        // A click without GET parameters is dropped here before any service is started or anything
        // is stored.
        if (getParams == null) {
            return;
        }
        ReportService.reportClick(getParams, postParams);
    }

}
