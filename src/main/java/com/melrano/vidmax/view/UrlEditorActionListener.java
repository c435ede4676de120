/*
 * Loads the typed address when the URL field's Enter key or Done action fires.
 */
package com.melrano.vidmax.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class UrlEditorActionListener implements TextView.OnEditorActionListener {

    final MainActivity activity;

    UrlEditorActionListener(MainActivity act){
        activity = act;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event may be null, hence the null check before reading its key code.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {

            // Hides the keyboard before the load, and stores the text in currentUrl first, so
            // loadUrl gets the same value.
            activity.hideKeyboard(activity, activity.urlInput);
            activity.currentUrl = activity.urlInput.getText().toString();
            activity.loadUrl(activity.currentUrl);
        }
        // Returning false lets the default editor action handling run too.
        return false;
    }
}
