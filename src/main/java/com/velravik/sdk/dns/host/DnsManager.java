/*
 * Resolves a fixed set of names through a three-tier chain of HTTP resolvers and shares the
 * resulting host-to-IP map with registered callbacks. parse() resets the stored result and host
 * lists, then execute() runs one RxJava chain on a new thread. The chain tries the main host
 * first, then each alternative host in order, then each final IP, and stops at the first non-null
 * DnsParseResult. Success and failure both reach the subscriber as exceptions; its error handler
 * reports timing, sets parseState and, on success, stores the map through parseSucceed, which
 * notifies the callbacks. The instance is a lazily created singleton shared by all callers.
 */
package com.velravik.sdk.dns.host;

import com.velravik.analysis.google.AnalysisCenter;
import com.velravik.sdk.dns.VelravikDns;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.oss.util.LogUtil;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DnsManager {
    private static final String TAG = "NewDnsManager";

    /**
     * Values of parseState: it starts at DNS_IDLE, execute sets DNS_PARSING, and parseFailed or
     * parseSucceed ends the run.
     */
    public static final int DNS_IDLE = 0;
    public static final int DNS_PARSING = 1;
    public static final int DNS_SUCCESS = 2;
    public static final int DNS_FAILED = 3;

    /**
     * volatile so the double-checked getInstance sees a fully constructed object.
     */
    private static volatile DnsManager manager;

    /**
     * null until the first successful parse after init; parseSucceed keeps only the first map it
     * receives.
     */
    private Map<String, String> host2Ip;

    private int parseState = DNS_IDLE;


    private List<VelravikDns> totalDns;
    private List<VelravikDns> failedDns;

    private OkHttpClient okHttpClient;
    private ExecutorService executor;

    private String mainHost;
    private List<String> alertnativeHosts;
    private List<String> finalHostIps;
    private CopyOnWriteArrayList<DnsResultCallback> mCallbackList;

    /**
     * Counts DnsParseTask attempts in the current run and is reset to 0 when the run ends. For
     * example, if the main host fails, the SZ alternative fails and the HK alternative succeeds,
     * the count is 3.
     */
    private int parseCount = 0;



    /**
     * The unsynchronized check skips the lock once the instance exists, and the second check
     * inside the lock stops two threads that both saw null from creating two managers.
     */
    public static DnsManager getInstance() {
        if (manager == null) {
            synchronized (DnsManager.class) {
                if (manager == null) {
                    manager = new DnsManager();
                }
            }
        }
        return manager;
    }

    private DnsManager() {
    }

    /**
     * Clearing host2Ip lets parseSucceed accept a fresh map; the host lists and the OkHttpClient
     * are rebuilt on every parse() call.
     */
    private void init() {
        host2Ip = null;
        initHost();
        okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.UNSAFE_HTTPS);
    }

    /**
     * Hosts are tried in the order they are added: main, then the SZ, HK, US and EU alternatives,
     * then the SZ, HK and US final IPs.
     */
    private void initHost() {
        mainHost = VelravikDnsHost.MAIN_HOST.getHost();
        alertnativeHosts =  new ArrayList<>();
        alertnativeHosts.add(VelravikDnsHost.ALERTNATIVE_SZ_HOST.getHost());
        alertnativeHosts.add(VelravikDnsHost.ALERTNATIVE_HK_HOST.getHost());
        alertnativeHosts.add(VelravikDnsHost.ALERTNATIVE_US_HOST.getHost());
        alertnativeHosts.add(VelravikDnsHost.ALERTNATIVE_EU_HOST.getHost());
        finalHostIps = new ArrayList<>();
        finalHostIps.add(VelravikDnsHost.FINAL_SZ_IP.getHost());
        finalHostIps.add(VelravikDnsHost.FINAL_HK_IP.getHost());
        finalHostIps.add(VelravikDnsHost.FINAL_US_IP.getHost());
    }

    /**
     * Returns early if a chain is already running, so a second call does not start a parallel
     * parse.
     */
    private void execute() {
        if (parseState == DNS_PARSING) {
            return;
        }
        // Start time for the elapsed milliseconds reported on either outcome.
        final long startTime = System.currentTimeMillis();
        parseState = DNS_PARSING;
        Observable.just(mainHost).map(new Func1<String, DnsParseResult>() {
            @Override
            public DnsParseResult call(String host) {
                // Each map step sends a blocking HTTP request on the subscribeOn thread.
                parseCount += 1;
                DnsParseTask dnsParseTask = new DnsParseTask(okHttpClient, host);
                return dnsParseTask.parse();
            }
        }).flatMap(new Func1<DnsParseResult, Observable<String>>() {
            @Override
            public Observable<String> call(DnsParseResult result) {
                // A null result means the main host failed. A success is wrapped in an error so
                // that it skips every later stage and goes straight to the error handler.
                if (result == null) {
                    return Observable.from(alertnativeHosts);
                } else {
                    return Observable.error(new DnsParseSuccessException("main dns parse success!", result));
                }
            }
        }).map(new Func1<String, DnsParseResult>() {
            @Override
            public DnsParseResult call(String host) {
                parseCount += 1;
                DnsParseTask dnsParseTask = new DnsParseTask(okHttpClient, host);
                return dnsParseTask.parse();
            }
        }).firstOrDefault(null, new Func1<DnsParseResult, Boolean>() {
            @Override
            public Boolean call(DnsParseResult result) {
                if (result != null) {
                    return true;
                }
                return false;
            }
        }).flatMap(new Func1<DnsParseResult, Observable<String>>() {
            @Override
            public Observable<String> call(DnsParseResult result) {
                // null sends the chain on to the final IPs; a success again exits early as an
                // error.
                if (result == null) {
                    return Observable.from(finalHostIps);
                } else {
                    return Observable.error(new DnsParseSuccessException("alert dns parse success!", result));
                }
            }
        }).map(new Func1<String, DnsParseResult>() {
            @Override
            public DnsParseResult call(String host) {
                parseCount += 1;
                DnsParseTask dnsParseTask = new DnsParseTask(okHttpClient, host);
                return dnsParseTask.parse();
            }
        }).firstOrDefault(null, new Func1<DnsParseResult, Boolean>() {
            @Override
            public Boolean call(DnsParseResult result) {
                if (result != null) {
                    return true;
                }
                return false;
            }

        }).flatMap(new Func1<DnsParseResult, Observable<?>>() {
            @Override
            public Observable<?> call(DnsParseResult result) {
                LogUtil.d("dnsParse", "fianl :" + result);
                if (result != null) {
                    return Observable.error(new DnsParseSuccessException("fianl dns parse success!", result));
                }
                return Observable.error(new DnsParseFailedException("dns parse failed"));
            }

        }).subscribeOn(Schedulers.newThread())
        .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            LogUtil.d("dnsParse", "next o = " + o);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.d("dnsParse", "throwable :" + throwable.getMessage());
                            // Failure is reported with code -1001 and success with -1002, each
                            // with the elapsed time; on success, the map is taken from the
                            // exception's result.
                            if (throwable instanceof DnsParseFailedException) {
                                AnalysisCenter.reportInterfaceTime("dns_parse", -1001, "dnsParse failed", System.currentTimeMillis() - startTime);
                                LogUtil.d("dnsParse", "DnsParseFailedException " );
                                parseFailed("parse failed");
                                LogUtil.d("dnsParse", "DnsParseFailedException end" );
                            } else if (throwable instanceof DnsParseSuccessException) {
                                String message = "dnsParse success, parse times = " + parseCount;
                                AnalysisCenter.reportInterfaceTime("dns_parse", -1002, message, System.currentTimeMillis() - startTime);
                                DnsParseSuccessException successThrowable = (DnsParseSuccessException) throwable;
                                parseSucceed(successThrowable.getResult().getDnsResult());
                            } else {
                                parseFailed("parse failed");
                            }
                            parseCount = 0;
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            parseCount = 0;
                            LogUtil.d("dnsParse", "complate");
                        }
                    });
    }

    public int getParseState() {
        return parseState;
    }

    /**
     * Creates the list lazily under the lock and ignores null. Duplicates are kept, so a callback
     * added twice is notified twice, and remove drops one occurrence.
     */
    public synchronized void addDnsResultCallback(DnsResultCallback callback) {

        if (callback == null) {
            return;
        }
        if (mCallbackList == null) {
            mCallbackList = new CopyOnWriteArrayList<>();
        }
        mCallbackList.add(callback);
    }

    public synchronized void removeDnsResultCallback(DnsResultCallback callback) {
        if (callback == null) {
            return;
        }
        if (mCallbackList == null) {
            return;
        }
        mCallbackList.remove(callback);
    }

    /**
     * Iterates a CopyOnWriteArrayList snapshot, so a callback can add or remove callbacks during
     * notification without a ConcurrentModificationException.
     */
    public void notifyAllDnsResultCallback(Map<String, String> map) {
        if (mCallbackList != null) {
            for (DnsResultCallback callback : mCallbackList) {
                callback.onResult(map);
            }
        }
    }

    /**
     * Returns null until a parse succeeds, and again after parse() is called, because init clears
     * the map.
     */
    public Map<String, String> getDnsResult() {
        return host2Ip;
    }

    /**
     * init resets the result, hosts and client before execute, which returns at once if a parse is
     * already running.
     */
    public void parse() {
        init();
        execute();
    }

    /**
     * Sets only the state; callbacks are not notified of a failure.
     */
    public synchronized void parseFailed(String message) {
        LogUtil.d(TAG, " DnsParse failed :" + message);
        parseState = DNS_FAILED;
    }

    /**
     * The first result wins: if a map is already stored, the new one is dropped and callbacks are
     * not called again. Notification runs while the manager's lock is held.
     */
    public synchronized void parseSucceed(Map<String, String> host2Ip) {
        if (this.host2Ip != null) {
            LogUtil.d(TAG, " DnsParse Successed and give up results ");
            return;
        }
        LogUtil.d(TAG, " DnsParse success, result :" + host2Ip);
        this.host2Ip = host2Ip;
        parseState = DNS_SUCCESS;
        notifyAllDnsResultCallback(host2Ip);
    }

    public interface DnsResultCallback {
        void onResult(Map<String, String> map);
    }
}
