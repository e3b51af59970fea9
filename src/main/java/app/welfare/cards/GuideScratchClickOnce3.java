/*
 * Click listener for the third guide screen that starts the activity's card flip animations, using
 * an AtomicBoolean as a one-shot latch.
 */
package app.welfare.cards;

import android.view.View;

import com.beltevio.module_welfare.ui.GuideScratchCardActivity3;

import java.util.concurrent.atomic.AtomicBoolean;

public class GuideScratchClickOnce3 implements View.OnClickListener {
    public final GuideScratchCardActivity3 activity;
    public AtomicBoolean clicked;

    public GuideScratchClickOnce3(GuideScratchCardActivity3 activity) {
        this.activity = activity;
        // True means the latch is unused; nothing resets it, so allowing another start needs a new
        // instance.
        this.clicked = new AtomicBoolean(true);
    }

    @Override
    public void onClick(View v) {
        // Only the first click starts the flip animations
        if (clicked.compareAndSet(true, false)) {
            GuideScratchCardActivity3.callStartFlipAnimations(activity);
        }
    }

}
