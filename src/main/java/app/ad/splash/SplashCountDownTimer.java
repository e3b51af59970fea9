/*
 * Local countdown used in place of the SDK's own for a loaded TTSplashAd; it forwards each
 * remaining time to the ad's onAdTick and ends with a 0 tick followed by a dismiss.
 */
package app.ad.splash;

import android.os.CountDownTimer;

public class SplashCountDownTimer extends CountDownTimer {
    public final PangleLoadListener owner;

    public SplashCountDownTimer(PangleLoadListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 倒计时时间，毫秒级
        owner.owner.onAdTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        owner.owner.onAdTick(0);
        owner.owner.onAdDismissed(null);
    }
}
