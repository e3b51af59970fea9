/*
 * Presenter for third-party login. It binds a social account on the backend and reports the
 * outcome to the attached view. For platform "2" it first resolves a unionId from the access token
 * on an IO thread through QqUnionIdFetcher, then binds on the main thread; other platforms bind
 * directly with the unionId passed in. Each subscription is registered with addDisposable, and
 * view callbacks are null-checked because the view may be detached when a result arrives.
 */
package qqlogin;

import com.ralrobex.beltevio_api.net.ApiHelper;
import com.provider.lib_provider.login.LoginInfoProvider;

import app.api.ApiContract;
import app.config2.UserSession;
import app.core.BasePresenter;
import app.router.ServiceProviders;
import app.core2.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<ApiContract.ThirdLoginView> implements ApiContract.ThirdLoginContract {
    private void thirdBindAccount(String accessToken, String unionId, String nickname, String platform, String avatar, String sex, Runnable runnable) {
        // The session user id is set before the request is sent, so it holds the unionId even if
        // the bind fails.
        UserSession.userId = unionId;
        // The ThirdBindParams map is turned into request text by ApiHelper.getText before it is
        // passed to thirdBind.
        addDisposable(ApiHelper.toSubscribe(ApiHelper.getRequest().thirdBind(ApiHelper.getText(new ThirdBindParams(this,accessToken,unionId,nickname,platform,avatar,sex)))
                , bean -> {
                    LoginInfoProvider provider = ServiceProviders.getLoginInfoProvider();
                    if (provider != null) {
                        provider.updateLoginInfo("0");
                    }
                    if (view != null) {
                        view.onResult(bean);
                    }
                    // The optional runnable runs only on success, after the view has the result.
                    // On failure it is handed to handleError instead.
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                , e -> {
                    e.printStackTrace();
                    if (view != null) {
                        view.showMessage(e.getMessage());
                        view.handleError(e, runnable);
                    }
                }));
    }

    @Override
    public void login(String accessToken, String unionId, String nickname, String platform, String avatar, String sex) {
        // Same as loginWithCallback with no follow-up action.
        loginWithCallback(accessToken, unionId, nickname, platform, avatar, sex, null);
    }

    @Override
    public void loginWithCallback(String accessToken, String unionId, String nickname, String platform, String avatar, String sex, Runnable runnable) {
        // QQ授权的情况，需要通过accessToken获取unionId
        if ("2".equals(platform)) {
            // The unionId argument is not used on this path; the fetched one replaces it.
            addDisposable(Observable.create(new QqUnionIdFetcher(this, accessToken))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(qqUnionId -> {
                        thirdBindAccount(accessToken, qqUnionId, nickname, platform, avatar, sex, runnable);
                        LogUtil.log(" ---- unionid = " + qqUnionId);
                    }, e -> {
                        if (view != null) {
                            view.showMessage(e.getMessage());
                        }
                    }));
        } else {
            thirdBindAccount(accessToken, unionId, nickname, platform, avatar, sex, runnable);
        }
    }

}
