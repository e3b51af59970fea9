/*
 * Map sent to JS for a finished share: `result` is "success" and `msg` is empty, matching the
 * shape of the cancel map.
 */
package app.bridge;

import java.util.HashMap;

public class ShareSuccessResult extends HashMap<String, Object> {
  public final ShareListener listener;

  public ShareSuccessResult(ShareListener listener) {
    super();
    this.listener = listener;
    this.put("result", "success");
    this.put("msg", "");
  }
}
