package app.bridge;

import com.ralrobex.lib_base.DSBridge.H5JsApi;

import app.core2.util.LogUtil;

import app.ad.callback.AdCallback;
import app.ad.callback.AdEventDispatch;
import app.ad.callback.RewardEventDispatch;

import wendu.dsbridge.CompletionHandler;

/**
 * A class that represents the reward ad callback.
 * This class is responsible for handling the callbacks related to the rewarded ad events.
 *
 */
public class RewardAdCallback implements AdCallback {

  /**
   * The H5JsApi instance for JavaScript communication.
   */
  public final H5JsApi api;

  /**
   * The callback to be executed after ad events.
   */
  public final CompletionHandler callback;

  /**
   * Constructs a new instance of RewardAdCallback.
   *
   * @param api The H5JsApi instance associated with the callback.
   * @param cb  The callback to be executed after ad events.
   */
  public RewardAdCallback(H5JsApi api, CompletionHandler cb) {
    // Only onError and onSuccess in this class build a result and send it through callback; the
    // other events go to the dispatch helpers.
    this.api = api;
    // Success and failure both log the full JSON before sending it; neither result holds more than
    // the success flag.
    this.callback = cb;
  }

  /**
   * Called when an error occurs.
   */
  @Override
  public void onError() {
    // Creating a failure result object
    RewardFailureResult failureResult = new RewardFailureResult(this);

    // Converting the result to a JSON string using the H5JsApi instance
    String jsonString = H5JsApi.toJsonStringCopy(api, failureResult);

    // Logging the callback result
    LogUtil.log(" ------ showAdCallback " + jsonString);

    // Invoking the callback with the JSON string
    callback.complete(jsonString);
  }

  /**
   * Called on success.
   */
  @Override
  public void onSuccess() {
    // Creating a success result object
    RewardSuccessResult successResult = new RewardSuccessResult(this);

    // Converting the result to a JSON string using the H5JsApi instance
    String jsonString = H5JsApi.toJsonString(api, successResult);

    // Logging the callback result
    LogUtil.log(" ------ showAdCallback " + jsonString);

    // Invoking the callback with the JSON string
    callback.complete(jsonString);
  }

  /**
   * Uses the default handling of the ad callback.
   */
  @Override
  public void onAdEvent() {
    // Left to the shared dispatcher; nothing is sent to callback from here.
    AdEventDispatch.onAdEvent(this);
  }

  /**
   * Called when the ad starts to show.
   */
  @Override
  public void onShow() {
    // No-op
  }

  /**
   * Called when the reward verification for the ad occurs.
   *
   * @param verified Indicates if the reward has been verified.
   */
  @Override
  public void onRewardVerify(boolean verified) {
    // Use the default reward verification handling
    RewardEventDispatch.onRewardVerify(this, verified);
  }

  /**
   * Called when the ad is loaded.
   */
  @Override
  public void onLoaded() {
    // Use the default loaded handling
    AdEventDispatch.onLoaded(this);
  }
}
