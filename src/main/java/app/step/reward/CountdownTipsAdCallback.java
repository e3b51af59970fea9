/*
 * Handles the ad that speeds up the countdown. A failed ad makes the layout clickable again, so
 * the user can retry. A successful ad tells the dialog's listener to speed up, if there is a
 * listener, and then dismisses the dialog.
 */
package app.step.reward;

import android.widget.LinearLayout;

import com.beltevio.module_step.widget.CountdownTipsDialog;

import app.ad.callback.AdCallback;

public class CountdownTipsAdCallback implements AdCallback {

    private final CountdownTipsDialog dialog;
    private final LinearLayout layout;

    public CountdownTipsAdCallback(CountdownTipsDialog dialog, LinearLayout layout) {
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onError() {
        layout.setClickable(true);
    }

    @Override
    public void onSuccess() {
        if (CountdownTipsDialog.getListener(dialog) != null) {
            CountdownTipsDialog.getListener(dialog).onSpeedUp(true);
        }
        dialog.dismiss();
    }

}
