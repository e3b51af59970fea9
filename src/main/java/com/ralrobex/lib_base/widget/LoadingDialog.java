/*
 * Keeps at most one spinner in a static field: show closes any previous one before opening a new,
 * non-cancelable one, and hide dismisses it and forgets it.
 */
package com.ralrobex.lib_base.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.ProgressBar;

/** A modal spinner; show(fm) opens it, hide() closes the one that is open. */
public class LoadingDialog extends DialogFragment {
    private static LoadingDialog current;

    public static void show(FragmentManager fm) {
        hide();
        current = new LoadingDialog();
        current.setCancelable(false);
        current.show(fm, LoadingDialog.class.getName());
    }

    public static void hide() {
        if (current != null) {
            // When the fragment has no manager, as before it is attached or after it is gone, the
            // dismiss is skipped but the reference is still cleared; dismissAllowingStateLoss also
            // works after the activity has saved its state.
            if (current.getFragmentManager() != null) current.dismissAllowingStateLoss();
            current = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A spinner the framework restores after a rotation is a new instance: hide() must close it.
        if (savedInstanceState != null) current = this;
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        return dialog;
    }
}
