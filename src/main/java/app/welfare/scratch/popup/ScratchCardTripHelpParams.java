/*
 * Builds the report map for the scratch-card help popup: the dialog's card id under cardId, and
 * help_pop_never set to "1" when the checkbox view is checked, otherwise "0".
 */
package app.welfare.scratch.popup;

import android.widget.CheckedTextView;

import com.beltevio.module_welfare.ui.widget.ScratchCardTripDialog;

import java.util.HashMap;

public class ScratchCardTripHelpParams extends HashMap<String,String> {
    public final ScratchCardTripDialog dialog;
    public final CheckedTextView view;

    public ScratchCardTripHelpParams(ScratchCardTripDialog dialog, CheckedTextView view) {
        this.dialog = dialog;
        this.view = view;
        put("path", "scratchcard");
        put("slot_id", "help_pop");
        put("cardId", ScratchCardTripDialog.getCardId(dialog));
        put("help_pop_never", view.isChecked() ? "1" : "0");
    }
}
