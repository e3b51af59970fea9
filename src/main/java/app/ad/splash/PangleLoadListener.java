/*
 * Handles the result of a TTAdNative splash load: errors and timeouts become load errors, and a
 * loaded ad is reported, placed in the container and given interaction and download listeners. The
 * SDK countdown is switched off and SplashCountDownTimer drives the ticks and the final dismiss.
 * The caller's skip view cancels the timer and dismisses immediately.
 */
package app.ad.splash;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.report2.AdDownloadListener;
import io.reactivex.Observable;

public class PangleLoadListener implements TTAdNative.SplashAdListener {
    public final PangleSplashAd owner;
    public final View skipView;
    public final ViewGroup container;

    public Observable holder;

    public PangleLoadListener(PangleSplashAd owner, View skipView, ViewGroup container) {
        this.owner = owner;
        this.skipView = skipView;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        owner.onAdError(false, code + " " + message, null);
    }

    @Override
    public void onTimeout() {
        owner.onAdError(false, "加载超时", null);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        // A null ad is handled as a load failure.
        if (ttSplashAd == null) {
            owner.onAdError(false, "加载失败 TTSplashAd 为null", null);
            return;
        }

        owner.onAdLoaded(null);

        // 关闭SDK倒计时，改用本地5秒倒计时，点击跳过视图时提前结束
        ttSplashAd.setNotAllowSdkCountdown();
        // 5000 ms in 1000 ms steps: the timer ticks roughly every second, then onFinish sends a 0
        // tick and dismisses.
        final CountDownTimer timer = new SplashCountDownTimer(this, 5000, 1000);
        timer.start();

        // Cancelling stops the timer from dismissing later; the dismissed flag would also drop
        // such a repeat.
        skipView.setOnClickListener(v -> {
            timer.cancel();
            owner.onAdDismissed(null);
        });

        //获取SplashView
        View splashView = ttSplashAd.getSplashView();
        //把SplashView 添加到ViewGroup中
        container.removeAllViews();
        // Clearing the container first leaves the splash view as its only child.
        container.addView(splashView);
        ttSplashAd.setSplashInteractionListener(new PangleInteractionListener(this));
        // Download events are tagged with the slot, platform, ad type and code id, and the last
        // argument is passed empty.
        ttSplashAd.setDownloadListener(new AdDownloadListener(owner.config.adSlot, owner.config.platform, "splash", owner.config.codeId, ""));
    }
}
