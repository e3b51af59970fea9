/*
 * Loads config in two steps. It first requests the config, then uses its recent-record URL and
 * timestamp to fetch JSON through the OkHttp call factory of the shared Retrofit.
 * RecentRecordCallback parses that JSON into a DataBean and completes the stream. The chain is
 * subscribed on the io scheduler and observed on the main thread. Results reach the view only if
 * one is attached.
 */
package welfare.presenter;

import com.ralrobex.beltevio_api.bean.DataBean;
import com.ralrobex.beltevio_api.bean.RequestConfigBean;
import com.ralrobex.beltevio_api.net.ApiHelper;
import com.ralrobex.beltevio_api.net.NetWorkManager;
import com.ralrobex.beltevio_api.net.Response;

import app.core.BasePresenter;
import welfare.contract.ConfigContract;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.Request;

public class ConfigPresenter extends BasePresenter<ConfigContract.View> implements ConfigContract.Presenter {

    @Override
    public void requestConfig() {
        addDisposable(requestConfigObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cardBean -> {
            if (view != null) view.showConfig(cardBean);
        }, e -> {
            // The error is printed even when no view is attached, so failures stay visible in the
            // log.
            e.printStackTrace();
            if (view != null) view.showConfigError(e);
        }));
    }

    // Loads the config, then fetches its recent-record URL and emits the parsed data
    private io.reactivex.Observable<DataBean> requestConfigObservable() {
        return ApiHelper.getRequest().requestConfig().flatMap(
                (Response<RequestConfigBean> response) -> io.reactivex.Observable.create((io.reactivex.ObservableOnSubscribe<DataBean>) emitter -> {
                    try {
                        // The URL is recentRecordNew + "?t=" + timestamp; a base of /r with
                        // timestamp 123 gives /r?t=123. A null getData() throws here, and the
                        // catch turns that into onError.
                        Request request = new Request.Builder().url(response.getData().recentRecordNew+"?t="+response.getData().timestamp).build();
                        // enqueue returns at once and runs the call on OkHttp's threads. The
                        // emitter is completed or failed later from RecentRecordCallback.
                        NetWorkManager.getRetrofit().callFactory().newCall(request).enqueue(new RecentRecordCallback(this, emitter));
                    }catch (Exception e){
                        emitter.onError(e);
                    }
                }));
    }


}
