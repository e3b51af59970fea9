// Stand-in for DSBridge (DWebView): a WebView whose page calls native methods by name through the
// "_dsbridge" interface (dsBridge.call(name, arg, callback) in the page's dsbridge.js), and which
// calls the page's registered handlers (callHandler).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Only this interface is added here, while the library's DWebView also registers its own
        // internal "_dsb" object, with methods such as hasNativeMethod and closePage. A page that
        // calls those gets code -1 in this stub.
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Registers the object whose @JavascriptInterface methods the page may call; a null namespace is "". */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    /** Calls the page's handler with the arguments; its return value goes to the handler. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callID;
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        JSONArray data = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                data.put(arg == null ? JSONObject.NULL : arg);
            }
        }
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            message.put("callbackId", id);
            message.put("data", data.toString());
        } catch (Exception ignored) {
        }
        // The script runs as soon as it is built, unlike the library, which queues handler calls
        // made before the page's bridge has initialized and sends them afterwards. A call made
        // this early here reaches no handler.
        evaluate("window._handleMessageFromNative&&window._handleMessageFromNative(" + message + ")");
    }

    private void evaluate(String script) {
        Runnable r = () -> evaluateJavascript(script, null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /** Finds the method by "namespace.name" (or "name"), trying the async (arg, handler) form first. */
    Object[] find(String methodName) {
        String namespace = "";
        int dot = methodName.lastIndexOf('.');
        if (dot >= 0) {
            namespace = methodName.substring(0, dot);
            methodName = methodName.substring(dot + 1);
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            return null;
        }
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.isAnnotationPresent(JavascriptInterface.class)) {
                Class<?>[] p = m.getParameterTypes();
                if (p.length == 2 && p[1] == CompletionHandler.class) {
                    return new Object[]{target, m, true};
                }
            }
        }
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.isAnnotationPresent(JavascriptInterface.class)
                    && m.getParameterTypes().length == 1) {
                return new Object[]{target, m, false};
            }
        }
        return null;
    }

    private class Bridge {

        /**
         * The page's call: argStr is {"data": the page's argument, "_dscbstub": the callback name}.
         * Answers {"code":0,"data":...} for a synchronous method, {"code":0} for an asynchronous
         * one (its result goes to the callback), or {"code":-1} when there is no such method.
         */
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", -1);
                Object[] found = find(methodName);
                if (found == null) {
                    return ret.toString();
                }
                JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
                Object data = args.opt("data");
                String callback = args.optString("_dscbstub", null);
                Method method = (Method) found[1];
                method.setAccessible(true);
                if ((Boolean) found[2]) {
                    method.invoke(found[0], data, new Completion(callback));
                    ret.put("code", 0);
                } else {
                    Object value = method.invoke(found[0], data);
                    ret.put("code", 0);
                    ret.put("data", value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret.toString();
        }

        /** The page's answer to callHandler. */
        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public void returnValue(String argStr) {
            try {
                JSONObject args = new JSONObject(argStr);
                int id = args.getInt("id");
                OnReturnValue handler = handlerMap.get(id);
                if (handler != null) {
                    Object value = args.opt("data");
                    mainHandler.post(() -> handler.onValue(value));
                    if (args.optBoolean("complete", true)) {
                        handlerMap.remove(id);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class Completion implements CompletionHandler<Object> {
        private final String callback;

        Completion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean complete) {
            if (callback == null) {
                return;
            }
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
            } catch (Exception ignored) {
            }
            String script = "try{" + callback + "(" + ret + ".data);" + (complete ? "delete window." + callback + ";" : "")
                    + "}catch(e){}";
            evaluate(script);
        }
    }
}
