/*
 * Sends log messages to android.util.Log and can also copy them into a zip stream. Each
 * fixed-argument overload returns -1 for a null message, and some also return -1 for a null tag.
 * Otherwise it writes the text to the zip stream when SAVE_LOG is set, then calls the matching Log
 * level when isPrint is set. It returns Log's result, or -1 when printing is off. The tag is one
 * of three things: the simple name of the calling class found on the stack, the simple class name
 * of a tag object, or a string passed in.
 */
package com.velravik.cloud.utils;

import android.util.Log;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.zip.ZipOutputStream;

public class LogUtil {

    /**
     * 是否打开log开关
     */
    public static final boolean isPrint = true;

    /**
     * 是否保存log到文件
     */
    private static final boolean SAVE_LOG = false;
    private static FileOutputStream fos;

    /**
     * 日志文件压缩流
     */
    private static ZipOutputStream outputStream;

    public static void initZip(String rootPath, String compressName) {
    }

    /**
     * 信息写入日志文件
     */
    public static void compressZip(String msg) {
        // While no stream has been assigned to outputStream, the message is dropped without any
        // report.
        if (outputStream == null) return;
        try {
            // The newline keeps one message per line in the compressed output; it changes only the
            // local copy of msg.
            msg += "\n";
            outputStream.write(msg.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void uninitZip() {
    }

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private LogUtil() {
    }

    /**
     * Gets the simple name of the class whose code called a one-argument logging overload, for use
     * as the tag.
     */
    private static String getRunClassName() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Index 4 skips the frames added by the stack walk itself, by this method and by the
        // logging overload, and lands on that overload's caller. Adding another call layer between
        // the overload and this method would shift the result to the wrong class.
        StackTraceElement runElement = trace[4];
        String className = runElement.getClassName();
        // Keeps only the text after the last dot, e.g. "com.example.ui.MainActivity" gives
        // "MainActivity" and "a.b.Outer$Inner" gives "Outer$Inner".
        className = className.substring(className.lastIndexOf('.') + 1);
        return className;
    }

    /**
     * Joins the toString() of each non-null argument, putting a space after each one, e.g. ("x=",
     * null, 5) gives "x= 5 ". A null or empty array gives "".
     */
    private static String getLogMessage(Object... msg) {
        if (msg != null && msg.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (Object m : msg) {
                if (msg != null && m != null) {
                    builder.append(m.toString());
                    builder.append(' ');
                }
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Appends " ---- " and the current time as formatted by Date.toLocaleString in the default
     * locale.
     */
    public static String formatMsg(String msg) {
        return msg + " ---- " + new Date(System.currentTimeMillis()).toLocaleString();
    }

    /**
     * The text comes from msg.toString(), so any object can be logged; a String argument binds to
     * v(String) instead.
     */
    public static int v(Object msg) {
        if (msg != null) {
            // SAVE_LOG is a false constant, so this file copy runs only if that constant is
            // changed.
            if (SAVE_LOG) compressZip(msg.toString());
            // getRunClassName is called straight from here so that its fixed stack index resolves
            // to this method's caller.
            return isPrint ? Log.v(getRunClassName(), msg.toString()) : -1;
        } else {
            return -1;
        }
    }

    public static int i(Object msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(msg.toString());
            return isPrint ? Log.i(getRunClassName(), msg.toString()) : -1;
        } else {
            return -1;
        }
    }

    public static int w(Object msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(msg.toString());
            return isPrint ? Log.w(getRunClassName(), msg.toString()) : -1;
        } else {
            return -1;
        }
    }

    public static int e(Object msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(msg.toString());
            return isPrint ? Log.e(getRunClassName(), msg.toString()) : -1;
        } else {
            return -1;
        }
    }

    public static int d(Object msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(msg.toString());
            return isPrint ? Log.d(getRunClassName(), msg.toString()) : -1;
        } else {
            return -1;
        }
    }

    public static int v(String msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(msg);
            return isPrint ? Log.v(getRunClassName(), msg) : -1;
        } else {
            return -1;
        }
    }

