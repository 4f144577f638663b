/*
 * Hashes a string's UTF-8 bytes, or a file's bytes streamed in 8 KB chunks, with MD5. Both paths
 * share the digest factory and the hex formatter.
 */
package com.velravik.video.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public class MD5Util {

    public static String MD5Hash(String text) {
        MessageDigest digest = md5();
        // String.valueOf turns a null text into "null", so null hashes those four characters
        // instead of throwing.
        return hex(digest.digest(String.valueOf(text).getBytes(Charset.forName("UTF-8"))));
    }

    public static String calculateMD5(File file) throws IOException {
        MessageDigest digest = md5();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file, which stops the loop.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        } finally {
            // Closing in finally releases the file even when a read throws.
            in.close();
        }
        return hex(digest.digest());
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required JDK algorithm, so the missing-algorithm case is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking stops sign extension and the format pads to two digits, so byte -1 gives
            // "ff" and byte 10 gives "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
