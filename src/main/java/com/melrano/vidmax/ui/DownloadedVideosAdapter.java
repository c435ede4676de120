package com.melrano.vidmax.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrano.vidmax.R;
import com.melrano.vidmax.util.DurationUtils;
import com.melrano.vidmax.util.FileUtils;
import com.melrano.vidmax.model.DownloadItem;
import com.melrano.vidmax.view.DownloadActivity;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for downloaded video files. It acts on items by list position and opens the per-row
 * dialogs. activity and optionsDialog are package-visible because the listener classes read them.
 */
public class DownloadedVideosAdapter extends BaseAdapter {

    DownloadActivity activity;

    private ArrayList<DownloadItem> items;

    private LayoutInflater inflater;

    /**
     * Holds the last options dialog shown so that OptionsItemListener can close it. It is null
     * until showOptionsDialog first runs.
     */
    Dialog optionsDialog;

    public DownloadedVideosAdapter(DownloadActivity activity, ArrayList<DownloadItem> items) {
        this.items = items;
        this.activity = activity;
        this.inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Deletes the corresponding video from the internal storage and from
     * the list. It also notifies the data set which has been changed.
     * @param position - Position of the selected video
     */
    void deleteVideo(int position) {
        // get file's name
        String name = items.get(position).getName();

        // get path's file
        String path = items.get(position).getPath();

        // try to delete file from internal storage
        if (FileUtils.deleteFile(path)) {
            // Runs only after the file is gone. Rescanning the path makes the media index drop the
            // file.
            MediaScannerConnection.scanFile(activity, new String[]{path},
                    null, null);

            // remove it from the list
            items.remove(position);
            notifyDataSetChanged();

            // set a tasty toast
            TastyToast.makeText(activity,
                    activity.getResources().getString(R.string.delete) + " " + name,
                    1, 1);

        } else {
            // set a tasty toast
            TastyToast.makeText(activity,
                    "Could Not Delete " + name,
                    1, 3);
        }
    }

    /**
     * Rename output media file and notify the data set that has been changed.
     * @param position - position of the selected item
     */
    final void renameVideo(int position, String newName) {
        // position must still point at the item the rename dialog was opened for.
        String oldName = items.get(position).getName();

        // get path's file
        String path = items.get(position).getPath();
        String extension = items.get(position).getExtension();

        File from = new File(path);
        // Keeps the directory including its trailing slash. With no "/" lastIndexOf gives -1 and
        // the prefix is empty. Example: "/sd/Movies/a.mp4", new name "b" and extension "mp4" give
        // "/sd/Movies/b.mp4".
        int lastSlash = path.lastIndexOf("/");
        String absolutePath = path.substring(0, lastSlash + 1);
        // The extension is appended here, so newName should not carry one.
        String to = absolutePath + newName + "." + extension;

        Log.i("myLog", to);

        // check if rename was successfully
        if (from.renameTo(new File(to))) {
            // change name
            items.get(position).setName(newName);
            // The path is updated as well, so later play, share and rename calls use the new file.
            items.get(position).setPath(to);
            notifyDataSetChanged();

            Toast.makeText(activity,
                    activity.getResources().getString(R.string.rename) + " " + oldName + " to " + newName,
                    Toast.LENGTH_SHORT).show();

            // Both paths are scanned so the index forgets the old file and picks up the new one.
            MediaScannerConnection.scanFile(activity, new String[]{path, to}, null, null);
        } else {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.cannot_rename) + " " + oldName + " to " + newName,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Intent to external application to play the selected video.
     * @param item - Item of the selected video
     */
    void playVideo(DownloadItem item) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // A content Uri from the FileProvider, as in shareVideo, which the viewer is allowed to read.
        i.setDataAndType(androidx.core.content.FileProvider.getUriForFile(activity,
                activity.getApplicationContext().getPackageName() + ".fileprovider",
                new File(item.getPath())), "video/*");
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Any failure from startActivity, including when no app can view video, shows a toast
        // instead of crashing.
        try {
            activity.startActivity(i);
        } catch (Exception e) {
            // catch the exception & print stack trace
            e.printStackTrace();

            TastyToast.makeText(activity,
                    activity.getString(R.string.cannot_open),
                    1, 2);
        }
    }

    /**
     * Share video using an external application from the ones
     * that the user already has.
     * @param path - Path of the selected video
     */
    void shareVideo(String path) {
        // Intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File videoFile = new File(path);
        Uri contentUri = androidx.core.content.FileProvider.getUriForFile(activity,
                activity.getApplicationContext().getPackageName() +
                        ".fileprovider", videoFile);

        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // Lets the receiving app read the content Uri it is handed.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The chooser lets the user pick the target app every time.
        activity.startActivity(Intent.createChooser(shareIntent, "Share using..."));
    }

    /**
     * Method to display an AlertDialog which asks user for the new name
     * @param position - Position of the selected video
     */
    final void showRenameDialog(final int position) {
        // layout
        final LinearLayout layout = new LinearLayout(activity);
        // setPadding takes pixels, so these gaps vary with screen density.
        layout.setPadding(10, 15, 10, 15);
        layout.setOrientation(LinearLayout.VERTICAL);

        // input edit text created programmatically
        final EditText input = new EditText(activity);
        input.setHint("New name...");
        input.setBackgroundResource(R.drawable.edit_text_bg);
        input.setTextColor(activity.getResources().getColor(R.color.black));
        input.setPadding(5, 10, 5, 10);

        layout.addView(input);

        // dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Because the dialog is cancelable, back or an outside tap closes it without calling
        // either button listener.
        builder.setCancelable(true);
        builder.setView(layout);
        builder.setPositiveButton(activity.getResources().getString(R.string.rename),
                    new RenameConfirmListener(this, input, position));

        builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
                    new CancelRenameListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * A Dialog box, created programmatically, for the 2 choices
     * the user can select from.
     * @param position - Position of the selected video in the list
     */
    final void showOptionsDialog(final int position) {
        // list view for options
        ListView optionsList = new ListView(activity);

        // Order matters: OptionsItemListener maps index 0 to rename and 1 to delete.
        final String[] options = {
                activity.getResources().getString(R.string.rename),
                activity.getResources().getString(R.string.delete),
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_list_item_1, options);
        optionsList.setAdapter(adapter);

        // when user selects 1 of the 2 options
        optionsList.setOnItemClickListener(new OptionsItemListener(this, position));

        // dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setView(optionsList);

        // Kept so the chosen option can close the dialog. Each call replaces the previous
        // reference.
        optionsDialog = builder.create();
        optionsDialog.show();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift after a delete or a rename refresh.
        return position;
    }

    /**
     * ViewHolder static class
     */
    private static class DownloadViewHolder {
        // video's thumbnail and info
        ImageView thumbnail;
        LinearLayout infoLayout;

        TextView nameView;
        TextView dateView;
        TextView durationView;

        // button for sharing the file
        Button shareButton;

        // button for deleting the file
        Button deleteButton;

        // options for renaming or deleting
        ImageView settingsButton;
    }

    /**
     * Settings and delete handlers capture the position, while play and share capture the item.
     * The position-based handlers depend on the list not changing before the tap.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // a view to return
        View view;

        final DownloadViewHolder holder;
        // Views are inflated and looked up only for a new row. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            // using listview_downloaded_layout.xml for the item's view
            view = inflater.inflate(R.layout.listview_downloaded_layout, null);
            // get the views
            holder = new DownloadViewHolder();

            holder.thumbnail = view.findViewById(R.id.iv_studio_thumb);
            holder.infoLayout = view.findViewById(R.id.ll_studio_info);
            holder.nameView = view.findViewById(R.id.tv_studio_name);
            holder.dateView = view.findViewById(R.id.tv_studio_date);
            holder.durationView = view.findViewById(R.id.tv_studio_duration);
            holder.shareButton = view.findViewById(R.id.iv_studio_share);
            holder.settingsButton = view.findViewById(R.id.iv_studio_settings);
            holder.deleteButton = view.findViewById(R.id.deleteID);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DownloadViewHolder) view.getTag();
        }

        // get item
        DownloadItem item = items.get(position);

        com.bumptech.glide.Glide.with(activity)
                .load(item.getPath())
                .into(holder.thumbnail);

        // set name
        holder.nameView.setText(item.getShortName(30));

        // set date
        holder.dateView.setText(item.getDate());

        // set duration
        String duration = DurationUtils.formatDuration(item.getDuration());
        holder.durationView.setText(duration);

        // when user clicks on the thumbnail, play the video
        holder.thumbnail.setOnClickListener(new PlayThumbnailListener(this, item));

        // when user clicks on the info, play the video
        holder.infoLayout.setOnClickListener(new PlayItemListener(this, item));

        // when user clicks on the share button, share the file
        holder.shareButton.setOnClickListener(new ShareVideoListener(this, item));

        // when user clicks on the settings icon
        holder.settingsButton.setOnClickListener(new ShowOptionsListener(this, position));

        // delete button which removes the video from storage and list
        holder.deleteButton.setOnClickListener(new DeleteVideoListener(this, position));

        // return the view
        return view;
    }
}
