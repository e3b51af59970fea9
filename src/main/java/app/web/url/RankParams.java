/*
 * A string map with fixed c and m entries, used by getRankUrl.
 */
package app.web.url;

import java.util.HashMap;

public class RankParams extends HashMap<String, String> {
    public RankParams() {
        put("c", "App_Rank");
        put("m", "coinRank");
    }
}
