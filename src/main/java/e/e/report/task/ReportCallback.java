/*
 * OkHttp callback for one report request that decides between storing the report for later and
 * flushing stored ones. A network failure or any status other than 200 hands params, extras and
 * tag to ReportService.saveClickReport. A 200 response triggers
 * ReportService.resendPendingReports.
 */
package e.e.report.task;

import com.ralrobex.lib_report.service.ReportService;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReportCallback implements Callback {
    public final Serializable params;
    public final Serializable extras;
    public final String tag;
    public final ReportService service;

    public ReportCallback(ReportService service, Serializable param, Serializable extras, String tag) {
        this.service = service;
        this.params = param;
        this.extras = extras;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // params must be a Map at runtime or the cast throws; extras that are not a Map are passed
        // as null instead.
        ReportService.saveClickReport(((Map<String, Object>) params), extras instanceof Map ? (Map<String, Object>) extras : null, tag);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() != 200) {
            ReportService.saveClickReport(((Map<String, Object>) params), extras instanceof Map ? (Map<String, Object>) extras : null, tag);
        } else {
            ReportService.resendPendingReports();
        }
    }
}
