/*
 * Fixed list of the second guide activity's scratch cover and card images 3 and 5, added in that
 * order at construction so callers can handle the three views together.
 */
package app.welfare.cards;

import android.view.View;

import com.beltevio.module_welfare.ui.GuideScratchCardActivity2;

import java.util.ArrayList;

public class GuideScratchViews2 extends ArrayList<View> {
    public final GuideScratchCardActivity2 activity;

    public GuideScratchViews2(GuideScratchCardActivity2 activity) {
        this.activity = activity;
        this.add(GuideScratchCardActivity2.getScratchCover(this.activity));
        this.add(GuideScratchCardActivity2.getCardImage3(this.activity));
        this.add(GuideScratchCardActivity2.getCardImage5(this.activity));
    }
}
