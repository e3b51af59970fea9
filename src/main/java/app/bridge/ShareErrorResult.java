/*
 * Map sent to JS for a failed share. `result` is "error", and `msg` is the localized share-failure
 * text followed by the throwable's message. The throwable is also kept as a field.
 */
package app.bridge;

import com.ralrobex.lib_common.R;

import app.common.util.AppContextHolder;

import java.util.HashMap;

public class ShareErrorResult extends HashMap<String, Object> {
  public final ShareListener listener;
  public final Throwable error;

  public ShareErrorResult(ShareListener listener, Throwable error) {
    super();
    this.listener = listener;
    this.error = error;
    this.put("result", "error");
    this.put("msg", AppContextHolder.getContext().getString(R.string.share_failure) + error.getMessage());
  }
}
