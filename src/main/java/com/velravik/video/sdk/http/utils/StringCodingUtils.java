package com.velravik.video.sdk.http.utils;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class StringCodingUtils {

    /**
     * Encodes the string with the given {@link Charset}. Below API level 9
     * the charset is passed by name.
     *
     * @return The bytes, or null if the charset name is not supported
     */
    public static byte[] getBytes(String str, Charset encoding) {
        // String.getBytes(Charset) exists only from API level 9, so older devices use the
        // name-based overload, which can throw.
        if (Build.VERSION.SDK_INT < 9) {
            try {
                return str.getBytes(encoding.name());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
        return str.getBytes(encoding);
    }
}
