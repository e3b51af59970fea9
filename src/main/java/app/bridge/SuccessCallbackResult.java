package app.bridge;

import java.util.HashMap;

/**
 * A class that extends HashMap with String keys and Object values.
 * This class is responsible for handling success callback results in the context of ad calls.
 */
public class SuccessCallbackResult extends HashMap<String, Object> {

  /**
   * Reference to the AdShowCallback instance.
   */
  public final AdShowCallback adCallback;

  /**
   * Constructs a new SuccessCallbackResult instance.
   * It initializes the adCallback field and sets the success flag to true.
   *
   * @param adCallback AdShowCallback instance to be associated with the result
   */
  public SuccessCallbackResult(AdShowCallback adCallback) {
    // The map holds only "success" set to true; adCallback is a plain field and is never put into
    // the map.
    super();
    // Initialize the adCallback reference
    this.adCallback = adCallback;
    // Set the success flag
    this.put("success", true);
  }
}
