/*
 * Offers a single download button for the url given to create; tapping it starts
 * DownloadFileService with that url.
 */
package com.ralrobex.lib_base.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_report.service.DownloadFileService;

/** Asks to download the new version from the given url; the download service installs it. */
public class UpdateDialog extends DialogFragment {

    public static UpdateDialog create(String url) {
        UpdateDialog dialog = new UpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String url = getArguments().getString("url");
        // Not cancelable, so back and outside taps do not close it; only the button does.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.lib_base_update_title)
                .setPositiveButton(R.string.lib_base_update_download, (d, which) ->
                        DownloadFileService.downloadFile(getActivity().getApplicationContext(), url))
                .create();
    }
}
