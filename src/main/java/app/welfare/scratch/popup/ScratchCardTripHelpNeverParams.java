/*
 * Builds the report map for the help popup's never slot, with the dialog's card id stored under
 * the camel-case key cardId.
 */
package app.welfare.scratch.popup;

import com.beltevio.module_welfare.ui.widget.ScratchCardTripDialog;

import java.util.HashMap;

public class ScratchCardTripHelpNeverParams extends HashMap<String, String> {
    public final ScratchCardTripDialog dialog;

    public ScratchCardTripHelpNeverParams(ScratchCardTripDialog dialog) {
        this.dialog = dialog;
        put("path", "scratchcard");
        put("slot_id", "help_pop_never");
        put("cardId", ScratchCardTripDialog.getCardId(dialog));
    }
}
