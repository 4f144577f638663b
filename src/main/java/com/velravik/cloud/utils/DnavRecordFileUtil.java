package com.velravik.cloud.utils;

import java.io.File;

/**
 * Recorded ".dnav" files keep their thumbnails in a "thumb" folder of the user's record folder.
 */
public class DnavRecordFileUtil {

    public static String getRecordFileThumbPath(String userName, String recordFilePath) {
        File thumbDir = new File(FileUtils.getRecordDir(userName), "thumb");
        return new File(thumbDir, new File(recordFilePath).getName()).getAbsolutePath();
    }
}
