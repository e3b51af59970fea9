/*
 * Fixed list of the third guide activity's cards 1, 3 and 5, added in that order at construction
 * so callers can handle the three views together.
 */
package app.welfare.cards;

import android.view.View;

import com.beltevio.module_welfare.ui.GuideScratchCardActivity3;

import java.util.ArrayList;

public class GuideScratchViews3 extends ArrayList<View> {
    public final GuideScratchCardActivity3 activity;

    public GuideScratchViews3(GuideScratchCardActivity3 activity) {
        this.activity = activity;
        this.add(GuideScratchCardActivity3.getCard1(this.activity));
        this.add(GuideScratchCardActivity3.getCard3(this.activity));
        this.add(GuideScratchCardActivity3.getCard5(this.activity));
    }

}
