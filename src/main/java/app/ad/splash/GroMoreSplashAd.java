/*
 * Loads and shows a splash through the mediation SDK. showAd waits for the SDK config through
 * ConfigLoadCallback and sizes the ad to the container or the screen. It then records a request
 * and either takes a preloaded ad from AdPreloader and shows it at once, or loads a new one whose
 * success callback reaches showLoadedAd. showLoadedAd runs at most once per instance: it reports
 * the load, attaches GroMoreSplashListener, shows the ad in the container and ties destruction to
 * the activity's ON_DESTROY. The activity, container and size fields are kept so the listener can
 * preload the next splash after a dismiss.
 */
package app.ad.splash;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.ralrobex.beltevio_api.bean.common_ad.AdGroupBean;

import app.ad.preload.AdPreloader;
import app.core2.AppSwitches;
import app.router.ServiceProviders;
import app.core2.util.LogUtil;
import app.core.base.util.SpHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class GroMoreSplashAd extends BaseSplashAd {

  /**
   * Replaced by a cached ad when one is found; cleared by the listener on dismiss and by the
   * lifecycle observer on destroy, so it can be null afterwards.
   */
  public GMSplashAd splashAd;
  public Activity activity;
  public ViewGroup container;
  public int screenWidth;
  public int screenHeight;
  /**
   * Starts true and is flipped once by showLoadedAd, so a second load-complete call on the same
   * instance is ignored.
   */
  public final AtomicBoolean loadPending = new AtomicBoolean(true);

  public GroMoreSplashAd(AdGroupBean.AdConfig config) {
    super(config);
  }

  public GMSplashAd getSplashAd() {
    return splashAd;
  }

  public void setSplashAd(GMSplashAd splashAd) {
    this.splashAd = splashAd;
  }

  public Activity getActivity() {
    return activity;
  }

  public int getScreenWidth() {
    return screenWidth;
  }

  public int getScreenHeight() {
    return screenHeight;
  }

  /**
   * Static bridge that lets GroMoreLoadCallback reach the private showLoadedAd.
   */
  public static void triggerShowLoadedAd(GroMoreSplashAd ad) {
    ad.showLoadedAd();
  }

  @Override
  public void showAd(Activity activity, ViewGroup container, View skipView) {
    // 配置未加载完成时，等加载完成后再重新调用
    if (!GMMediationAdSdk.configLoadSuccess()) {
      GMMediationAdSdk.registerConfigCallback(new ConfigLoadCallback(this, activity, container, skipView));
      return;
    }
    // For example, a 1080x2340 screen with a container already laid out at 1080x1920 requests a
    // 1080x1920 ad; an unmeasured container reports 0, so the screen size is kept.
    int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
    int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
    // 容器已有宽高时，广告宽高采用容器宽高
    if (container.getWidth() > 0) {
      widthPixels = container.getWidth();
    }

    if (container.getHeight() > 0) {
      heightPixels = container.getHeight();
    }
    // Kept for showLoadedAd and for the listener, which reads the activity and size to preload the
    // next splash.
    this.activity = activity;
    this.container = container;
    this.screenWidth = widthPixels;
    this.screenHeight = heightPixels;
    String uid = ServiceProviders.getUserInfoProvider().getUid();
    splashAd = new GMSplashAd(activity, config.codeId);
    // Timeout is 15000 ms; download type and button type follow AppSwitches.isCallbackSourceAd
    // together, 1 and 2 when it is on, 0 and 1 when it is off.
    GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
        .setBidNotify(true)
        .setImageAdSize(widthPixels,heightPixels)
        .setUserID(uid)
        .setTimeOut(15000)
        .setDownloadType(AppSwitches.isCallbackSourceAd() ? 1 : 0)
        .setSplashButtonType(AppSwitches.isCallbackSourceAd() ? 2 : 1)
        .build();
    boolean fromCache = false;
    // The slot built above is used only on the loadAd path; a cached ad keyed by codeId skips
    // loading, and the request is still reported first with cached true.
    final GMSplashAd cachedAd = AdPreloader.takeSplashAd(config.codeId);
    if (cachedAd != null) {
      fromCache = true;
    }
    LogUtil.log(" ==== GroMore 是否从缓存中获取的开屏 ===== " + fromCache + " " + config.codeId);
    onAdRequest(fromCache, null);
    if (fromCache) {
      splashAd = cachedAd;
      showLoadedAd();
      return;
    }

    final String values = (String) SpHelper.get(activity, "sp_topon_splash_config", "");

    // Results arrive through GroMoreLoadCallback, which calls showLoadedAd on success and
    // onAdError on failure or timeout.
    splashAd.loadAd(adSlot, null, new GroMoreLoadCallback(this));
  }

  private void showLoadedAd() {
    // Both the cached path and the load-success path pass through here, and the guard lets only
    // the first call continue.
    if (!loadPending.compareAndSet(true, false)) {
      LogUtil.log(" ==== GroMore 开屏 onSplashAdLoadedComplete 第二次调用");
      return;
    }
    // Treated as a load error, not a show error, because nothing has been displayed yet.
    if (splashAd == null) {
      onAdError(false, "加载失败 TTSplashAd 为null", null);
      return;
    }
    // The load is reported before the show listener is attached and showAd runs, so the loaded
    // report comes ahead of any show event.
    onAdLoaded(new GroMoreLoadParams(GroMoreSplashAd.this));
    splashAd.setAdSplashListener(new GroMoreSplashListener(this));
    splashAd.showAd(container);

    // Only an AppCompatActivity provides the lifecycle used here; with other activities the ad is
    // not destroyed automatically.
    if (activity instanceof AppCompatActivity) {
      LogUtil.log(" 开屏广告Activity 注册生命周期监听 ");
      ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleObserver() {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
          LogUtil.log(" 开屏广告Activity 销毁了 ===== " + (splashAd == null));
          // The listener may already have destroyed and cleared splashAd on dismiss; the null
          // check stops destroy from running twice.
          if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
          }
          ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
        }
      });
    }
  }
}
