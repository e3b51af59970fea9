package app.bridge;

import android.widget.FrameLayout;

import com.ralrobex.lib_base.DSBridge.H5JsApi;

import app.core2.util.LogUtil;

import app.ad.callback.AdEventDispatch;
import app.ad.callback.AdViewEventDispatch;

import wendu.dsbridge.CompletionHandler;

/**
 * A callback class for handling ad show events.
 * Implements the container-ad callback (app.ad.callback.RewardAdCallback) to receive ad load, error, and success events.
 */
public class AdShowCallback implements app.ad.callback.RewardAdCallback {

  /**
   * The H5JsApi instance associated with this callback.
   */
  public final H5JsApi api;

  /**
   * The FrameLayout container for the ad.
   */
  public final FrameLayout layout;

  /**
   * The callback to be invoked on ad show events.
   */
  public final CompletionHandler callback;

  /**
   * Flag indicating whether a delay is enabled for ad load.
   */
  public boolean delayEnabled;

  /**
   * The duration of the delay for ad load (in milliseconds).
   */
  public long delayMillis;

  /**
   * Constructs a new ad show callback.
   *
   * @param api The H5JsApi instance.
   * @param layout The FrameLayout container for the ad.
   * @param callback The callback to be invoked on ad events.
   */
  public AdShowCallback(H5JsApi api, FrameLayout layout, CompletionHandler callback) {
    // delayEnabled and delayMillis start as false and 0, so success is reported without delay
    // until setLoadDelay is called.
    this.api = api;
    this.layout = layout;
    this.callback = callback;
  }

  /**
   * Sets the delay information for the ad load.
   *
   * @param enabled Whether delay is enabled.
   * @param delay The delay duration in milliseconds.
   */
  @Override
  public void setLoadDelay(boolean enabled, long delay) {
    // These are read only when onLoaded posts its task, so a call after onLoaded does not change
    // that task's delay.
    this.delayEnabled = enabled;
    this.delayMillis = delay;
  }

  /**
   * Called when an error occurs during ad show.
   */
  @Override
  public void onError() {
    // Create a failure result and send it back via callback.
    FailureCallbackResult failureResult = new FailureCallbackResult(AdShowCallback.this);
    // Errors are reported at once and never delayed, unlike onLoaded.
    String jsonResponse = H5JsApi.toJsonStringAlias(api, failureResult);
    LogUtil.log(" ------ showAdCallback " + jsonResponse);
    callback.complete(jsonResponse);
  }

  /**
   * Called when the ad is loaded successfully.
   * Posts a runnable to the ad container after a delay (if enabled).
   */
  @Override
  public void onLoaded() {
    // Post a runnable to the FrameLayout with an optional delay.
    this.layout.postDelayed(() -> {
      // Runs later on the UI thread through the layout's message queue, not inside onLoaded
      // itself.
      SuccessCallbackResult successResult = new SuccessCallbackResult(AdShowCallback.this);
      String jsonResponse = H5JsApi.toJsonStringAlt(api, successResult);
      LogUtil.log(" ------ showAdCallback " + jsonResponse);
      callback.complete(jsonResponse);
    }, delayEnabled ? delayMillis : 0);
  }

  /**
   * Uses the default handling of the ad callback.
   */
  @Override
  public void onAdEvent() {
    AdEventDispatch.onAdEvent(this);
  }

  /**
   * Uses the default handling of the view ad callback.
   */
  @Override
  public void onViewEvent() {
    AdViewEventDispatch.onViewEvent(this);
  }

  /**
   * Called when the ad receives touch.
   *
   * @param adInfo The value passed with the touch event.
   */
  @Override
  public void isTouch(String adInfo) {
    // Use the default touch handling.
    AdViewEventDispatch.isTouch(this, adInfo);
  }

  /**
   * Called on success.
   */
  @Override
  public void onSuccess() {
    // Use the default success handling.
    AdEventDispatch.onSuccess(this);
  }
}
