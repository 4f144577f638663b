/*
 * Holds the SDK's process-wide state in static fields and sets it up or tears it down. initialize
 * stores the application context, API type and manufacture code, starts the domain and native
 * session, and sends an identifier built from the app's package name and version. It then
 * registers a connectivity receiver, takes a Wi-Fi multicast lock and starts the LAN scanner. From
 * then on, the receiver starts scanning when Wi-Fi becomes usable and stops it and clears its
 * cache otherwise. exit reverses this and must follow a successful initialize.
 */
package com.velravik.video.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.scaner.LocalDevScaner;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.DanaLog;

public class Velravik {
    private static boolean reportLog;

    private static String manufactureCode;
    /**
     * Acquired in initialize and released in exit, so exit depends on initialize having run.
     */
    private static WifiManager.MulticastLock multicastLock;
    private static Context context;
    private static ApiType apiType;
    private static NetworkStateReceiver networkStateReceiver;
    /**
     * Filled by the receiver's state helpers and reset to null whenever the receiver is
     * unregistered.
     */
    private static NetworkInfo.State wifiState;
    private static NetworkInfo.State mobileState;
    private static NetworkInfo.State ethernetState;
    private static Handler mainHandler;


    private static class NetworkStateReceiver extends BroadcastReceiver {
        private ConnectivityManager manager;
        public boolean isNetAvailable = false;

        public NetworkStateReceiver() {
            // Reads the static context, so the receiver can only be built after initialize has
            // stored it.
            manager = (ConnectivityManager) Velravik.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // The filter also admits Wi-Fi state broadcasts, but only connectivity broadcasts
            // enter this branch; any other action changes nothing.
            if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, action)) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null) {
                    if (info.isAvailable()) {

                        //连接上Wifi时开始定时扫描本地设备
                        if(info.getType() == ConnectivityManager.TYPE_WIFI){
                            // Values are set before startScan because the scanner reads delay and
                            // interval only when it schedules. If scanning is already on,
                            // startScan does nothing and the values wait for the next start. Here
                            // the first search waits 10 s, then one runs every 60 s with a 2 s
                            // search window.
                            LocalDevScaner.getInstance().setInterval(60*1000);
                            LocalDevScaner.getInstance().setDelay(10*1000);
                            LocalDevScaner.getInstance().setSearchTime(2*1000);
                            LocalDevScaner.getInstance().startScan();

                            DanaLog.d("Velravik", "WIFI网络可用");
                        }
                        else{
                            DanaLog.d("Velravik", "非WIFI网络可用");
                            // Leaving Wi-Fi stops scanning and empties the cache, so devices seen
                            // on the previous Wi-Fi do not stay cached.
                            LocalDevScaner.getInstance().stopScan();
                            LocalDevScaner.getInstance().clearCache();
                        }
                        DanaLog.d("Velravik", "网络可用");

                        // Runs whenever a network is available, Wi-Fi or not.
                        Session.initDomain();
                    } else {
                        DanaLog.d("Velravik", "网络不可用");
                        // 网络不可用
                        LocalDevScaner.getInstance().stopScan();
                        LocalDevScaner.getInstance().clearCache();
                    }
                } else {
                    DanaLog.d("Velravik", "网络断开");
                    // 网络断开了
                    LocalDevScaner.getInstance().stopScan();
                    LocalDevScaner.getInstance().clearCache();
                }
            }
        }

        /**
         * Copies the current mobile, Wi-Fi and Ethernet states into the static fields; a type the
         * manager returns as null keeps its previous state.
         */
        private void onReceiveConnectivity() {
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (info != null) {
                mobileState = info.getState();
            }
            info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null) {
                wifiState = info.getState();
            }
            info = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (info != null) {
                ethernetState = info.getState();
            }
        }

        /**
         * Takes the Wi-Fi state from the broadcast's network-info extra; without the extra, the
         * old state stays.
         */
        private void onReceiveWifi(Intent intent) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                wifiState = networkInfo.getState();
            }
        }

    }

    public static void attemptDisConnectUnsafeConnections(){
        DanaDevSession.disConnectNotBestConnections();
    }

    /**
     * The receiver is unregistered before context is cleared because unRegistReceiver uses
     * context. Clearing apiType lets a later initialize run in full.
     */
    public static void exit() {
        DanaLog.d("exit");
        unRegistReceiver();
        DanaDevSession.uninit();
        multicastLock.release();
        multicastLock = null;
        apiType = null;
        context = null;

        System.gc();
    }

    public static ApiType getApiType() {
        return apiType;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static String getManufactureCode() {
        return manufactureCode;
    }

    public static Session getSession() {
        return Session.getSession();
    }

    public static void initialize(Context context, String manufactureCode) {
        initialize(context, ApiType.VIDEO, manufactureCode);
    }

    public static boolean isReportLog() {
        return reportLog;
    }

    /**
     * Calls unRegistReceiver first, so a repeated initialize never leaves two receivers
     * registered.
     */
    private static void registReceiver() {
        unRegistReceiver();
        networkStateReceiver = new NetworkStateReceiver();
        ConnectivityManager manager = ((ConnectivityManager) Velravik.getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only if an active network exists and is available at registration time.
        networkStateReceiver.isNetAvailable = info != null && info.isAvailable();
        IntentFilter inf = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        inf.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(networkStateReceiver, inf);
    }

    public static void setReportLog(boolean reportLog) {
        Velravik.reportLog = reportLog;
    }

    /**
     * Uses context, so it must run before exit clears it.
     */
    private static void unRegistReceiver() {
        if (networkStateReceiver != null) {
            context.unregisterReceiver(networkStateReceiver);
        }
        networkStateReceiver = null;
        wifiState = null;
        mobileState = null;
        ethernetState = null;
    }

    public static void initialize(Context context, ApiType apiType, String manufactureCode){
        DanaLog.d("initialize");
        if (null == context || null == apiType) {
            throw new IllegalArgumentException("Velravik initialize context or apiType is null");
        }

        // A repeat call with the same apiType returns at once and keeps the first context and
        // manufacture code; a different apiType runs the whole setup again.
        if (null != Velravik.apiType && Velravik.apiType == apiType) {
            return;
        }

        // The no-argument Handler binds to the calling thread's Looper, so initialize must run on
        // a thread that has one.
        mainHandler = new Handler();
        // The application context outlives any activity passed in, so the static field can hold
        // it.
        Velravik.context = context.getApplicationContext();
        Velravik.apiType = apiType;
        Velravik.manufactureCode = manufactureCode;

        Session.initDomain();
        DanaDevSession.init();

        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        String sPkgName = "";
        String sVersion = "";

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            sPkgName = packageInfo.packageName;
            sVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For package com.example.app at version 1.2 the identifier is com.example.app_v1.2; if
        // the lookup fails, both parts stay empty and only _v is sent.
        DanaDevSession.setIdentifier(sPkgName+"_v"+sVersion);
        // Must follow the context assignment above, because the receiver's constructor and its
        // registration read it.
        registReceiver();
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Releases a lock left from an earlier initialize, so only one lock is held.
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
        multicastLock = manager.createMulticastLock("com.velravik.video.sdk.MULTICAST_LOCK");
        multicastLock.acquire();

        // Starts scanning only if the active network is Wi-Fi, using the scanner's current delay
        // and interval (by default no delay and 60 s); later connectivity changes start and stop
        // it through the receiver.
        LocalDevScaner.getInstance().startScan();
    }
}
