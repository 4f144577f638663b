package com.velravik.video.callback;

/**
 * Starts and stops recording a channel's stream into a file.
 */
public interface OnRecordCmdCallback {
    void onStartRecord(String filePath, int line);

    void onStopRecord();
}
