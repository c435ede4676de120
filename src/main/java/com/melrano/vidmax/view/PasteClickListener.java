/*
 * Pastes plain-text clipboard content into MainActivity's urlEditText when the paste control is
 * clicked.
 */
package com.melrano.vidmax.view;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class PasteClickListener implements View.OnClickListener {

    final MainActivity activity;

    PasteClickListener(MainActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only a primary clip described as text/plain is used, and only its first item;
            // otherwise the field is left unchanged.
            if ((clipboard.hasPrimaryClip()) && (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                String pasteData = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                activity.urlEditText.setText(pasteData);
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Something went wrong paste URL manually", Toast.LENGTH_LONG).show();
        }
    }

}
