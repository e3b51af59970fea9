/*
 * Static helper with one method that takes a button listener for the IMEI tips dialog; the call
 * changes no state.
 */
package imei;

import com.ralrobex.lib_base.widget.IMEITipsDialog;

public final class ImeiTipsHelper {
    public static void setBtnClickListener(IMEITipsDialog.BtnClickListener listener) {
    }
}
