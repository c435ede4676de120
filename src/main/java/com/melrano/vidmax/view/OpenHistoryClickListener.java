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
        // Bottom tab 2 uses the same request code, so both paths return to MainActivity the same
        // way.
        activity.startActivityForResult(openHistory, activity.historyRequestCode);
    }
}
