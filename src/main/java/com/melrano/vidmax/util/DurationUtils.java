/*
 * Reads a media file's duration in milliseconds and formats milliseconds as zero-padded
 * hours:minutes:seconds.
 */
package com.melrano.vidmax.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

public class DurationUtils {

    public static long getDuration(Context context, Uri uri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(context, uri);
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // If the duration is missing, the parse throws. The error is caught, and the method
            // returns 0.
            return Long.parseLong(durationStr);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever holds native resources until it is released, on every path.
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Example: 3725000 ms gives 3725 s, so seconds is 5. Then 62 min gives minutes 2 and hours 1,
     * which yields "01:02:05". Hours are never wrapped, so 100 or more prints three digits.
     */
    public static String formatDuration(long millis) {
        long x = millis / 1000;
        long seconds = x % 60;
        x /= 60;
        long minutes = x % 60;
        x /= 60;
        long hours = x;

        return ((hours < 10) ? "0" + Long.toString(hours) : Long.toString(hours)) + ":"
                + ((minutes < 10) ? "0" + Long.toString(minutes) : Long.toString(minutes)) + ":"
                + ((seconds < 10) ? "0" + Long.toString(seconds) : Long.toString(seconds));
    }

}
