/*
 * Cancels one running download when a broadcast arrives whose extras hold its "id" and
 * "pathVideo". It searches the static list MainActivity.runningDownloads, which it shares with the
 * activity, for the entry whose index equals the id. It then cancels that entry's task, drops it
 * from the list, deletes the partial video file and dismisses the notification with the same id.
 * If no entry matches, nothing is done.
 */
package com.melrano.vidmax.controller.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrano.vidmax.util.FileUtils;
import com.melrano.vidmax.view.MainActivity;

public class NotificationReceiver extends BroadcastReceiver
{


    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The id serves two roles: it is matched against each download's index and used as the
        // notification id.
        int id = intent.getExtras().getInt("id");
        String pathVideo = intent.getExtras().getString("pathVideo");

        for (int i =0; i<MainActivity.runningDownloads.size(); i++) {
            if (MainActivity.runningDownloads.get(i).getIndex()==id) {
                //cancel download
                MainActivity.runningDownloads.get(i).getService().cancel(true);
                // Removing by index while looping is only safe because the method returns right
                // after, so no element is skipped.
                MainActivity.runningDownloads.remove(i);

                FileUtils.deleteFile(pathVideo);
                mNotifyMgr.cancel(id);
                return;
            }
        }
    }
}
