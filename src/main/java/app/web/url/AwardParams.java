/*
 * A string map prefilled with the keys c, m and display, and the display argument is also kept as
 * a field.
 */
package app.web.url;

import java.util.HashMap;

public class AwardParams extends HashMap<String, String> {
    public final String display;

    public AwardParams(String display) {
        this.display = display;
        put("c", "App_Award");
        put("m", "requestConfig");
        put("display", display);
    }
}
