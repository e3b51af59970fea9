/*
 * Rx source that requests the QQ unionid for an access token. It builds a GET request to
 * qqUnionIdUrl with the access_token and unionid=1 query parameters and sends it asynchronously
 * through the Retrofit client's call factory. It hands the emitter to UnionIdCallback, which emits
 * the id or an error. subscribe returns as soon as the call is enqueued, so the result arrives
 * later on the HTTP client's callback thread.
 */
package qqlogin;

import com.ralrobex.beltevio_api.net.NetWorkManager;
import app.core2.AppConstants;
import com.ralrobex.beltevio_api.net.exception.BaseException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class QqUnionIdFetcher implements ObservableOnSubscribe<String> {

    public final LoginPresenter presenter;
    public final String accessToken;

    public QqUnionIdFetcher(LoginPresenter presenter, String accessToken) {
        this.presenter = presenter;
        this.accessToken = accessToken;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        try {
            // HttpUrl.get throws on a malformed URL; the catch turns that into an error on the
            // stream through BaseException.handleException.
            HttpUrl meUrl = HttpUrl.get(AppConstants.AppSettings.qqUnionIdUrl);
            HttpUrl.Builder newBuilder = meUrl.newBuilder();
            newBuilder.addQueryParameter("access_token", accessToken);
            newBuilder.addQueryParameter("unionid", "1");
            Request request = new Request.Builder().url(newBuilder.build()).build();
            NetWorkManager.getRetrofit().callFactory()
                    .newCall(request).enqueue(new UnionIdCallback(QqUnionIdFetcher.this, emitter));
        } catch (Exception e) {
            emitter.onError(BaseException.handleException(e));
        }
    }
}
