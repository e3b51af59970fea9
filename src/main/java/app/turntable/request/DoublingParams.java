/*
 * Builds a request map with one entry, doublingId. The presenter is kept as a field, not as an
 * entry.
 */
package app.turntable.request;

import java.util.HashMap;

public class DoublingParams extends HashMap<String, Object> {
    public final RoundPresenterImpl presenter;
    public final String doublingId;

    public DoublingParams(RoundPresenterImpl presenter, String doublingId) {
        this.presenter = presenter;
        this.doublingId = doublingId;
        put("doublingId", doublingId);
    }

}
