/*
 * Map sent to JS for a cancelled share: `result` is "cancel" and `msg` is empty, with no success
 * flag.
 */
package app.bridge;

import java.util.HashMap;

public class ShareCancelResult extends HashMap<String, Object> {
  public final ShareListener listener;

  public ShareCancelResult(ShareListener listener) {
    super();
    this.listener = listener;
    this.put("result", "cancel");
    this.put("msg", "");
  }
}
