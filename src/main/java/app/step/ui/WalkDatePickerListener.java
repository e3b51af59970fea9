/*
 * Completes the date pick begun by ReviewWalkDateClickListener: the owner's calendar takes the
 * chosen day, and its millisecond time goes to ReviewWalkFragment.refreshDate.
 */
package app.step.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.beltevio.module_step.ReviewWalkFragment;

public class WalkDatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final ReviewWalkDateClickListener owner;

    public WalkDatePickerListener(ReviewWalkDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The month arrives zero-based, as Calendar expects, and set leaves the time-of-day fields
        // as they were.
        ReviewWalkDateClickListener.getCalendar(owner).set(year, month, dayOfMonth);
        ReviewWalkFragment.refreshDate(owner.fragment, ReviewWalkDateClickListener.getCalendar(owner).getTimeInMillis());
    }
}
