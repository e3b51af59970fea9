/*
 * Opens a date picker for a ReviewWalkFragment. WalkDatePickerListener writes the chosen day into
 * this listener's calendar and then asks the fragment to refresh.
 */
package app.step.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.beltevio.module_step.ReviewWalkFragment;

import java.util.Calendar;

public class ReviewWalkDateClickListener implements View.OnClickListener {

    public final ReviewWalkFragment fragment;
    /**
     * Created on the first click and kept afterwards, so later dialogs open on the day chosen
     * last; getCalendar exposes it to WalkDatePickerListener.
     */
    public Calendar calendar;
    
    public ReviewWalkDateClickListener(ReviewWalkFragment fragment) {
        this.fragment = fragment;
    }

    public static Calendar getCalendar(ReviewWalkDateClickListener listener) {
        return listener.calendar;
    }

    @Override
    public void onClick(View v) {
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                v.getContext(),
                new WalkDatePickerListener(this),
                this.calendar.get(Calendar.YEAR),
                this.calendar.get(Calendar.MONTH),
                this.calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // 1000*60*60*24 is 86,400,000 ms, one day, so the latest selectable date is one day before
        // now and today cannot be picked.
        datePicker.setMaxDate(System.currentTimeMillis() - (1000 * 60 * 60 * 24));
        datePickerDialog.show();
    }
}
