package com.melrano.vidmax.util;

import com.melrano.vidmax.model.VideoQuality;

import java.util.ArrayList;

public class QualityListUtils {

    /**
     * Returns true when the list already holds an element with the same URL as quality. Labels
     * are not compared.
     */
    public static boolean contains(ArrayList<VideoQuality> list, VideoQuality quality) {
        for (VideoQuality q : list) {
            if (q.getUrl().equals(quality.getUrl()))
                return true;
        }
        return false;
    }
}
