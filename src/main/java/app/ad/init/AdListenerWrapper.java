/*
 * Forwards each ad callback to an optional delegate and skips it when the delegate is null. When
 * an ad is shown in an AppCompatActivity, it observes that activity's lifecycle. It fires
 * onSuccess three seconds after the activity next resumes, or at once through BackgroundRunner if
 * the activity is destroyed first. The successCalled flag lets onSuccess reach the delegate at
 * most once, whichever path or outside caller triggers it.
 */
package app.ad.init;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.app.AppCompatActivity;

import app.ad.callback.AdCallback;
import app.base.common.util.BackgroundRunner;
import app.core2.util.LogUtil;

import com.dalsanex.lib_common_ad.CommonAdProviderImpl;

/**
 * 广告回调包装类
 * <p>
 * 所有回调都转发给 delegate; onShow 时监听所在 Activity 的生命周期以回调 onSuccess, onSuccess 只回调一次
 */
public class AdListenerWrapper implements AdCallback {
    public final AdCallback delegate;
    public final CommonAdProviderImpl provider;
    public final Activity activity;

    /**
     * Set by the first onSuccess call; every later call returns early, so the delegate sees
     * onSuccess at most once.
     */
    public boolean successCalled;

    public AdListenerWrapper(CommonAdProviderImpl provider, AdCallback delegate, Activity activity) {
        this.provider = provider;
        this.delegate = delegate;
        this.activity = activity;
    }

    @Override
    public void onClose() {
        if (delegate != null) {
            delegate.onClose();
        }
    }

    @Override
    public void onError() {
        if (delegate != null) {
            delegate.onError();
        }
    }

    @Override
    public void onLoaded() {
        if (delegate != null) {
            delegate.onLoaded();
        }
    }

    @Override
    public void onRewardVerify(boolean isGranted) {
        if (delegate != null) {
            delegate.onRewardVerify(isGranted);
        }
    }

    @Override
    public void onShow() {
        if (delegate != null) {
            delegate.onShow();
        }

        // Activities that are not AppCompatActivity get no lifecycle tracking, so onSuccess then
        // comes only from outside calls.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {
                // Both lifecycle handlers share this one runnable, so the resume path and the
                // destroy path funnel into the same guarded onSuccess.
                final Runnable successTask = () -> AdListenerWrapper.this.onSuccess();

                // The observer removes itself on the first resume, so later resumes schedule
                // nothing. If the activity is already resumed when the observer is added, the
                // lifecycle replays ON_RESUME right away and the three-second delay starts from
                // the show.
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                public void onResume() {
                    LogUtil.log(" ==== activity ============= onResume " + activity.getLocalClassName());
                    ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                    // 回到页面后延迟回调 onSuccess
                    BackgroundRunner.runDelayed(successTask, 3000L);
                }

                // If destroy comes before any resume, success is posted without delay. If a
                // delayed task from a resume also runs, successCalled drops the second delivery.
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    LogUtil.log(" ==== activity ============= onDestroy " + activity.getLocalClassName());
                    BackgroundRunner.run(successTask);
                    ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                }
            });
        }
    }

    @Override
    public void onSuccess() {
        if (successCalled) {
            return;
        }

        successCalled = true;
        if (delegate != null) {
            delegate.onSuccess();
        }
    }
}
