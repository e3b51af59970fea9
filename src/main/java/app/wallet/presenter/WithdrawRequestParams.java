/*
 * Builds the withdraw request body: the id and the money, the latter boxed as a Double, under the
 * keys id and money. The same values are also kept as fields.
 */
package app.wallet.presenter;

import java.util.HashMap;

public class WithdrawRequestParams extends HashMap<String, Object> {
    public final WithdrawPresenterImpl presenter;

    public WithdrawRequestParams(WithdrawPresenterImpl presenter, String id, double money) {
        super();
        this.presenter = presenter;
        this.id = id;
        this.money = money;
        put("id", id);
        put("money", money);
    }

    public final String id;
    public final double money;
}
