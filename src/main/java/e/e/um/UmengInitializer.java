/*
 * Sets up Umeng analytics, push and WeChat sharing in two stages. initAccs configures the ACCS
 * push channel and pre-initializes UMConfigure. Outside the main process it completes
 * initialization at once. In the main process, full setup waits for a separate initUmeng call.
 * initUmeng performs the full UMConfigure init, registers the WeChat credentials and file
 * provider, and creates the push provider.
 */
package e.e.um;

import android.app.Application;
import android.content.Context;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.socialize.PlatformConfig;

import app.core2.AppConstants;
import app.router.ServiceProviders;

public class UmengInitializer {
    public static void initUmeng(Application application) {
        UMConfigure.setLogEnabled(UmengConstants.DEBUG);
        // The channel is null, the device type is phone, and the message secret is passed so push
        // can be used.
        UMConfigure.init(application, AppConstants.UserInfo.UMENG_APP_KEY, null, UMConfigure.DEVICE_TYPE_PHONE, AppConstants.UserInfo.UMENG_MESSAGE_SECRET);
        PlatformConfig.setWeixin(AppConstants.UserInfo.WX_APP_ID, AppConstants.UserInfo.WX_APP_SECRET);
        // The authority must match a FileProvider declared under packageName.fileprovider, or
        // WeChat file sharing cannot resolve the shared files.
        PlatformConfig.setWXFileProvider(application.getPackageName() + ".fileprovider");
        // Creating the push provider registers the device and the notification click routing.
        ServiceProviders.getPushProvider();
    }

    public static void initAccs(Application application) {
        UMConfigure.setLogEnabled(UmengConstants.DEBUG);
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey("umeng:" + AppConstants.UserInfo.UMENG_APP_KEY);
            builder.setAppSecret(AppConstants.UserInfo.UMENG_MESSAGE_SECRET);
            // The tag default is reused by setAccsConfigTag below, which ties push registration to
            // this ACCS config.
            builder.setTag("default");
            AccsClientConfig config = builder.build();
            ACCSClient.init(application, config);
            TaobaoRegister.setAccsConfigTag(application, "default");
        } catch (Exception e) {
            // A failing ACCS setup is only printed; preInit and the non-main-process init still
            // run.
            e.printStackTrace();
        }
        UMConfigure.preInit(application, AppConstants.UserInfo.UMENG_APP_KEY, null);
        // 非主进程在此直接完成初始化
        if (!isMainProcess(application)) {
            initUmeng(application);
        }
    }

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }
}
