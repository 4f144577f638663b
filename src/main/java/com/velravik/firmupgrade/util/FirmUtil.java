package com.velravik.firmupgrade.util;

import com.velravik.sdk.utils.ContextUtil;
import com.velravik.video.sdk.utils.MD5Util;

import java.io.File;
import java.io.IOException;

/**
 * Where downloaded firmware files are kept, and their checks.
 */
public class FirmUtil {

    /**
     * The firmware folder in the app's files.
     */
    public static String generateFirmFileDir() {
        return new File(ContextUtil.get().getContext().getFilesDir(), "firmware").getAbsolutePath();
    }

    public static String generateFirmFilePath(String fileName) {
        return new File(generateFirmFileDir(), fileName).getAbsolutePath();
    }

    public static boolean checkIfExist(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }

    public static boolean checkFileIfExistAndCorrect(String filePath, String md5) {
        return checkIfExist(filePath) && checkFileMd5(filePath, md5);
    }

    /**
     * True when the file's MD5 is md5 (hex, either case).
     */
    public static boolean checkFileMd5(String filePath, String md5) {
        try {
            return MD5Util.calculateMD5(new File(filePath)).equalsIgnoreCase(md5);
        } catch (IOException e) {
            return false;
        }
    }
}
