/*
 * Stand-in for the native device layer's firmware upgrade session (libdevice's DeviceManager): it
 * sends a firmware file from the phone to a stand-in camera, reporting progress as it goes, and
 * installs it when confirmed. Return codes: 0 success, 9501 file missing, 9503 transfer not finished.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the file at the path on its own thread in 64 KiB chunks, passing the total and the bytes
 * counted so far to the progress listener; pause waits, cancel or destroy stop reading, and a read
 * error calls the failure listener. Confirming records the version in INSTALLED only once every
 * byte is counted. Handle arguments are ignored.
 */
public class DeviceManager {
    private static final int CHUNK = 64 * 1024;
    /** The firmware version each stand-in camera runs, as the upgrades installed it. */
    public static final Map<String, String> INSTALLED = new ConcurrentHashMap<>();

    private final String mDeviceId;
    private final String mRomVersion;
    private final String mPath;
    private OnProgressListener mProgressListener;
    private OnUpgradeFailedListener mFailedListener;
    private volatile boolean mCancelled;
    private volatile boolean mPaused;
    private volatile long mSent = -1;
    private volatile long mTotal;

    public DeviceManager(String deviceId, String romVersion, String path) {
        mDeviceId = deviceId;
        mRomVersion = romVersion;
        mPath = path;
    }

    public void registerUpgradeProgressListener(OnProgressListener listener) {
        mProgressListener = listener;
    }

    public void registerUpgradeFailedListener(OnUpgradeFailedListener listener) {
        mFailedListener = listener;
    }

    public int native_startUpgrade(int handle) {
        final File file = new File(mPath);
        if (!file.isFile()) {
            return 9501;
        }
        mTotal = file.length();
        mSent = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new FileInputStream(file)) {
                    byte[] chunk = new byte[CHUNK];
                    for (int n; !mCancelled && (n = in.read(chunk)) > 0; ) {
                        while (mPaused && !mCancelled) {
                            Thread.sleep(10);
                        }
                        mSent += n;
                        if (mProgressListener != null) {
                            mProgressListener.onProgress(mTotal, mSent);
                        }
                    }
                } catch (IOException | InterruptedException e) {
                    if (mFailedListener != null) {
                        mFailedListener.onFailed();
                    }
                }
            }
        }, "upgrade-" + mDeviceId).start();
        return 0;
    }

    /**
     * Installs the firmware once the whole file has been sent.
     */
    public int native_confirmUpgrade(int handle, Upgrade upgrade) {
        if (mSent != mTotal) {
            return 9503;
        }
        INSTALLED.put(mDeviceId, mRomVersion);
        return 0;
    }

    public int native_cancelUpgrade(int handle) {
        mCancelled = true;
        return 0;
    }

    public int native_pauseUpgrade(int handle) {
        mPaused = true;
        return 0;
    }

    public int native_restoreUpgrade(int handle) {
        mPaused = false;
        return 0;
    }

    public void native_destroyUpgrade(int handle) {
        mCancelled = true;
    }
}
