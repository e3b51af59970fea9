/*
 * Builds the report map for cancelling the ad reminder popup: the slot, the card id under the
 * camel-case key cardId, and ad_remain_pop_never set to "1" if the checkbox is checked, else "0".
 */
package app.welfare.scratch.popup;

import android.widget.CheckedTextView;

import com.beltevio.module_welfare.ui.widget.ADTripDialog;

import java.util.HashMap;

public class ADTripDialogCancelParams extends HashMap<String,String> {
    public final CheckedTextView view;
    public final ADTripDialog dialog;

    public ADTripDialogCancelParams(ADTripDialog dialog, CheckedTextView view) {
        this.dialog = dialog;
        this.view = view;
        put("path","scratchcard");
        put("slot_id","ad_remain_pop_cancel");
        put("cardId",ADTripDialog.getCardId(dialog));
        put("ad_remain_pop_never", view.isChecked() ? "1" : "0");
    }
}
