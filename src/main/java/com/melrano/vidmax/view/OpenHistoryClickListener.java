package com.melrano.vidmax.view;

import android.content.Intent;
import android.view.View;

class OpenHistoryClickListener implements View.OnClickListener {

    final MainActivity activity;

    OpenHistoryClickListener(MainActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        Intent openHistory = new Intent(activity, HistoryActivity.class);
        // Request code 2 is also used by bottom tab 2, so both paths return to MainActivity the
        // same way.
        activity.startActivityForResult(openHistory, 2);
    }
}
