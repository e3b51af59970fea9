package app.bridge;

import java.util.HashMap;

/**
 * A class that represents a success result in the reward callback context.
 *
 */
public class RewardSuccessResult extends HashMap<String, Object> {

  /**
   * The reward ad callback associated with this result.
   */
  public final RewardAdCallback rewardAd;

  /**
   * Constructor for RewardSuccessResult.
   *
   * @param rewardAd The reward ad callback.
   */
  public RewardSuccessResult(RewardAdCallback rewardAd) {
    super();
    this.rewardAd = rewardAd;
    // Only "success" set to true goes into the map; rewardAd is a plain field, not an entry.
    this.put("success", true);
  }
}
