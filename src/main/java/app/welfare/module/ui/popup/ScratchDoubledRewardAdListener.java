/*
 * Implements RewardAdCallback without overriding anything, so each ad event gets the interface's
 * own behaviour; the dialog activity is only stored.
 */
package app.welfare.module.ui.popup;

import com.beltevio.module_welfare.ui.widget.ScratchDoubledRewardDialogActivity;

import app.ad.callback.RewardAdCallback;

/**
 * Bottom ad of the "doubled" result dialog: nothing to do on its events, the dialog stays as it is.
 */
public class ScratchDoubledRewardAdListener implements RewardAdCallback {
    public final ScratchDoubledRewardDialogActivity activity;

    public ScratchDoubledRewardAdListener(ScratchDoubledRewardDialogActivity activity) {
        this.activity = activity;
    }
}
