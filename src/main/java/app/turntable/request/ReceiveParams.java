/*
 * Builds a request map holding receive, boxed as an Integer. The presenter is a field, not an
 * entry.
 */
package app.turntable.request;

import java.util.HashMap;

public class ReceiveParams extends HashMap<String, Object> {
    public final RoundPresenterImpl presenter;
    public final int receive;

    public ReceiveParams(RoundPresenterImpl presenter, int receive) {
        this.presenter = presenter;
        this.receive = receive;
        put("receive", receive);
    }

}
