/*
 * Positive button of the rename dialog: it reads the typed name from the EditText and passes it to
 * renameVideo for the captured row.
 */
package com.melrano.vidmax.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.melrano.vidmax.R;

class RenameConfirmListener implements DialogInterface.OnClickListener {
    final EditText input;
    final int position;
    final DownloadedVideosAdapter owner;

    RenameConfirmListener(DownloadedVideosAdapter owner, EditText input, int position) {
        this.owner = owner;
        this.input = input;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming means input of only spaces, such as "   ", counts as empty and shows the prompt
        // instead of renaming.
        String name = input.getText().toString().trim();

        if (!name.equals("")) {
            owner.renameVideo(position, name);
        } else {
            Toast.makeText(owner.activity,
                    owner.activity.getResources().getString(R.string.insert_new_name),
                    Toast.LENGTH_SHORT).show();
        }

        // Runs in both branches, so an empty name also closes the dialog.
        dialog.dismiss();
    }
}
