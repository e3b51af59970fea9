/*
 * A map of request fields whose only entry is bubbleId. It also carries the presenter and the id
 * as final fields that are not map entries.
 */
package step.presenter;

import java.util.HashMap;

/**
 * Request body of bubbleReport (sent as JSON through ApiHelper.getText).
 */
public class BubbleReportParams extends HashMap<String, Object> {
    public final StepBubblePresenter presenter;
    public final String bubbleId;

    public BubbleReportParams(StepBubblePresenter presenter, String bubbleId) {
        super();
        this.presenter = presenter;
        this.bubbleId = bubbleId;
        put("bubbleId", bubbleId);
    }
}
