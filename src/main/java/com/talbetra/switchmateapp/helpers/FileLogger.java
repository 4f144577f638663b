/*
 * Implements a Timber tree that appends each logged message to a text file in a SwitchmateApp
 * folder on external storage. Every log call rebuilds the folder and file name, opens the file in
 * append mode, writes one line and closes it again, so no writer is held between calls. Output is
 * split into one file per day and per process id.
 */
package com.talbetra.switchmateapp.helpers;

import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import registry.api.ClassRegistry;

import timber.log.Timber;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class FileLogger extends Timber.Tree {

    static {
        // Registers this class with ClassRegistry once, when the class is loaded.
        ClassRegistry.register(FileLogger.class);
    }

    /**
     * Creates the folder, with any missing parent folders, the first time it is needed.
     */
    private File getLogDirectory() {
        String sdcardPath = Environment.getExternalStorageDirectory().toString();
        String dir = sdcardPath + "/SwitchmateApp";

        File path = new File(dir);
        if (!path.exists()) {
            path.mkdirs();
        }
        return path;
    }

    @Override
    protected void log(int level, String tag, String message, Throwable t) {
        File outputDir = getLogDirectory();
        int pid = android.os.Process.myPid();
        Date date = new Date(System.currentTimeMillis());
        String filedate = DateFormat.format("yyyyMMdd", date.getTime()).toString();

        // The name follows the form yyyyMMdd_<pid>_tlog.txt, so a restarted process starts a new
        // file even on the same day.
        String filename = filedate + "_" + pid + "_tlog.txt";
        File outputFile = new File(outputDir, filename);
        if (!outputFile.exists()) {
            try {
                outputFile.createNewFile();
            } catch (IOException e) {
            }
        }

        BufferedWriter bw = null;
        try {
            // The true flag opens the file for appending, so earlier lines are kept. Each line is
            // timestamp|tag|message ending in CRLF, and the level and throwable arguments are not
            // written.
            bw = new BufferedWriter(new FileWriter(outputFile, true));
            String datetime = DateFormat.format("yyyyMMdd HH:mm:ss", date.getTime()).toString();
            String log = datetime + "|" + tag + "|" + message + "\r\n";
            bw.append(log);
            bw.flush();
        } catch (IOException e) {
            Log.v("UtilityForFileLog", "Save Log File Error");
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
