package app.ad.splash;

import android.os.CountDownTimer;

/**
 * Local countdown for the Pangle splash. owner.owner is the PangleSplashAd.
 */
public class SplashCountDownTimer extends CountDownTimer {
    public final PangleLoadListener owner;

    public SplashCountDownTimer(PangleLoadListener owner, long l, long l2) {
        super(l, l2);
        this.owner = owner;
    }

    @Override
    public void onTick(long l) {
        // 倒计时时间，毫秒级
        owner.owner.onAdTick(l);
    }

    @Override
    public void onFinish() {
        // Reports a last tick of 0, then dismisses.
        owner.owner.onAdTick(0);
        owner.owner.onAdDismissed(null);
    }
}
