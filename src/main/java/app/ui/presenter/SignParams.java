/*
 * Request map for the daily sign award call that holds a single "signType" entry. It also keeps
 * the presenter and sign type as fields.
 */
package app.ui.presenter;

import java.util.HashMap;

public class SignParams extends HashMap<String, Object> {

    public final DailySignAwardPresenter owner;
    public final String signType;

    public SignParams(DailySignAwardPresenter owner, String signType) {
        this.owner = owner;
        this.signType = signType;
        put("signType", signType);
    }
}
