/*
 * Builds the report map for the success popup's coin-double slot. money_type is the Chinese word
 * for cash in cash mode, otherwise the word for coins.
 */
package app.welfare.scratch.popup;

import com.beltevio.module_welfare.ui.widget.ScratchDoubleRewardDialogActivity;

import java.util.HashMap;

public class ScratchDoubleRewardCoinParams extends HashMap<String,String> {

    public final ScratchDoubleRewardDialogActivity activity;

    public ScratchDoubleRewardCoinParams(ScratchDoubleRewardDialogActivity activity) {
        this.activity = activity;
        put("path","scratchcard");
        put("slot_id","success_pop_coin_double");
        put("money_type",ScratchDoubleRewardDialogActivity.isCashFor(activity)?"现金":"金币");
    }
}
