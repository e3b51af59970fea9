/*
 * Receives the TTAdSdk initialization result and only logs it, with the code and message on
 * failure; neither outcome changes any state.
 */
package app.ad.init;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dalsanex.lib_common_ad.CommonAdProviderImpl;

import app.core2.util.LogUtil;

/**
 * 穿山甲 SDK 初始化回调
 */
public class SdkInitCallback implements TTAdSdk.InitCallback {
    public final CommonAdProviderImpl provider;

    public SdkInitCallback(CommonAdProviderImpl provider) {
        this.provider = provider;
    }

    @Override
    public void fail(int code, String message) {
        LogUtil.log(" ========= 穿山甲插件化SDK 初始化 失败 " + code + "  " + message);
    }

    @Override
    public void success() {
        LogUtil.log(" ======== 穿山甲插件化SDK 初始化 完成  =========");
    }
}
