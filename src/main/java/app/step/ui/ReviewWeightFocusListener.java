/*
 * Moves the cursor to the end of an EditText in ReviewWeightRecordFragment when it gains focus;
 * losing focus and other views are ignored.
 */
package app.step.ui;

import android.view.View;
import android.widget.EditText;

import com.beltevio.module_step.ReviewWeightRecordFragment;

public class ReviewWeightFocusListener implements View.OnFocusChangeListener {

    public final ReviewWeightRecordFragment fragment;

    public ReviewWeightFocusListener(ReviewWeightRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (v instanceof EditText) {
                // Posting runs the selection after the focus change is handled, so for text "62.5"
                // the cursor lands at index 4.
                v.post(() -> {
                    EditText editText = (EditText) v;
                    editText.setSelection(editText.length());
                });
            }
        }
    }
}
