/*
 * Holds the owner's JSON array, in its string form, under the single key "msg".
 */
package analytics.events;

import java.util.HashMap;

public class SplashAppListErrorParams extends HashMap<String, Object> {

    public final SplashAppListParams owner;

    public SplashAppListErrorParams(SplashAppListParams owner) {
        super();
        this.owner = owner;
        // owner.list must already be assigned when this runs.
        this.put("msg", owner.list.toString());
    }
}
