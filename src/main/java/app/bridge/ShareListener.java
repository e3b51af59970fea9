/*
 * Reports share outcomes to the web page. Each of the cancel, error and result callbacks first
 * runs the base-class handling. It then completes the DSBridge callback with a JSONObject copied
 * from the matching result map, whose `result` key is "cancel", "error" or "success".
 */
package app.bridge;

import com.ralrobex.lib_base.DSBridge.H5JsApi;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.share.ShareListenerBase;

import wendu.dsbridge.CompletionHandler;

import org.json.JSONObject;

/**
 * 分享监听类，将分享结果以 JSON 回调给 JS。
 */
public class ShareListener extends ShareListenerBase {

  /**
   * 与JS交互的API。
   */
  public final H5JsApi api;

  /**
   * 分享操作的回调。
   */
  public final CompletionHandler callback;

  /**
   * 构造函数。
   *
   * @param api API实例。
   * @param callback 回调实例。
   */
  public ShareListener(H5JsApi api, CompletionHandler callback) {
    super();
    this.api = api;
    this.callback = callback;
  }

  @Override
  public void onCancel(SHARE_MEDIA media) {
    // Base handling must finish before JS is answered, so its side effects happen first.
    super.onCancel(media);
    callback.complete(new JSONObject(new ShareCancelResult(this)));
  }

  @Override
  public void onError(SHARE_MEDIA media, Throwable error) {
    super.onError(media, error);
    callback.complete(new JSONObject(new ShareErrorResult(this, error)));
  }

  @Override
  public void onResult(SHARE_MEDIA media) {
    super.onResult(media);
    callback.complete(new JSONObject(new ShareSuccessResult(this)));
  }
}
