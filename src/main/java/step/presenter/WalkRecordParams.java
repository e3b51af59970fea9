/*
 * A request map whose only entry is walk. The presenter and the same count also sit in final
 * fields that are not map entries.
 */
package step.presenter;

import java.util.HashMap;

/**
 * Request body of walkRecord (sent as JSON through ApiHelper.getText).
 */
public class WalkRecordParams extends HashMap<String, Object> {
    public final StepBubblePresenter presenter;
    public final int walk;

    public WalkRecordParams(StepBubblePresenter presenter, int walk) {
        super();
        this.presenter = presenter;
        this.walk = walk;
        put("walk", walk);
    }
}
