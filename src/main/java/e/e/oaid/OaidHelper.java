/*
 * Obtains the device OAID through MdidSdkHelper and caches it in shared preferences. initOaidSdk
 * stores the application context and starts the SDK. Its listener passes a supported supplier's
 * OAID to saveOaid, while an unsupported result, an empty OAID or an unexpected return code goes
 * to scheduleRetry. Each retry posts an OaidRetryTask, which calls initOaidSdk again with the
 * stored context. Either a saved OAID or a spent retry budget clears that context. getCachedOaid
 * reads back whatever was last saved.
 */
package e.e.oaid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.common.util.AppContextHolder;
import app.base.common.util.BackgroundRunner;
import app.core2.util.LogUtil;
import app.core.base.util.SpHelper;

public class OaidHelper {

    /**
     * Counts scheduleRetry calls for the whole process and is never reset in this class, so every
     * initOaidSdk call shares the same five-retry budget.
     */
    public static int retryCount;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static final String SP_OAID_KEY = "sp_oaid";

    public static Context getContext() {
        return appContext;
    }

    public static void retry() {
        scheduleRetry();
    }

    public static String getCachedOaid() {
        // Uses the holder's context rather than appContext, which may already be null, and returns
        // an empty string when nothing was saved yet.
        return (String) SpHelper.get(AppContextHolder.getAppContext(), SP_OAID_KEY, "");
    }

    // 最多重试 5 次，每次延迟 3 秒
    public static void scheduleRetry() {
        retryCount++;
        // The count is raised before the check, so calls one to five each post a retry 3000 ms
        // later and the sixth call (count 6) stops the chain.
        if (retryCount > 5) {
            appContext = null;
            return;
        }

        BackgroundRunner.postDelayed(new OaidRetryTask(), 3000L);
    }

    public static void handleOaid(String oaid) {
        saveOaid(oaid);
    }

    public static void saveOaid(String oaid) {
        // An empty OAID from a supported supplier counts as a failure and spends one retry instead
        // of overwriting the cached value with a blank.
        if (TextUtils.isEmpty(oaid)) {
            scheduleRetry();
            return;
        }

        // Success ends the retry chain by releasing the context before the value is persisted
        // under sp_oaid.
        appContext = null;
        SpHelper.put(AppContextHolder.getAppContext(), SP_OAID_KEY, oaid);
    }

    public static boolean initOaidSdk(final Context context) {

        if (context == null) {
            return false;
        }
        // The application context is stored so the static field does not hold an Activity.
        Context applicationContext = context.getApplicationContext();
        // Kept for the retries, which call initOaidSdk(getContext()).
        appContext = applicationContext;
        boolean result = true;
        try {
            int ret = MdidSdkHelper.InitSdk(applicationContext, true, new IIdentifierListener() {

                @Override
                public void OnSupport(boolean isSupported, IdSupplier supplier) {
                    // A null supplier or one reporting no support is treated as a transient
                    // failure and retried.
                    if (supplier != null && supplier.isSupported()) {
                        handleOaid(supplier.getOAID());
                    } else {
                        retry();
                    }
                }
            });
            // The three codes with failure log messages return false and schedule no retry; the
            // asynchronous code returns true and leaves the outcome to the listener; any other
            // code returns true and also schedules a retry.
            if (ret == 1008612) {
                LogUtil.i("OAID：不支持的设备");
                result = false;
            } else if (ret == 1008613) {
                LogUtil.i("OAID：加载配置文件出错");
                result = false;
            } else if (ret == 1008611) {
                LogUtil.i("OAID：不支持的设备厂商");
                result = false;
            } else if (ret == 1008614) {
                LogUtil.i("OAID：获取 接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
            } else {
                scheduleRetry();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
