/*
 * Wraps a load result object as a one-entry map whose msg value is MessageUtil.toMessage of that
 * object, for BaseAd.onAdLoaded to turn into text.
 */
package ad.report;

import app.core2.util.MessageUtil;

import java.util.HashMap;

public class MessageParams extends HashMap<String, Object> {
    public final BaseAd baseAd;
    public final Object message;

    public MessageParams(BaseAd baseAd, Object message) {
        this.baseAd = baseAd;
        this.message = message;
        put("msg", MessageUtil.toMessage(message));
    }
}
