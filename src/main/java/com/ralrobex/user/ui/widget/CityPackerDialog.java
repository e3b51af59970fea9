/*
 * Shows a titled single-choice list of the fixed REGIONS strings and hands the tapped entry to the
 * hosting activity. The fragment keeps no state; create() returns a bare instance, and
 * onCreateDialog builds the AlertDialog whenever the fragment needs one.
 */
package com.ralrobex.user.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.ralrobex.user.R;

/**
 * Region chooser of the profile: a list of regions; the chosen one goes to the hosting activity
 * when it implements SelectCityCompleteListener.
 */
public class CityPackerDialog extends DialogFragment {

    /**
     * The position a tap reports indexes straight back into this array, so the order shown is the
     * order looked up.
     */
    public static final String[] REGIONS = {
            "北京市", "上海市", "天津市", "重庆市", "广东省 广州市", "广东省 深圳市", "浙江省 杭州市",
            "江苏省 南京市", "四川省 成都市", "湖北省 武汉市", "湖南省 长沙市", "山东省 济南市",
            "河南省 郑州市", "福建省 福州市", "陕西省 西安市", "辽宁省 沈阳市"
    };

    public interface SelectCityCompleteListener {
        void onSelectCityComplete(String city);
    }

    public static CityPackerDialog create() {
        return new CityPackerDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.h6_select_region)
                .setItems(REGIONS, (dialog, which) -> {
                    // When the host does not implement the listener, the tap is dropped and the
                    // list dialog still closes.
                    if (getActivity() instanceof SelectCityCompleteListener) {
                        ((SelectCityCompleteListener) getActivity()).onSelectCityComplete(REGIONS[which]);
                    }
                })
                .create();
    }
}
