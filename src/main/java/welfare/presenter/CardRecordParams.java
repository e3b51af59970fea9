/*
 * Holds the three redouble-record fields under "cardId", "recordId" and "recordHash" for
 * ApiHelper.getText. It also keeps them and the issuing RedoublePresenter as final fields. Unlike
 * CardRecordQueryParams, it has no scrapMode entry and applies no defaults.
 */
package welfare.presenter;

import java.util.HashMap;

public class CardRecordParams extends HashMap<String, Object> {

    public final RedoublePresenter owner;

    public final String cardId,recordId,recordHash;

    public CardRecordParams(RedoublePresenter owner, String cardId, String recordId, String recordHash) {
        this.owner = owner;
        this.cardId = cardId;
        this.recordId = recordId;
        this.recordHash = recordHash;
        put("cardId",cardId);
        put("recordId",recordId);
        put("recordHash",recordHash);
    }
}
