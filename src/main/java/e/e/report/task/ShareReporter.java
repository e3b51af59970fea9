/*
 * Lazily created singleton that sends a share request built from ShareParams and reports only
 * success or failure to an optional callback.
 */
package e.e.report.task;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.lib.api.event.callback.SimpleCallback;

public class ShareReporter {
    public static ShareReporter instance;


    public static synchronized ShareReporter getInstance() {
        // Synchronization keeps concurrent first calls from creating two instances.
        if (instance == null) {
            instance = new ShareReporter();
        }
        return instance;
    }

    public void shareWithLimit(int type, float limitMoney, SimpleCallback callback) {
        // The response bean is ignored, and a null callback makes the request fire-and-forget.
        ApiHelper.toSubscribe(ApiHelper.getRequest().share(ApiHelper.getText(new ShareParams(ShareReporter.this, type, limitMoney))), shareBean -> {
            if (callback != null) {
                callback.onSuccess();
            }
        }, throwable -> {
            if (callback != null) {
                callback.onError();
            }
        });
    }
}
