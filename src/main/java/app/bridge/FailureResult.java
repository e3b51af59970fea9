package app.bridge;

import com.ralrobex.lib_base.DSBridge.H5JsApi;

import java.util.HashMap;

/**
 * A class that represents the failure result of a JavaScript API call.
 * It is a HashMap with String keys and Object values.
 *
 */
public class FailureResult extends HashMap<String, Object> {

  /**
   * The H5JsApi instance associated with this result.
   */
  public final H5JsApi api;

  /**
   * Constructs a new FailureResult with the specified H5JsApi instance.
   *
   * @param api The H5JsApi instance.
   */
  public FailureResult(H5JsApi api) {
    super();
    this.api = api;
    // The api field is not a map entry; only "success", as a boxed false, is stored in the map.
    this.put("success", false);
  }
}
