/*
 * Orders files newest first by lastModified.
 */
package com.melrano.vidmax.view;

import java.io.File;
import java.util.Comparator;

// Comparator for used sorting file
class FileRecencyComparator implements Comparator {

    final DownloadActivity.LoadVideosTask owner;

    FileRecencyComparator(DownloadActivity.LoadVideosTask _owner) {
        owner = _owner;
    }

    public int compare(Object firstObject, Object secondObject) {

        File firstFile = (File) firstObject;
        File secondFile = (File) secondObject;

        // Example: times 2000 and 1000 return -1, so the 2000 file sorts first; equal times return
        // 0.
        if (firstFile.lastModified() > secondFile.lastModified()) {
            return -1;
        } else if (firstFile.lastModified() < secondFile.lastModified()) {
            return 1;
        } else {
            return 0;
        }

    }

}
