package com.velravik.firmupgrade.util;

import com.velravik.sdk.utils.ContextUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            return String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(md5);
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }
}
