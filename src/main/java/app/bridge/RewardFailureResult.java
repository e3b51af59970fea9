package app.bridge;

import java.util.HashMap;

/**
 * A class that represents a failure result in a reward ad callback context.
 *
 */
public class RewardFailureResult extends HashMap<String, Object> {

  /**
   * A reference to the RewardAdCallback instance.
   * This field is used to associate a result with a reward ad callback.
   */
  public final RewardAdCallback rewardAd;

  /**
   * Constructs a new RewardFailureResult instance with the given reward ad callback.
   *
   * @param rewardAd The reward ad callback associated with this result.
   */
  public RewardFailureResult(RewardAdCallback rewardAd) {
    super();
    this.rewardAd = rewardAd;
    // The map carries just "success" as false, with no message, so the receiver learns only that
    // the call failed.
    this.put("success", false);
  }
}
