/*
 * OkHttp callback for page-view reports that only prints network failures and ignores any
 * response, including error status codes.
 */
package e.e.report.task;

import com.ralrobex.lib_report.service.PVReportService;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PvReportCallback implements Callback {
    public final PVReportService service;

    public PvReportCallback(PVReportService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The report is neither stored nor retried after a failure.
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}
