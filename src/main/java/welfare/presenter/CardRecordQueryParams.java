/*
 * Holds the four card-record query fields for ApiHelper.getText and keeps the raw values and the
 * issuing presenter as final fields. Only scrapMode is normalised before it goes into the map.
 */
package welfare.presenter;

import android.text.TextUtils;

import java.util.HashMap;

public class CardRecordQueryParams extends HashMap<String, Object> {

    public final CardPresenter owner;

    public final String cardId, recordId, recordHash, scrapMode;

    public CardRecordQueryParams(CardPresenter owner, String cardId, String recordId, String recordHash, String scrapMode) {
        this.owner = owner;
        this.cardId = cardId;
        this.recordId = recordId;
        this.recordHash = recordHash;
        this.scrapMode = scrapMode;
        put("cardId", cardId);
        put("recordId", recordId);
        put("recordHash", recordHash);
        // An empty or null scrapMode becomes "0": "" gives "0", while "2" stays "2". The scrapMode
        // field keeps the raw argument.
        put("scrapMode", TextUtils.isEmpty(scrapMode) ? "0" : scrapMode);
    }


}
