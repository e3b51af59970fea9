/*
 * Finishes the unionid lookup started by QqUnionIdFetcher. A 200 response is parsed for its
 * unionid, which is emitted. A parse problem becomes error 1000, and a non-200 status becomes
 * error 1001. The messages come from app string resources.
 */
package qqlogin;

import com.ralrobex.lib_base.R;
import com.ralrobex.beltevio_api.net.exception.ApiException;

import app.core.App;
import app.core2.util.LogUtil;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 获取unionid 回调
 */
public class UnionIdCallback implements Callback {

    public final QqUnionIdFetcher fetcher;
    public final ObservableEmitter emitter;

    public UnionIdCallback(QqUnionIdFetcher qqUnionIdFetcher, ObservableEmitter emitter) {
        fetcher = qqUnionIdFetcher;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // A network failure ends the fetch like a non-200 status, so the bind does not wait forever.
        emitter.onError(new ApiException(1001, App.getInstance().getString(R.string.service_error)));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only exactly 200 counts as success; any other 2xx code takes the error branch.
        if (response.code() == 200) {
            try {
                // Spaces and newlines are removed before parsing, including any inside JSON
                // values, because the JSON is read from between parentheses. Example: callback(
                // {"unionid":"u1"} ); becomes {"unionid":"u1"}.
                String body = response.body().string()
                        .replace(" ", "")
                        .replace("\n", "");
                LogUtil.log(" ---- body " + body);
                // The text between the first "(" and the first ")" is taken as JSON. With no "("
                // the start index is -1 + 1 = 0, and with no ")" substring throws. That failure,
                // invalid JSON or a missing unionid key all end in the catch as error 1000.
                String json = body.substring(body.indexOf("(") + 1, body.indexOf(")"));
                JSONObject jsonObject = new JSONObject(json);
                String unionid = jsonObject.getString("unionid");
                emitter.onNext(unionid);
            } catch (Exception e) {
                emitter.onError(new ApiException(1000, App.getInstance().getString(R.string.failed_authorization)));
            }
        } else {
            emitter.onError(new ApiException(1001, App.getInstance().getString(R.string.service_error)));
        }
    }

}
