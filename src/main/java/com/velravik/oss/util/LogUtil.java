/*
 * Wraps android.util.Log so every call returns -1 without logging when isPrint is false or a
 * required argument is null, and otherwise returns Log's own result. The tag comes from one of
 * three sources: the calling class's simple name found on the stack, an explicit string, or the
 * simple class name of a passed object. Vararg calls join their items into one message. formatMsg
 * builds a tag-and-time string and compressZip writes a line to the zip stream field when it is
 * set.
 */
package com.velravik.oss.util;

import android.util.Log;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.zip.ZipOutputStream;

public class LogUtil {
    
    /** 系统logcat日志 */
    public static final boolean isPrint = true;

    /** log日志开关(保存到本机) */
    private static final boolean SAVE_LOG = false;

    private static ZipOutputStream outputStream;
    private static FileOutputStream fos;

    private LogUtil() {

    }
    
    public static void initZip(String savePath, String zipName) {
    }

    public static void uninitZip() {
    }

    /**
     * Returns at once when no stream is open; otherwise appends a newline, writes the UTF-8 bytes,
     * and prints then swallows any write error.
     */
    public static void compressZip(String data) {
        if (outputStream == null) {
            return;
        }

        try {
            data += "\n";
            outputStream.write(data.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * One-argument variants take their tag from the caller's class name via getRunClassName; a
     * null message returns -1.
     */
    public static int d(String msg) {
        return isPrint && msg != null ? Log.d(getRunClassName(), msg) : -1;
    }

    public static int e(String msg) {
        return isPrint && msg != null ? Log.e(getRunClassName(), msg) : -1;
    }

    public static int i(String msg) {
        return isPrint && msg != null ? Log.i(getRunClassName(), msg) : -1;
    }

    public static int v(String msg) {
        return isPrint && msg != null ? Log.v(getRunClassName(), msg) : -1;
    }

    public static int w(String msg) {
        return isPrint && msg != null ? Log.w(getRunClassName(), msg) : -1;
    }

    /**
     * Object variants log obj.toString() and skip null objects.
     */
    public static int d(Object obj) {
        return isPrint && obj != null ? Log.d(getRunClassName(), obj.toString()) : -1;
    }

    public static int e(Object obj) {
        return isPrint && obj != null ? Log.e(getRunClassName(), obj.toString()) : -1;
    }

    public static int i(Object obj) {
        return isPrint && obj != null ? Log.i(getRunClassName(), obj.toString()) : -1;
    }

    public static int v(Object obj) {
        return isPrint && obj != null ? Log.v(getRunClassName(), obj.toString()) : -1;
    }

    public static int w(Object obj) {
        return isPrint && obj != null ? Log.w(getRunClassName(), obj.toString()) : -1;
    }

    public static int d(String tag, String msg) {
        return isPrint && msg != null ? Log.d(tag, msg) : -1;
    }

    public static int e(String tag, String msg) {
        return isPrint && msg != null ? Log.e(tag, msg) : -1;
    }

    public static int i(String tag, String msg) {
        return isPrint && msg != null ? Log.i(tag, msg) : -1;
    }

    public static int v(String tag, String msg) {
        return isPrint && msg != null ? Log.v(tag, msg) : -1;
    }

    public static int w(String tag, String msg) {
        return isPrint && msg != null ? Log.w(tag, msg) : -1;
    }

    /**
     * Only the tag is unchecked here; null items are dropped by getLogMessage, so an all-null call
     * still logs an empty message.
     */
    public static int d(String tag, Object... msg) {
        return isPrint ? Log.d(tag, getLogMessage(msg)) : -1;
    }

    public static int e(String tag, Object... msg) {
        return isPrint ? Log.e(tag, getLogMessage(msg)) : -1;
    }

    public static int i(String tag, Object... msg) {
        return isPrint ? Log.i(tag, getLogMessage(msg)) : -1;
    }

    public static int v(String tag, Object... msg) {
        return isPrint ? Log.v(tag, getLogMessage(msg)) : -1;
    }

    public static int w(String tag, Object... msg) {
        return isPrint ? Log.w(tag, getLogMessage(msg)) : -1;
    }

    /**
     * Both tag and message must be non-null; the Throwable may be null and is handed to Log as is.
     */
    public static int d(String tag, String msg, Throwable tr) {
        return isPrint && msg != null && tag != null ? Log.d(tag, msg, tr) : -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return isPrint && msg != null && tag != null ? Log.e(tag, msg, tr) : -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return isPrint && msg != null && tag != null ? Log.i(tag, msg, tr) : -1;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return isPrint && msg != null && tag != null ? Log.v(tag, msg, tr) : -1;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return isPrint && msg != null && tag != null ? Log.w(tag, msg, tr) : -1;
    }


    /**
     * Two String arguments resolve to the (String tag, String msg) overload, since String is more
     * specific than Object; this one is reached only with a non-String first argument.
     */
    public static int d(Object class1, String msg) {
        return isPrint && class1 != null && msg != null ? Log.d(class1.getClass().getSimpleName(), msg) : -1;
    }

    public static int e(Object class1, String msg) {
        return isPrint && class1 != null && msg != null ? Log.e(class1.getClass().getSimpleName(), msg) : -1;
    }

    public static int i(Object class1, String msg) {
        return isPrint && class1 != null && msg != null ? Log.i(class1.getClass().getSimpleName(), msg) : -1;
    }

    public static int v(Object class1, String msg) {
        return isPrint && class1 != null && msg != null ? Log.v(class1.getClass().getSimpleName(), msg) : -1;
    }

    public static int w(Object class1, String msg) {
        return isPrint && class1 != null && msg != null ? Log.w(class1.getClass().getSimpleName(), msg) : -1;
    }

    /**
     * get Class name
     */
    private static String getRunClassName() {
        // Index 4 skips the stack-walking frames, this method and the public logging method, so it
        // names the caller only when reached directly from a one-argument method. Example:
        // "com.example.PlayerActivity" becomes "PlayerActivity".
        String className = Thread.currentThread().getStackTrace()[4].getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        return className;
    }

    /**
     * get log message
     */
    private static String getLogMessage(Object... msg) {
        // Each non-null item is followed by a space: ("a", null, 3) gives "a 3 ", and an empty or
        // null array gives "".
        StringBuilder sb = new StringBuilder();
        if (msg != null && msg.length > 0) {
            for (Object object : msg) {
                if (msg != null && object != null) {
                    sb.append(object.toString());
                    sb.append(' ');
                }
            }
        }

        return sb.toString();
    }

    /**
     * Example: "UP" gives "UP ---- " followed by the current time in the device's locale format.
     */
    public static String formatMsg(String tag) {
        StringBuilder builner = new StringBuilder();
        builner.append(tag);
        builner.append(" ----" + " ");

        Date date = new Date(System.currentTimeMillis());
        builner.append(date.toLocaleString());
        return builner.toString();
    }

}
