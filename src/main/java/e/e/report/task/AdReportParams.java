/*
 * Request body map for an ad report, filled from a stored AdReport record; the record and the
 * service are kept as fields, not as map entries.
 */
package e.e.report.task;

import com.ralrobex.lib_report.service.AdReportService;

import app.data.dao.AdReportDao.AdReport;

import java.util.HashMap;

public class AdReportParams extends HashMap<String, Object> {
    public final AdReport adRecord;
    public final AdReportService reportService;

    public AdReportParams(AdReportService reportService, AdReport adRecord) {
        this.reportService = reportService;
        this.adRecord = adRecord;
        // Eight record fields are copied once under their request keys, so later changes to
        // adRecord do not reach the map.
        put("cardId", adRecord.cardId);
        put("recordId", adRecord.recordId);
        put("duration", adRecord.duration);
        put("adType", adRecord.adType);
        put("adPlatform", adRecord.adPlatform);
        put("recordHash", adRecord.recordHash);
        put("valid", adRecord.valid);
        put("closeByBtn", adRecord.closeByBtn);
    }

}
