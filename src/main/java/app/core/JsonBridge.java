/*
 * Converts between JSON text and string-keyed maps. It holds the activity and the DWebView only
 * through weak references, so the bridge does not keep them alive.
 */
package app.core;

import android.app.Activity;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class JsonBridge {

    public WeakReference<Activity> activityRef;
    public WeakReference<DWebView> viewRef;

    public JsonBridge(Activity activity, DWebView view) {
        this.activityRef = new WeakReference<>(activity);
        this.viewRef = new WeakReference<>(view);
    }

    public Map<String, Object> toMap(Object json) {
        Map<String, Object> map = null;
        try {
            // Gson parses the argument's toString() using MapTypeToken's Map<String, Object> type.
            // Any failure, including a null argument, produces an empty HashMap instead of null.
            map = new Gson().fromJson(json.toString(), new MapTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map == null ? new HashMap<>() : map;
    }

    public <K, V> String toJson(Map<K, V> map) {
        String json = "";
        try {
            // Any exception leaves the result as the empty string.
            json = (new JSONObject(map)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
