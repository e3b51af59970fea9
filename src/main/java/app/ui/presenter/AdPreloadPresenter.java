/*
 * Requests the ad preload config and passes the result to the view. When callback_source comes
 * back empty, it asks again after a delay. The presenter keeps the retry count across calls.
 */
package app.ui.presenter;

import android.text.TextUtils;

import com.ralrobex.beltevio_api.net.ApiHelper;

import app.core.BasePresenter;
import app.base.common.util.BackgroundRunner;
import app.ui.contract.AdPreloadContract;

public class AdPreloadPresenter extends BasePresenter<AdPreloadContract.View2> implements AdPreloadContract.Presenter {

    public int preloadRetryCount;

    @Override
    public void adPreloadConfig() {
        addDisposable(ApiHelper.toSubscribe(
            ApiHelper.getRequest().adPreloadConfig(),
            (bean) -> {
                // 如果callback_source为空，重试请求
                if (TextUtils.isEmpty(bean.callback_source)) {
                    // Up to 4 retries are allowed, so the server gets at most 5 requests. On the
                    // fifth empty reply the count is 4, so the bean is shown as it is. The counter
                    // is not reset, so any later call that gets an empty reply shows the bean at
                    // once.
                    if (preloadRetryCount < 4) {
                        preloadRetryCount++;
                        // 延迟500ms重试
                        BackgroundRunner.runDelayed(() -> adPreloadConfig(), 500);
                        return;
                    }
                }
                view.showAdPreloadConfig(bean);
            },
            (err) -> {
                // The view must be attached, because no null check is made here or above.
                view.showAdPreloadError(err.getMessage());
            }
        ));
    }
}
