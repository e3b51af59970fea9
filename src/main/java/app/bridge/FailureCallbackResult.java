package app.bridge;

import java.util.HashMap;

/**
 * A class that extends HashMap to manage failure callback results.
 * It holds a reference to an AdShowCallback and sets a default 'success' entry to false.
 *
 */
public class FailureCallbackResult extends HashMap<String, Object> {

  /**
   * Reference to an AdShowCallback instance.
   */
  public final AdShowCallback adCallback;

  /**
   * Constructor for FailureCallbackResult.
   *
   * @param adCallback AdShowCallback instance.
   */
  public FailureCallbackResult(AdShowCallback adCallback) {
    // Initialize the base class.
    super();
    // Set the class variable.
    this.adCallback = adCallback;
    // Put a default success flag to false.
    this.put("success", false);
  }
}
