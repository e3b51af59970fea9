/*
 * The ARouter contract of the ad module, reached for example by WelcomeDialog through
 * ServiceProviders. Ads are keyed by a scene id or by lists of slot ids. The preload methods fill
 * caches ahead of the matching show or load calls, and results come back through RewardAdCallback,
 * AdCallback or AdEventListener.
 */
package com.provider.lib_provider.common_ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventListener;
import app.ad.callback.RewardAdCallback;

/**
 * The ad module's entry (route /common_ad/provider): splash ads, the popup-ad chain of a scene,
 * ads rendered into a container, and preloads.
 */
public interface ICommonAdProvider extends IProvider {

    void startCountdown();

    /** Preloads the popup ads of a scene so the next showAd for it starts at once. */
    void preloadVideoAd(Activity activity, String sceneId);

    void loadAdSlots(String sceneId, List<String> slots, List<String> cachedSlots);

    void initGdtSdk(Context context, String appId);

    void preloadNativeAds(Activity activity, List<String> slots);

    /** Renders the scene's banner / feed ad into the container. */
    void loadAd(String sceneId, Activity activity, ViewGroup container, RewardAdCallback callback);

    /**
     * isPreload chooses preloading over showing right away; WelcomeDialog uses the four-argument
     * form with a callback that overrides nothing.
     */
    void loadAd(boolean isPreload, String sceneId, Activity activity, ViewGroup container, RewardAdCallback callback);

    void loadAdIntoContainer(boolean isPreload, boolean isReal, String sceneId, Activity activity, ViewGroup container,
                             RewardAdCallback callback);

    /** Shows the scene's splash ad in the container; skipView is the caller's skip button. */
    void showSplashAd(boolean isPreload, String sceneId, Activity activity, ViewGroup container, View skipView,
                      AdEventListener listener);

    /**
     * This preload and the other preload methods take explicit slot ids, while showAd and loadAd
     * take a scene id.
     */
    void preloadInterstitialAds(Activity activity, List<String> slots);

    void preloadInterstitialFullAds(Activity activity, List<String> slots);

    /** Plays the scene's popup-ad chain (reward video, full-screen video, interstitial). */
    void showAd(String sceneId, Activity activity, AdCallback callback);

    void preloadFullVideoAds(Activity activity, List<String> slots);

    void preloadRewardVideoAds(Activity activity, List<String> slots);
}
