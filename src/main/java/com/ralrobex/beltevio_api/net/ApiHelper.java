/*
 * Static helpers with no state of their own, built around the Retrofit service from
 * NetWorkManager. A caller gets the service from getRequest, builds a body with getText and runs
 * the call through toSubscribe, which checks the envelope on the io thread and answers on the main
 * thread. getUrl adds shared query parameters through addCommonParam, addDeviceParams and put,
 * reading the login session, AppConstants and the stored advertising id at call time. getSig signs
 * a parameter map independently. downloadFile uses the same OkHttp call factory, outside the
 * service.
 */
package com.ralrobex.beltevio_api.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrobex.beltevio_api.net.exception.ApiException;
import com.ralrobex.beltevio_api.net.exception.BaseException;
import com.ralrobex.lib_common.base.BaseBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.TreeMap;

import app.config2.UserSession;
import app.core2.AppConstants;
import app.core2.util.Md5Util;
import com.ralrobex.beltevio_api.bean.LoginInfoBean;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Entry to the backend: the service, request bodies, common parameters and signature, and the
 * subscription that delivers results on the main thread.
 */
public class ApiHelper {

    public static ApiService getRequest() {
        return NetWorkManager.getRequest();
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread. An answer with a
     * non-zero ret or code becomes an ApiException carrying the server's code and message; other
     * failures go through BaseException.handleException.
     */
    public static <T> Disposable toSubscribe(Observable<T> observable, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        // checkResult sits above subscribeOn, so it runs on the io thread too; an ApiException
        // thrown there ends the stream as an error and skips onNext. Completion is ignored. The
        // caller must dispose the returned Disposable to stop delivery once it is gone.
        return observable
                .map(ApiHelper::checkResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, e -> onError.accept(e instanceof BaseException ? e : BaseException.handleException(e)));
    }

    /**
     * Only BaseBean answers are checked, and code wins over ret. Example: ret 5 with code 0 gives
     * ApiException(5, msg); ret 1 with code 2 gives ApiException(2, msg); both 0 passes the bean
     * on.
     */
    private static <T> T checkResult(T t) throws ApiException {
        if (t instanceof BaseBean) {
            BaseBean bean = (BaseBean) t;
            if (bean.getRet() != 0 || bean.getCode() != 0) {
                throw new ApiException(bean.getCode() != 0 ? bean.getCode() : bean.getRet(), bean.getMsg());
            }
        }
        return t;
    }

    /**
     * The request body: the JSON of the map's entries.
     */
    public static String getText(Map<String, ?> map) {
        // Copying into a TreeMap sorts the keys, so {b=1, a=x} always becomes {"a":"x","b":1}. A
        // null map yields {}, and a null key throws NullPointerException.
        return new Gson().toJson(map == null ? new TreeMap<String, Object>() : new TreeMap<String, Object>(map));
    }

    /**
     * url with the given parameters and the common parameters added.
     */
    public static String getUrl(String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url. Common parameters go in
        // first, then each caller parameter replaces any of the same name, so passing uid
        // overrides the session's value. A null value is sent as empty.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        addCommonParam(builder);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.removeAllQueryParameters(entry.getKey());
                builder.addQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build().toString();
    }

    public static void addCommonParam(HttpUrl.Builder builder) {
        LoginInfoBean info = loginInfo();
        put(builder, "uid", info == null ? "" : info.uid);
        put(builder, "token", info == null ? "" : info.token);
        addDeviceParams(builder);
    }

    /**
     * Same as addCommonParam but without token.
     */
    public static void addPVCommonParam(HttpUrl.Builder builder) {
        LoginInfoBean info = loginInfo();
        put(builder, "uid", info == null ? "" : info.uid);
        addDeviceParams(builder);
    }

    private static void addDeviceParams(HttpUrl.Builder builder) {
        put(builder, "device_id", AppConstants.deviceId);
        put(builder, "channel", AppConstants.channelName);
        put(builder, "app_id", AppConstants.AppSettings.appId);
        put(builder, "app_name", AppConstants.AppSettings.appName);
        // Seconds, not milliseconds: 1234567 ms becomes "1234".
        put(builder, "ctime", String.valueOf(System.currentTimeMillis() / 1000));
        put(builder, "oaid", oaid());
    }

    /** The advertising id the OAID SDK stored (pref "sp_oaid"), "" before it arrives. */
    private static String oaid() {
        try {
            // String.valueOf turns any stored non-string into text; failing to reach the store
            // also gives an empty value.
            return String.valueOf(app.core.base.util.SpHelper.get(app.common.util.AppContextHolder.getContext(), "sp_oaid", ""));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Removing first keeps one value per name, even when the url already carried that name.
     */
    private static void put(HttpUrl.Builder builder, String name, String value) {
        builder.removeAllQueryParameters(name);
        builder.addQueryParameter(name, value == null ? "" : value);
    }

    /**
     * Null means a guest; the callers then send an empty uid, and an empty token where one is
     * added.
     */
    private static LoginInfoBean loginInfo() {
        try {
            return UserSession.getLoginInfo();
        } catch (RuntimeException e) {
            // no store yet (process without the database): the call goes out as a guest
            return null;
        }
    }

    /**
     * md5 of "k1=v1&k2=v2..." (keys sorted, sig itself left out) followed by the app id.
     */
    public static String getSig(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts by String order, which is case-sensitive, so "B" comes before "a". A null
        // key throws.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if ("sig".equals(entry.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are appended through toString, with null as empty. Example: {b=2, a=1, sig=x}
            // builds "a=1&b=2", then the app id is appended with no separator before md5.
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        sb.append(AppConstants.AppSettings.appId);
        return Md5Util.md5(sb.toString());
    }

    /**
     * Downloads url into dir/name on the io scheduler; progress and result reach the observer
     * on the main thread.
     */
    public static void downloadFile(String url, String dir, String name, FileDownLoadObserver<File> observer) {
        Observable.<File>create(emitter -> {
            Request request = new Request.Builder().url(url).build();
            // execute blocks, which is why the subscription runs on the io scheduler below. Any
            // exception thrown in this block reaches observer.onError.
            okhttp3.Response response = NetWorkManager.getRetrofit().callFactory().newCall(request).execute();
            // For a non-2xx status or a missing body, the response is closed before throwing so
            // its connection is released.
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                throw new java.io.IOException("download failed: HTTP " + response.code());
            }
            File folder = new File(dir);
            // The result of mkdirs is not checked. If the folder still does not exist,
            // FileOutputStream throws and the download ends in onError.
            if (!folder.exists()) {
                folder.mkdirs();
            }
            // A null or empty name falls back to "download", and an existing file of that name is
            // overwritten.
            File file = new File(folder, TextUtils.isEmpty(name) ? "download" : name);
            ResponseBody body = response.body();
            // This is -1 when the length is unknown; progress then stays 0 and onProgress fires
            // once, with size -1.
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int len;
                int last = -1;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    // done is a long, so done * 100 cannot overflow on large files. Example: with
                    // total 20000, progress is 40 after 8192 bytes, 81 after 16384 and 100 at the
                    // end.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != last) {
                        last = progress;
                        final long size = total;
                        final int p = progress;
                        // Only a changed percentage is posted, and it goes straight to the main
                        // thread because this loop runs on io.
                        AndroidSchedulers.mainThread().scheduleDirect(() -> observer.onProgress(p, size));
                    }
                }
            }
            emitter.onNext(file);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
