/*
 * Stand-in for the video SDK's native log store (com.velravik.video.jni.DanaLogSave, a JNI class
 * whose library is not served): each message goes to the Android log.
 */
package com.velravik.video.jni;

import android.util.Log;

public class DanaLogSave {

    public enum LogLevel {
        INFO("info"), ERROR("error");

        private final String level;

        LogLevel(String level) {
            this.level = level;
        }

        public String getLevel() {
            return level;
        }
    }

    public enum LogType {
        LOG_APP_INFO(1, "APP_INFO");

        private final int type;
        private final String tag;

        LogType(int type, String tag) {
            this.type = type;
            this.tag = tag;
        }

        public int getType() {
            return type;
        }

        public String getTag() {
            return tag;
        }
    }

    /** One message saved as it is made. */
    public static class LogMsg {
        public LogMsg(LogType type, String tag, String msg) {
            Log.i(tag, msg);
        }
    }
}
