/*
 * An Rx consumer whose every emission requests the ad preload config. When the response has a
 * non-empty callback source, it saves the source to shared preferences under "sp_callback_source"
 * and sets it as the GroMore segment channel. It then disposes the provider's disposable. Request
 * errors are only printed.
 */
package app.ad.init;

import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.ralrobex.beltevio_api.net.ApiHelper;
import com.dalsanex.lib_common_ad.CommonAdProviderImpl;

import app.core.base.util.SpHelper;

import io.reactivex.functions.Consumer;

/**
 * 拉取预加载配置, 有回传渠道时保存并设置为 GroMore 的分组渠道
 */
public class PreloadConfigConsumer implements Consumer<Long> {
    public final CommonAdProviderImpl provider;

    public PreloadConfigConsumer(CommonAdProviderImpl provider) {
        this.provider = provider;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        ApiHelper.toSubscribe(
                ApiHelper.getRequest().adPreloadConfig(),
                adPreloadConfig -> {
                    // A null or empty source returns before anything is saved or disposed, so a
                    // later emission triggers the request again.
                    if (TextUtils.isEmpty(adPreloadConfig.callback_source)) {
                        return;
                    }
                    SpHelper.put(null, "sp_callback_source", adPreloadConfig.callback_source);
                    final GMConfigUserInfoForSegment segment = new GMConfigUserInfoForSegment();
                    segment.setChannel(adPreloadConfig.callback_source);
                    GMMediationAdSdk.setUserInfoForSegment(segment);
                    // Reached only after a source was stored and applied.
                    provider.disposable.dispose();
                },
                Throwable::printStackTrace
        );
    }
}
