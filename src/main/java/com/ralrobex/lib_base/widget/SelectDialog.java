/*
 * Shows the strings given to create as a list and reports the tapped index together with the tag
 * the dialog was shown under.
 */
package com.ralrobex.lib_base.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/** A list of choices; the picked position and the dialog's tag go to the hosting activity when it is an ItemClickListener. */
public class SelectDialog extends DialogFragment {

    public interface ItemClickListener {
        void selectDialogItemClick(int position, String tag);
    }

    public static SelectDialog create(List<String> items) {
        SelectDialog dialog = new SelectDialog();
        Bundle bundle = new Bundle();
        // The items live in the arguments, which the framework keeps across recreation, and are
        // copied into an ArrayList because the bundle stores only that list type.
        bundle.putStringArrayList("items", new ArrayList<>(items));
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> items = getArguments().getStringArrayList("items");
        return new AlertDialog.Builder(getActivity())
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    // which is the index into items, and getTag is the tag passed to show, so one
                    // activity can tell several dialogs apart; if the activity is not a listener,
                    // the tap only closes the dialog.
                    if (getActivity() instanceof ItemClickListener) {
                        ((ItemClickListener) getActivity()).selectDialogItemClick(which, getTag());
                    }
                })
                .create();
    }
}
