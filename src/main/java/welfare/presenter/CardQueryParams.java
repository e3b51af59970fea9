/*
 * Holds the two app-card query fields under the keys "cardId" and "cardStyle" for
 * ApiHelper.getText. It also keeps the same values and the issuing presenter as final fields.
 */
package welfare.presenter;

import java.util.HashMap;

public class CardQueryParams extends HashMap<String, Object> {

    public final CardPresenter owner;

    public final String cardId, cardStyle;

    public CardQueryParams(CardPresenter owner, String cardId, String cardStyle) {
        this.owner = owner;
        this.cardId = cardId;
        this.cardStyle = cardStyle;
        // HashMap accepts null values, so a null argument is stored under its key rather than
        // rejected.
        put("cardId", cardId);
        put("cardStyle", cardStyle);
    }
}
