/*
 * Screen that lists downloaded MP4 videos found through FileUtils. The list is reloaded in
 * onPostResume rather than onCreate, so it refreshes each time the screen comes back into view. A
 * background task shows a progress dialog, scans and sorts the files, builds one DownloadItem per
 * MP4 with its duration and modified date, then either shows a toast or binds a new adapter on the
 * main thread. The downloads field is written by the background step and read afterwards in
 * onPostExecute.
 */
package com.melrano.vidmax.view;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.melrano.vidmax.R;
import com.melrano.vidmax.ui.DownloadedVideosAdapter;
import com.melrano.vidmax.util.DurationUtils;
import com.melrano.vidmax.util.FileUtils;
import com.melrano.vidmax.model.DownloadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class DownloadActivity extends androidx.appcompat.app.AppCompatActivity {

    private DownloadedVideosAdapter adapter;
    private ListView listView;
    private ArrayList<DownloadItem> downloads;

    private void setupActionBar() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_gradient));
        }
    }

    private void loadDownloads() {
        new LoadVideosTask().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        setupActionBar();
        // Only the view is located here; the adapter is attached later, when the loading task
        // finishes.
        listView = findViewById(R.id.lv_downloaded);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Starts a fresh task on every resume, so returning from another screen picks up newly
        // downloaded files.
        loadDownloads();
    }

    /**
     * The result string works inverted: null means files were found and the list should be shown,
     * "OK" means the folder was empty.
     */
    class LoadVideosTask extends AsyncTask<Void, Void, String> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DownloadActivity.this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            File[] myFiles = FileUtils.getInstance(DownloadActivity.this).getFiles();
            // Files are ordered by FileRecencyComparator before filtering, so the list rows keep
            // that order.
            Arrays.sort(myFiles, new FileRecencyComparator(this));
            if (myFiles.length > 0) {
                // A new list is made on each run, so entries from an earlier scan are not carried
                // over.
                downloads = new ArrayList<>();
                for (File aMyFile : myFiles) {
                    if (!aMyFile.isDirectory()) {
                        String fileName = aMyFile.getName();
                        String fileExtension = FileUtils.getExtension(fileName);
                        // The extension is lowercased before comparing, so "clip.MP4" and
                        // "clip.mp4" are both included; directories and other extensions are only
                        // logged.
                        if (fileExtension.toLowerCase().equals("mp4")) {
                            String videoTitle = FileUtils.getBaseName(fileName);
                            String videoPath = aMyFile.getPath();
                            // Duration is read from the file itself, which is one reason this loop
                            // runs off the main thread.
                            long duration = DurationUtils.getDuration(DownloadActivity.this, Uri.fromFile(new File(videoPath)));
                            Date modifiedDate = FileUtils.getModifiedDate(videoPath);
                            downloads.add(new DownloadItem(videoTitle, fileExtension, videoPath, duration, modifiedDate));
                        } else
                            Log.d("myLog", "Do not add");
                    } else
                        Log.d("myLog", "Is directory");
                }
                // Returns null whenever the folder had any entry, even if none were MP4, so the
                // list may be shown with zero rows instead of the toast.
                return null;
            }
            // Reached only when the file array is empty; onPostExecute turns this non-null value
            // into the toast.
            return "OK";
        }

        @Override
        protected void onPostExecute(String valid) {
            super.onPostExecute(valid);
            // The dialog is closed before either outcome is shown, and only if it is still on
            // screen.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (valid != null) {
                Toast.makeText(DownloadActivity.this, "You do not have any video!", Toast.LENGTH_SHORT).show();
            } else {
                // A new adapter is built per load from the freshly filled list rather than
                // updating the old one.
                adapter = new DownloadedVideosAdapter(DownloadActivity.this, downloads);
                listView.setAdapter(adapter);
            }
        }
    }
}
