/*
 * Keeps one process-wide cache of devices found on the local network by a repeating native search.
 * startScan works only when the active network is Wi-Fi. It schedules a task on a single
 * background thread that runs searchLocalDevice and stores each result in a concurrent map keyed
 * by device id, so a later result with the same id replaces the earlier one. stopScan shuts that
 * thread down, and callers read or trim the cache through containsDevice, removeDevice,
 * getCacheSize and clearCache.
 */
package com.velravik.video.scaner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaDevSession.LocalDeviceInfo;
import com.velravik.video.sdk.Velravik;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LocalDevScaner {

    /**
     * Times are in milliseconds: by default a search runs every 60 000 ms, listens for 2 000 ms
     * and starts with no delay.
     */
    private static final int DEFAULT_INTERVAL = 60*1000;
    private static final int DEFAULT_SEARCH_TIME = 2*1000;

    private int mInterval = DEFAULT_INTERVAL;
    private int mSearchTime = DEFAULT_SEARCH_TIME;
    private int mDelayTime = 0;

    /**
     * Set only when startScan passes the Wi-Fi check, so a call made off Wi-Fi leaves scanning off
     * and a later call can still start it.
     */
    private boolean mStartScan = false;

    private ScheduledExecutorService mScheduledService = null;
    /**
     * Concurrent because the scan thread writes entries while callers on other threads read and
     * remove them.
     */
    private ConcurrentHashMap<String, LocalDeviceInfo> mCacheMap;


    private static volatile LocalDevScaner mInstance = null;

    private LocalDevScaner()
    {
        mCacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Returns true only when the active network is available Wi-Fi. Velravik.initialize must have
     * set the context first.
     */
    private boolean checkWifiUsable() {
        ConnectivityManager sysConnMng = (ConnectivityManager) Velravik.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = sysConnMng.getActiveNetworkInfo();
        if (wifiInfo != null && wifiInfo.isAvailable()
                && wifiInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static LocalDevScaner getInstance(){
        if (null == mInstance){
            synchronized (LocalDevScaner.class){
                if (null == mInstance){
                    mInstance = new LocalDevScaner();
                }
            }
        }
        return mInstance;
    }

    private void showCacheDeviceId()
    {
        if (null != mCacheMap){
            mCacheMap.keySet();
        }
    }

    public void clearCache()
    {
        if (null != mCacheMap){
            mCacheMap.clear();
        }
    }
    public boolean containsDevice(String devId){
        boolean bRet = false;
        if (null != mCacheMap){
            bRet = mCacheMap.containsKey(devId);
        }

        return bRet;
    }

    public int getCacheSize(){
        return mCacheMap.size();
    }

    public void removeDevice(String devId){
        if (null != mCacheMap){
            mCacheMap.remove(devId);
        }
    }

    /**
     * Reads mSearchTime on every call, so setSearchTime affects the next scheduled run even while
     * scanning is on.
     */
    public List<LocalDeviceInfo> searchLocalDevice(){
        // The search time is kept in milliseconds, the unit the native search takes.
        return DanaDevSession.searchLanDeviceInTime(0, mSearchTime);
    }

    /**
     * Delay and interval are read only when startScan schedules the task, so new values apply
     * after stopScan and startScan. With delay 10 000 and interval 60 000, the first search starts
     * 10 s after scheduling and then runs every 60 s.
     */
    public void setDelay(int nTime){
        this.mDelayTime = nTime;
    }
    public void setInterval(int nTime){
        this.mInterval = nTime;
    }
    public void setSearchTime(int nTime){
        mSearchTime = nTime;
    }

    public void startScan(){
        if(!checkWifiUsable()) return;

        // A repeat call while scanning changes nothing, so the task is never scheduled twice.
        if(!mStartScan){
            // stopScan drops the executor, so each restart builds a fresh single-thread one.
            if (null == mScheduledService){
                mScheduledService = Executors.newSingleThreadScheduledExecutor();
            }

            mScheduledService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {

                    List<LocalDeviceInfo> devInfos = searchLocalDevice();

                    // Results only add or refresh entries; a device missing from a later search
                    // stays cached until removeDevice or clearCache.
                    for (LocalDeviceInfo info : devInfos){
                        String devId = info.deviceId;
                        mCacheMap.put(devId, info);
                    }

                    showCacheDeviceId();
                }
            }, mDelayTime,mInterval, TimeUnit.MILLISECONDS);
        }
        mStartScan = true;
    }


    public void stopScan(){
        if (mStartScan){
            if (null != mScheduledService){
                // shutdownNow cancels the repeating task and interrupts the scan thread; a
                // shut-down executor cannot be reused, hence the null.
                mScheduledService.shutdownNow();
                mScheduledService = null;
            }

            mStartScan = false;
        }
    }

}