    public static int d(String msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(msg);
            return isPrint ? Log.d(getRunClassName(), msg) : -1;
        } else {
            return -1;
        }
    }

    public static int i(String msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(msg);
            return isPrint ? Log.i(getRunClassName(), msg) : -1;
        } else {
            return -1;
        }
    }

    public static int w(String msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(msg);
            return isPrint ? Log.w(getRunClassName(), msg) : -1;
        } else {
            return -1;
        }
    }

    public static int e(String msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(msg);
            return isPrint ? Log.e(getRunClassName(), msg) : -1;
        } else {
            return -1;
        }
    }

    /**
     * The explicit-tag two-argument overloads check only msg, and the file copy is written as tag,
     * colon, message.
     */
    public static int v(String TAG, String msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(TAG + ":" + msg);
            return isPrint ? Log.v(TAG, msg) : -1;
        } else {
            return -1;
        }
    }

    /**
     * Passing an object tags the line with the simple name of its class. The file copy joins
     * tag.toString() and msg with no separator.
     */
    public static int v(Object tag, String msg) {
        if (tag != null && msg != null) {
            if (SAVE_LOG) compressZip(tag + msg);
            return isPrint ? Log.v(tag.getClass().getSimpleName(), msg) : -1;
        } else {
            return -1;
        }
    }

    /**
     * The three-argument overloads need both tag and msg to be non-null; Log adds the throwable's
     * stack trace to the printed line.
     */
    public static int v(String tag, String msg, Throwable tr) {
        if (tag != null && msg != null) {
            if (SAVE_LOG) compressZip(tag + msg);
            return isPrint ? Log.v(tag, msg, tr) : -1;
        } else {
            return -1;
        }
    }

    public static int i(String tag, String msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(tag + ":" + msg);
            return isPrint ? Log.i(tag, msg) : -1;
        } else {
            return -1;
        }
    }

    public static int i(Object tag, String msg) {
        if (tag != null && msg != null) {
            if (SAVE_LOG) compressZip(tag + msg);
            return isPrint ? Log.i(tag.getClass().getSimpleName(), msg) : -1;
        } else {
            return -1;
        }
    }

    public static int i(String tag, String msg, Throwable tr) {
        if (tag != null && msg != null) {
            if (SAVE_LOG) compressZip(tag + msg);
            return isPrint ? Log.i(tag, msg, tr) : -1;
        } else {
            return -1;
        }
    }

    public static int d(String tag, String msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(tag + ":" + msg);
            return isPrint ? Log.d(tag, msg) : -1;
        } else {
            return -1;
        }
    }

    public static int d(String tag, String msg, Throwable tr) {
        if (msg != null && tag != null) {
            if (SAVE_LOG) compressZip(tag + msg);
            return isPrint ? Log.d(tag, msg, tr) : -1;
        } else {
            return -1;
        }
    }

    public static int d(Object tag, String msg) {
        if (tag != null && msg != null) {
            if (SAVE_LOG) compressZip(tag + msg);
            return isPrint ? Log.d(tag.getClass().getSimpleName(), msg) : -1;
        } else {
            return -1;
        }
    }

    public static int w(String tag, String msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(tag + ":" + msg);
            return isPrint ? Log.w(tag, msg) : -1;
        } else {
            return -1;
        }
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (msg != null && tag != null) {
            if (SAVE_LOG) compressZip(tag + msg);
            return isPrint ? Log.w(tag, msg, tr) : -1;
        } else {
            return -1;
        }
    }

    /**
     * Unlike the object-tag forms of v, i and d, the file copy for w and e puts a colon between
     * tag and message.
     */
    public static int w(Object tag, String msg) {
        if (tag != null && msg != null) {
            if (SAVE_LOG) compressZip(tag + ":" + msg);
            return isPrint ? Log.w(tag.getClass().getSimpleName(), msg) : -1;
        } else {
            return -1;
        }
    }

    public static int e(String tag, String msg) {
        if (msg != null) {
            if (SAVE_LOG) compressZip(tag + ":" + msg);
            return isPrint ? Log.e(tag, msg) : -1;
        } else {
            return -1;
        }
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (msg != null && tag != null) {
            if (SAVE_LOG) compressZip(tag + msg);
            return isPrint ? Log.e(tag, msg, tr) : -1;
        } else {
            return -1;
        }
    }

    public static int e(Object tag, String msg) {
        if (tag != null && msg != null) {
            if (SAVE_LOG) compressZip(tag + ":" + msg);
            return isPrint ? Log.e(tag.getClass().getSimpleName(), msg) : -1;
        } else {
            return -1;
        }
    }

    /**
     * A call such as v("T", "a", 1) binds here, while v("T", "msg") binds to the two-String
     * overload. There is no null check, and the arguments are joined once for each enabled output.
     */
    public static int v(String tag, Object... msg) {
        if (SAVE_LOG) compressZip(tag + ":" + getLogMessage(msg));
        return isPrint ? Log.v(tag, getLogMessage(msg)) : -1;
    }

    public static int d(String tag, Object... msg) {
        if (SAVE_LOG) compressZip(tag + ":" + getLogMessage(msg));
        return isPrint ? Log.d(tag, getLogMessage(msg)) : -1;
    }

    public static int i(String tag, Object... msg) {
        if (SAVE_LOG) compressZip(tag + ":" + getLogMessage(msg));
        return isPrint ? Log.i(tag, getLogMessage(msg)) : -1;
    }

    public static int w(String tag, Object... msg) {
        if (SAVE_LOG) compressZip(tag + ":" + getLogMessage(msg));
        return isPrint ? Log.w(tag, getLogMessage(msg)) : -1;
    }

    public static int e(String tag, Object... msg) {
        if (SAVE_LOG) compressZip(tag + ":" + getLogMessage(msg));
        return isPrint ? Log.e(tag, getLogMessage(msg)) : -1;
    }
}
