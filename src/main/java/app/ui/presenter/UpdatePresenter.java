/*
 * Runs the update check once the device's OAID is ready. If OAID is supported but still empty,
 * checkUpdate calls itself again every 100 ms, up to a cap, and then sends the update request. The
 * reply is logged as JSON and passed to the view.
 */
package app.ui.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrobex.beltevio_api.net.ApiHelper;
import com.provider.lib_provider.oaid.IOAIDProvider;

import app.core.BasePresenter;
import app.router.ServiceProviders;
import app.base.common.util.BackgroundRunner;
import app.core2.util.LogUtil;
import app.ui.contract.UpdateContract;

public class UpdatePresenter extends BasePresenter<UpdateContract.View2> implements UpdateContract.Presenter {

    public int retryCount = 0;
    /**
     * Sets the cap on re-checks: 30 waits of 100 ms, which gives about 3 seconds before the
     * request goes out anyway.
     */
    public final int maxRetryCount = 30;

    /**
     * 版本更新
     */
    private void requestUpdate() {
        addDisposable(ApiHelper.toSubscribe(
                ApiHelper.getRequest().update(),
                (bean) -> {
                    // The reply and the error are both serialised with Gson for the log before the
                    // view is told.
                    LogUtil.log("-----:" + new Gson().toJson(bean));
                    if (view != null) {
                        view.showUpdate(bean);
                    }
                },
                (err) -> {
                    LogUtil.log("-----:" + new Gson().toJson(err));
                    if (view != null) {
                        view.showUpdateError(err.getMessage());
                    }
                }
        ));
    }

    @Override
    public void checkUpdate() {
        retryCount++;
        IOAIDProvider oaidProvider = ServiceProviders.getOaidProvider();
        // The count goes up before the test, so call 31 has retryCount 31 > 30 and falls through
        // to the request. If OAID is unsupported or already set, the request goes out on the first
        // call.
        if (retryCount <= maxRetryCount && oaidProvider.isSupported() && TextUtils.isEmpty(oaidProvider.getOAID())) {
            BackgroundRunner.runDelayed(this::checkUpdate, 100);
        } else {
            // Resetting the count lets a later checkUpdate wait the full 30 re-checks again.
            retryCount = 0;
            requestUpdate();
        }
    }
}
