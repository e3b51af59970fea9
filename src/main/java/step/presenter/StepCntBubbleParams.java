/*
 * A map of request fields with the single entry walk. The presenter and the step count also sit in
 * plain final fields outside the map.
 */
package step.presenter;

import java.util.HashMap;

/**
 * Request body of stepCntBubble (sent as JSON through ApiHelper.getText).
 */
public class StepCntBubbleParams extends HashMap<String, Object> {
    public final StepBubblePresenter presenter;
    public final int walk;

    public StepCntBubbleParams(StepBubblePresenter presenter, int walk) {
        super();
        this.presenter = presenter;
        this.walk = walk;
        put("walk", walk);
    }
}
