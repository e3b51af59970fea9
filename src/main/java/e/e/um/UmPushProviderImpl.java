/*
 * A push provider exposed under a router path. init registers the device with PushAgent and
 * installs a click handler that forwards a notification's extra map to PushRouter or just opens
 * the app. bindUid later tags the device with the user's id as an alias. init must run before
 * bindUid, because bindUid reads the context field that init stores.
 */
package e.e.um;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.provider.lib_provider.push.PushProvider;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import app.router.RoutePaths;
import app.core2.util.LogUtil;

/**
 * Umeng push: registers the device, routes notification clicks through PushRouter (the payload's
 * extra map names the page), and binds the logged-in uid as the push alias.
 */
@Route(path = RoutePaths.UM_SERVICE_PATH)
public class UmPushProviderImpl implements PushProvider {
    /**
     * The alias type passed with every setAlias call, pairing the uid with this type.
     */
    public static final String ALIAS_TYPE = "uid";

    private Context context;

    @Override
    public void init(Context context) {
        // Keeping the application context avoids holding on to whichever component called init.
        this.context = context.getApplicationContext();
        PushAgent agent = PushAgent.getInstance(this.context);
        agent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context ctx, UMessage msg) {
                PushRouter.handlePush(ctx, msg.extra);
            }

            @Override
            public void launchApp(Context ctx, UMessage msg) {
                PushRouter.launchApp(ctx);
            }
        });
        agent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtil.i(" ---- push registered " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtil.i(" ---- push register failed " + code + " " + message);
            }
        });
    }

    @Override
    public void bindUid(String uid) {
        // Registration and alias results are only logged, and a failed alias is not retried here.
        PushAgent.getInstance(context).setAlias(uid, ALIAS_TYPE, (success, message) -> LogUtil.i(" ---- push alias " + success + " " + message));
    }
}
