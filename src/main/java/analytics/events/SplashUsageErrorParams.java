/*
 * Holds the owner's JSON array, in its string form, under the single key "msg"; owner.list must
 * already be set.
 */
package analytics.events;

import java.util.HashMap;

public class SplashUsageErrorParams extends HashMap<String, Object> {

    public final SplashUsageAccessParams owner;

    public SplashUsageErrorParams(SplashUsageAccessParams owner) {
        super();
        this.owner = owner;
        this.put("msg", owner.list.toString());
    }
}
