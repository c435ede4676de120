/*
 * Handles a tap on a row of the quality list dialog: passes the chosen quality to the main
 * screen's download dialog, then closes the list dialog.
 */
package com.melrano.vidmax.view;

import android.view.View;
import android.widget.AdapterView;

import com.melrano.vidmax.model.VideoQuality;

import java.util.ArrayList;

class QualityItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;
    final ArrayList qualities;
    final androidx.appcompat.app.AlertDialog dialog;

    QualityItemClickListener(MainActivity activity, ArrayList qualities, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.qualities = qualities;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row position indexes the raw qualities list and is cast to VideoQuality, so that
        // list must hold VideoQuality objects in the same order as the rows.
        activity.showVideoDownloadDialog((VideoQuality) qualities.get(position));
        // Dismisses only if the dialog is still shown.
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
