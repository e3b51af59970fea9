/*
 * Handles the ad shown by the exchange tips dialog. A failed ad makes the text view clickable
 * again, so the user can retry. A successful ad calls the dialog's exchange callback with true, if
 * there is a callback, and then dismisses the dialog.
 */
package app.step.reward;

import android.widget.TextView;

import com.beltevio.module_step.widget.StepExchangeTipsDialog;

import app.ad.callback.AdCallback;

public class ExchangeTipsAdCallback implements AdCallback {

    private final StepExchangeTipsDialog dialog;
    private final TextView view;

    public ExchangeTipsAdCallback(StepExchangeTipsDialog dialog, TextView view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onError() {
        view.setClickable(true);
    }

    @Override
    public void onSuccess() {
        if (StepExchangeTipsDialog.getCallback(dialog) != null) {
            StepExchangeTipsDialog.getCallback(dialog).onExchange(true);
        }
        dialog.dismiss();
    }
}
