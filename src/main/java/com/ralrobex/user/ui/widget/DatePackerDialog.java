/*
 * Opens a date picker that starts twenty years before today and cannot go past now. It passes the
 * chosen day as zero-padded text to the hosting activity when that activity implements the
 * listener.
 */
package com.ralrobex.user.ui.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;
import java.util.Locale;

/**
 * Birthday chooser of the profile; the date ("yyyy-MM-dd") goes to the hosting activity when it
 * implements SelectDateCompleteListener.
 */
public class DatePackerDialog extends DialogFragment {

    public interface SelectDateCompleteListener {
        void onSelectDateComplete(String dateStr);
    }

    public static DatePackerDialog create() {
        return new DatePackerDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        // The picker's month is zero-based, hence month + 1, and Locale.US keeps ASCII digits.
        // Year 2004, month 0, day 5 gives "2004-01-05".
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            if (getActivity() instanceof SelectDateCompleteListener) {
                ((SelectDateCompleteListener) getActivity()).onSelectDateComplete(
                        String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR) - 20, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Caps the range at the current moment, so no future day can be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }
}
