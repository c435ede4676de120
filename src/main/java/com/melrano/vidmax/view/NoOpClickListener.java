/*
 * Click handler whose onClick does nothing, so taps on the view it is attached to have no effect.
 */
package com.melrano.vidmax.view;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final MainActivity activity;

    NoOpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
