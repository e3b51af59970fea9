/*
 * Request body map for a share call with keys type and limit_money; the owner and typed copies are
 * kept as fields, not entries.
 */
package e.e.report.task;

import java.util.HashMap;

public class ShareParams extends HashMap<String, Object> {
    public final int type;
    public final float limitMoney;
    public final ShareReporter owner;


    public ShareParams(ShareReporter owner, int type, float limitMoney) {
        this.owner = owner;
        this.type = type;
        this.limitMoney = limitMoney;
        put("type", type);
        put("limit_money", limitMoney);
    }
}
