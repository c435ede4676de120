package com.melrano.vidmax.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Date;

/**
 * Gives access to the app's download folder, "vidmax" in external storage, and
 * to small helpers for file names and paths.
 */
public class FileUtils {

    private File folder;

    private FileUtils(File folder) {
        this.folder = folder;
    }

    /**
     * Returns a new instance for the download folder and creates the folder when it does not
     * exist yet.
     */
    public static FileUtils getInstance(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory(), "vidmax");
        if (!folder.exists())
            folder.mkdirs();
        return new FileUtils(folder);
    }

    public File getFolder() {
        return folder;
    }

    /**
     * Lists the entries of the download folder. An empty array is returned when the folder cannot
     * be listed.
     */
    public File[] getFiles() {
        File[] files = folder.listFiles();
        if (files == null)
            return new File[0];
        return files;
    }

    /**
     * Returns the text after the last '.', or "" when the name has no '.'. For example,
     * "clip.mp4" gives "mp4".
     */
    public static String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0)
            return "";
        return fileName.substring(dot + 1);
    }

    /**
     * Returns the text before the last '.', or the whole name when it has no '.'. For example,
     * "clip.mp4" gives "clip".
     */
    public static String getBaseName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0)
            return fileName;
        return fileName.substring(0, dot);
    }

    /**
     * Returns the file's last-modified time as a Date.
     */
    public static Date getModifiedDate(String path) {
        return new Date(new File(path).lastModified());
    }

    /**
     * Deletes the file and returns File.delete()'s result.
     */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
