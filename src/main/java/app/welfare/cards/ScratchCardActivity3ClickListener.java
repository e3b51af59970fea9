/*
 * Click handler for the third scratch-card screen. Once a card bean exists, it queries the card
 * record, reports a scratch click and starts the flip, at most once per listener.
 */
package app.welfare.cards;

import android.view.View;

import com.beltevio.module_welfare.ui.ScratchCardActivity3;

import java.util.concurrent.atomic.AtomicBoolean;

public class ScratchCardActivity3ClickListener implements View.OnClickListener {
    public final ScratchCardActivity3 activity;
    /**
     * Starts true. The first handled click sets it to false, and the shown code never resets it.
     */
    public AtomicBoolean clicked;

    public ScratchCardActivity3ClickListener(ScratchCardActivity3 activity) {
        this.activity = activity;
        clicked = new AtomicBoolean(true);
    }

    @Override
    public void onClick(View v) {
        // A click made before the card bean exists is ignored and does not use up the one allowed
        // click.
        if (ScratchCardActivity3.getCardBean(activity) == null) {
            return;
        }
        // Anti-shake: only the first click is handled
        if (clicked.compareAndSet(true, false)) {
            ScratchCardActivity3.getPresenter(activity).queryCardRecord(ScratchCardActivity3.getCardId(activity), ScratchCardActivity3.getCardBean(activity).recordId, ScratchCardActivity3.getCardBean(activity).recordHash, "0");
            ScratchCardActivity3.getReportProvider(activity).reportClick(new ScratchCardActivity3ScratchParams(this));
            ScratchCardActivity3.startFlipFrom(activity);
        }
    }
}
