package com.melrano.vidmax.controller.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.melrano.vidmax.R;
import com.melrano.vidmax.util.FileUtils;
import com.melrano.vidmax.view.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one video URL into the app's download folder as "title.mp4" and shows its progress
 * in a notification with the given id. The notification's Cancel action goes to
 * NotificationReceiver, which cancels this task, deletes the partial file and removes the
 * notification. Only the application context is kept, so a running task does not hold the
 * activity.
 */
public class ExtractorService extends AsyncTask<Void, Integer, Boolean> {

    private static final String CHANNEL_ID = "downloads";

    private Context context;
    private int id;
    private String title;
    private String url;
    private File file;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    public ExtractorService(MainActivity activity, int id, String title, String url) {
        this.context = activity.getApplicationContext();
        this.id = id;
        this.title = title;
        this.url = url;
        this.file = new File(FileUtils.getInstance(activity).getFolder(), title + ".mp4");
    }

    /**
     * Posts an ongoing notification with an indeterminate progress bar and a Cancel action. On
     * Android 8.0 and later the "downloads" channel is created first.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Downloads",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }

        // The request code is the download id, so each download keeps its own PendingIntent and
        // extras.
        Intent cancelIntent = new Intent(context, NotificationReceiver.class);
        cancelIntent.putExtra("id", id);
        cancelIntent.putExtra("pathVideo", file.getAbsolutePath());
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context, id, cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setOngoing(true)
                .setProgress(100, 0, true)
                .addAction(0, context.getString(R.string.cancel), cancelPendingIntent);
        notificationManager.notify(id, builder.build());
    }

    /**
     * Streams the URL into the file. Percent progress is published only when the server sends a
     * content length, and only when the percent value changes. Returns true when the whole body
     * was written, and false on a non-2xx response, an IOException or cancellation.
     */
    @Override
    protected Boolean doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300)
                return false;

            // -1 when the length is unknown.
            int contentLength = connection.getContentLength();

            try (InputStream input = connection.getInputStream();
                 OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int lastPercent = -1;
                int count;
                while (!isCancelled() && (count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    total += count;
                    if (contentLength > 0) {
                        int percent = (int) (total * 100 / contentLength);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            publishProgress(percent);
                        }
                    }
                }
            }
            return !isCancelled();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Shows the latest percent value on the notification's progress bar.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        builder.setProgress(100, values[0], false);
        notificationManager.notify(id, builder.build());
    }

    /**
     * A cancel can come before the file is created, so the file is deleted again once the task
     * has stopped writing.
     */
    @Override
    protected void onCancelled() {
        FileUtils.deleteFile(file.getAbsolutePath());
    }

    /**
     * On success the file is handed to the media scanner; on failure the partial file is deleted.
     * Either way the progress notification is replaced by a final one with the same id.
     */
    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        String text;
        if (success) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                    null, null);
            text = "Download complete";
        } else {
            FileUtils.deleteFile(file.getAbsolutePath());
            text = "Download failed";
        }

        NotificationCompat.Builder doneBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(false);
        notificationManager.notify(id, doneBuilder.build());
    }
}
