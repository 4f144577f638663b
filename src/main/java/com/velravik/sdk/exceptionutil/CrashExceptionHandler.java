/*
 * Installs itself as the process-wide default uncaught-exception handler and can append a crash
 * report (time, app and version, device build fields, thread, stack trace) to one text file per
 * day. In non-debug mode it then launches a configured activity and kills the process; in debug
 * mode it passes the exception on to the handler that was installed before it. Builder gathers
 * options and calls init last, which records the prior default handler before replacing it.
 * listCrashFiles and showSelectCrashFileDialog let a user pick a saved report and hand it to a
 * send intent. getInstance lazily creates an instance with no context that is not installed;
 * setSingleInstance replaces that instance.
 */
package com.velravik.sdk.exceptionutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String SUFFIX = ".txt";
    private static final String DEFAULT_MAIL_ADDRESS = "crash-report@mail.example";
    private static final String CRASH_DIR = "Crash";
    private static final String MAIL_SUBJECT = "崩溃记录";

    /**
     * Captured in init before this object replaces it; only the debug branch of uncaughtException
     * forwards to it, and a null value means the exception is only logged and saved.
     */
    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;
    private Context mContext;
    /**
     * Activity started after a crash in non-debug mode; when null, the process is killed without
     * launching anything.
     */
    private Class<?> jumpActivitCls;
    /**
     * Recipient for the send intent; when null, sendCrashFileToMailBox uses DEFAULT_MAIL_ADDRESS.
     */
    private String mMailAddress;
    private boolean mSendMail;
    private boolean mSaveToFile;
    // 调试阶段开启
    private boolean mDebug;

    /**
     * Collects options with all flags off by default; build copies debug, mail address, jump
     * activity and save-to-file into a new handler, then installs it.
     */
    public static class Builder {
        private Context context;
        private boolean debug = false;
        private Class<?> jumpActivityCls;
        private String mailAddress;
        private boolean sendMail = false;
        private boolean saveToFile = false;
        private boolean openGoogleAnalytics = false;

        public Builder(Context context) {
            super();
            this.context = context;
        }

        /**
         * init runs last so the handler already holds its configuration when it becomes the
         * default, because any crash after that point reads these fields.
         */
        public CrashExceptionHandler build() {
            CrashExceptionHandler handler = new CrashExceptionHandler();
            handler.setDebug(debug);
            handler.setMailAddress(mailAddress);
            handler.setJumpActivitCls(jumpActivityCls);
            handler.setSaveToFile(saveToFile);
            handler.init(context, openGoogleAnalytics);
            return handler;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setJumpActivityCls(Class<?> c) {
            this.jumpActivityCls = c;
            return this;
        }

        public Builder setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
            return this;
        }

        public Builder setOpenGoogleAnalytics(boolean open) {
            this.openGoogleAnalytics = open;
            return this;
        }

        public Builder setSaveToFile(boolean save) {
            this.saveToFile = save;
            return this;
        }

        public Builder setSendMail(boolean send) {
            this.sendMail = send;
            return this;
        }
    }

    /**
     * Creates a new formatter on each call, using the default locale and time zone; with
     * "yyyy-MM-dd" it yields the year-month-day part of the crash file name.
     */
    private String formatTime(long millions, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millions));
    }

    /**
     * Keys files by calendar day, so all crashes on the same day append to one file. Returns null
     * when there is no context or createNewFile throws.
     */
    private File getCrashFile(long millions) {
        String dirPath = getSaveDirPath();
        if (dirPath != null) {
            File file = new File(dirPath, formatTime(millions, "yyyy-MM-dd") + SUFFIX);
            if (file.exists() && file.isFile()) {
                return file;
            } else {
                try {
                    file.createNewFile();
                    return file;
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile CrashExceptionHandler instance;

    public static CrashExceptionHandler getInstance() {
        if (instance == null) {
            synchronized (CrashExceptionHandler.class) {
                if (instance == null) {
                    instance = new CrashExceptionHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Uses external storage when it is mounted or not removable, otherwise the app's internal
     * files directory; in both cases the path is <root>/<packageName>/Crash. Creates the
     * directories but ignores whether mkdirs succeeds, so a non-null path may still not exist.
     * Returns null only when init has not set a context.
     */
    @SuppressLint("NewApi")
    private String getSaveDirPath() {
        if (mContext != null) {
            String path;

            // 检测到有SDcard
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || (!Environment.isExternalStorageRemovable())) {
                path = Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator
                        + mContext.getPackageName() + File.separator + CRASH_DIR;
            } else {
                // 无SDcard
                path = mContext.getFilesDir().getAbsolutePath() + File.separator + mContext.getPackageName()
                        + File.separator + CRASH_DIR;
            }
            File f = new File(path);
            if (!f.exists() || !f.isDirectory()) {
                f.mkdirs();
            }
            return path;
        }
        return null;
    }

    /**
     * Does nothing when no class is configured. resolveActivity guards startActivity so a class
     * this app cannot resolve does not throw ActivityNotFoundException.
     */
    private void jumpTargetActivity(Class<?> activityCls) {
        if (activityCls != null) {
            Intent jumpIntent = new Intent();
            jumpIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            jumpIntent.setAction(Intent.ACTION_MAIN);
            jumpIntent.setClass(mContext, activityCls);
            // NEW_TASK is required because mContext need not be an activity, and CLEAR_TASK drops
            // the existing task. The two flags are distinct single bits, so adding them gives the
            // same value as or-ing them.
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // 当前应用可以处理的响应Activity
            if (jumpIntent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(jumpIntent);
            }
        }
    }

    private CrashExceptionHandler() {
        super();
    }

    public static void setSingleInstance(CrashExceptionHandler handler) {
        instance = handler;
    }

    public Class<?> getJumpActivityCls() {
        return jumpActivitCls;
    }

    /**
     * Must be called once to take effect; the previous default handler is read before this
     * instance replaces it, so debug mode can still reach the system handler.
     */
    public void init(Context context, boolean openGoogleAnalytics) {
        mContext = context;
        // 真正跟踪异常,只用于debug
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Returns bare file names, not paths, for every entry in the crash directory, in the order
     * File.list gives them. Returns an empty list when there is no context, no directory, or
     * list() returns null.
     */
    public ArrayList<String> listCrashFiles() {
        String dirPath = getSaveDirPath();
        ArrayList<String> fileNameList = new ArrayList<String>();
        if (dirPath != null) {
            File f = new File(dirPath);
            if (f.exists() && f.isDirectory()) {
                String[] fileNameArr = f.list();
                if (fileNameArr != null) {
                    fileNameList.addAll(Arrays.asList(fileNameArr));
                }
            }
        }
        return fileNameList;
    }

    /**
     * Writes the crash time both formatted and as raw milliseconds. If the package lookup throws,
     * the app section is skipped and the device and thread sections are still written. Returns
     * silently when no file can be obtained.
     */
    public void saveExceptionInfoToFile(Thread t, Throwable ex) {
        // 1.保存程序崩溃的时间
        // 2.保存异常信息
        // 3.保存包名、版本号
        StringBuilder builder = new StringBuilder();

        long millions = System.currentTimeMillis();
        builder.append("Time:" + formatTime(millions, FORMAT_DATE_TIME));
        builder.append("\n");
        builder.append("Time:" + millions);
        builder.append("\n");

        // 版本名称,版本号
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            builder.append("----------------------------");
            builder.append("\n");
            builder.append("App name:");
            builder.append(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()));
            builder.append("\n");
            builder.append("Package name:");
            builder.append(packageInfo.packageName);
            builder.append("\n");
            builder.append("Version Name:");
            builder.append(packageInfo.versionName);
            builder.append("\n");
            builder.append("Version code:");
            builder.append(packageInfo.versionCode);
            builder.append("\n");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        builder.append("----------------------------").append("\n")
                .append("Name:").append(Build.MODEL).append("\n")
                .append("Brand:").append(Build.BRAND).append("\n")
                .append("Broad:").append(Build.BOARD).append("\n")
                .append("FingerPrint:").append(Build.FINGERPRINT).append("\n")
                .append("Host:").append(Build.HOST).append("\n")
                .append("Version:").append(Build.VERSION.RELEASE).append("\n")

                .append("----------------------------").append("\n")
                .append("Thread name:").append(t.getName()).append("\n")
                .append("Thread id:").append(t.getId()).append("\n")
                .append("-------------------------------").append("\n");
        // Uses the same millisecond value as the header, so each entry lands in the file for its
        // own day.
        File f = getCrashFile(millions);
        if (f == null) {
            return;
        }
        FileWriter fileWriter = null;
        try {
            // true opens the file in append mode, so earlier entries from the same day are kept.
            fileWriter = new FileWriter(f, true);
            PrintWriter printWriter = new PrintWriter(fileWriter);
            // 在存储之前添加换行符
            if (f.length() != 0) {
                printWriter.append("\n");
                printWriter.append("\n");
                printWriter.append("\n");
                printWriter.append("\n");
            }
            printWriter.append(builder.toString());
            ex.printStackTrace(printWriter);
            // Closing the PrintWriter flushes it and closes the FileWriter underneath it.
            printWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an ACTION_SEND intent with the app label plus MAIL_SUBJECT as the subject. It starts
     * the intent only when a file is given and some activity can resolve it; otherwise it does
     * nothing.
     */
    public void sendCrashFileToMailBox(File f) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()) + MAIL_SUBJECT);
        intent.putExtra(Intent.EXTRA_TEXT, "*************崩溃记录,见附件,崩溃说明请在下方补充***************");
        // EXTRA_EMAIL takes a String array, even for one recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mMailAddress != null ? mMailAddress : DEFAULT_MAIL_ADDRESS});
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (f != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
            intent.setType("text/plain");
            // 当前应用可以处理的响应Activity
            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
        }
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void setJumpActivitCls(Class<?> jumpActivitCls) {
        this.jumpActivitCls = jumpActivitCls;
    }

    public void setMailAddress(String mailAddress) {
        this.mMailAddress = mailAddress;
    }

    public void setSaveToFile(boolean saveToFile) {
        this.mSaveToFile = saveToFile;
    }

    public void setSendMail(boolean sendMail) {
        this.mSendMail = sendMail;
    }

    /**
     * Shows a toast instead of a dialog when the crash directory is empty or unavailable. Toasts
     * use the SDK's global context rather than the passed activity.
     */
    public void showSelectCrashFileDialog(Activity transparentActivity) {
        final ArrayList<String> nameList = listCrashFiles();
        if (nameList != null && nameList.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(transparentActivity);
            builder.setTitle(R.string.select_crash_file);
            // The names are copied into a final array so the anonymous listener can capture it and
            // index it by the tapped position.
            final String[] fileNameArr = new String[nameList.size()];
            nameList.toArray(fileNameArr);
            builder.setItems(fileNameArr, new android.content.DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int position) {
                    String fileName = fileNameArr[position];
                    // Rebuilds the full path from the name, and checks again that the file exists
                    // before sending, because it may have been removed after the list was read.
                    File crashFile = new File(getSaveDirPath(), fileName);
                    if (crashFile.exists() && crashFile.isFile()) {
                        sendCrashFileToMailBox(crashFile);
                    } else {
                        Toast.makeText(Velravik.get().getBuilder().getContext(), R.string.file_not_exist, Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            Toast.makeText(Velravik.get().getBuilder().getContext(), R.string.without_crash_file, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Always logs the stack trace first. In non-debug mode it saves the report, launches the
     * configured activity and kills the process. In debug mode it saves the report and then
     * delegates to the previous handler.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("VelravikError",  "Exception:" + Log.getStackTraceString(ex));
        if (!mDebug) {
            if (mSaveToFile) {
                saveExceptionInfoToFile(thread, ex);
            }
            // 跳转到用户指定的Activity
            jumpTargetActivity(jumpActivitCls);
            // Ends this process right away, so in this branch the previous default handler never
            // runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            // 先统计，再交给系统默认的异常处理机制。
            if (mSaveToFile) {
                saveExceptionInfoToFile(thread, ex);
            }
            if (mDefaultExceptionHandler != null) {
                mDefaultExceptionHandler.uncaughtException(thread, ex);
            }
        }
    }
}
