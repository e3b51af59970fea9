/*
 * Connects an OkHttp callback to an Rx emitter. On a response it reads the body as UTF-8, takes
 * the top-level "data" field, maps it to a DataBean with Gson, then emits it and completes. A
 * network failure, or any failure while reading or parsing, goes to onError instead.
 */
package welfare.presenter;

import com.google.gson.Gson;
import com.ralrobex.beltevio_api.bean.DataBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class RecentRecordCallback implements Callback {

    public final ConfigPresenter owner;

    public final io.reactivex.ObservableEmitter emitter;

    public RecentRecordCallback(ConfigPresenter owner, io.reactivex.ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The failure is printed and then passed to the emitter as an error.
        e.printStackTrace();
        emitter.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // The whole body is read into one string before parsing. The HTTP status is not
            // consulted, so a body without a JSON "data" field ends in onError.
            String s = response.body().source().readUtf8();
            JSONObject json = new JSONObject(s);
            // org.json's getString coerces a nested object to its JSON text, which Gson then
            // parses. A missing "data" key throws into the catch.
            String text = json.getString("data");
            Gson gson = new Gson();
            DataBean bean = gson.fromJson(text, DataBean.class);
            // onComplete follows onNext, so subscribers receive exactly one DataBean per
            // successful fetch.
            emitter.onNext(bean);
            emitter.onComplete();
        }catch (Exception e){
            emitter.onError(e);
        }
    }
}
