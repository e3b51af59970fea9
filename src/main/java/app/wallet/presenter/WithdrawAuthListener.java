/*
 * Handles the outcome of the WEIXIN platform-info request that
 * WithdrawPresenterImpl.requestWeChatAuth starts. On completion it posts the returned profile to
 * the same bind endpoint the wallet screen uses. On success it reloads the withdraw index, so the
 * view receives a fresh showWithdrawIndex. Cancel and error add nothing to the base listener.
 */
package app.wallet.presenter;

import com.ralrobex.lib_common.base.BaseBean;
import com.ralrobex.beltevio_api.net.ApiHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share.BaseShareListener;
import app.core2.util.LogUtil;
import app.core2.util.ToastUtil;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class WithdrawAuthListener extends BaseShareListener {

    public final WithdrawPresenterImpl presenter;


    public WithdrawAuthListener(WithdrawPresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }


    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        super.onCancel(platform, action);

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        super.onError(platform, action, t);

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        super.onComplete(platform, action, data);

        LogUtil.i("授权成功");
        // The SDK keys map as follows: uid to unionId, iconurl to avatar, name to nickname and
        // openid to openId, with accessToken unchanged. Any absent key yields null.
        final String unionId = data.get("uid");
        final String avatar = data.get("iconurl");
        final String accessToken = data.get("accessToken");
        final String nickname = data.get("name");
        final String openId = data.get("openid");
        ApiHelper.toSubscribe(ApiHelper.getRequest().wBind(ApiHelper.getText(new WithdrawBindParams(this, accessToken, unionId, nickname, avatar, openId))), new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean loginBean) throws Exception {
                ToastUtil.show("绑定成功");
                // The presenter forwards the new index only if its view is still set.
                presenter.requestWithdrawIndex();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed bind is printed and toasted with the error message; the presenter is
                // not called.
                throwable.printStackTrace();
                ToastUtil.show(throwable.getMessage());

            }
        });

    }


}
