/*
 * Builds the report map for the ad reminder popup's never slot, with the dialog's card id stored
 * under the camel-case key cardId.
 */
package app.welfare.scratch.popup;

import com.beltevio.module_welfare.ui.widget.ADTripDialog;

import java.util.HashMap;

public class ADTripDialogNeverParams extends HashMap<String,String> {
    public final ADTripDialog dialog;

    public ADTripDialogNeverParams(ADTripDialog dialog) {
        this.dialog = dialog;
        put("path","scratchcard");
        put("slot_id","ad_remain_pop_never");
        put("cardId",ADTripDialog.getCardId(dialog));
    }
}
