/*
 * An ARouter service for reports: reportClick takes one field map or separate get and post maps,
 * and shareWithLimit answers through a SimpleCallback.
 */
package com.provider.lib_provider.report;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

import app.lib.api.event.callback.SimpleCallback;

/** Click, page-view and share reports (route /report/reportservice). */
public interface ReportServiceProvider extends IProvider {
    void shareWithLimit(int type, float moneyLimit, SimpleCallback callback);

    void pvReport(String path, String rurl);

    void reportClick(Map<String, String> params);

    void reportClick(Map<String, String> getParams, Map<String, String> postParams);
}
