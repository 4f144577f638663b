package com.velravik.video.sdk.platform.logput;

import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.platform.base.ServerPorts;

/**
 * The log server, and the report of a platform exchange to it.
 */
public class LogPut {

    public static final String LOG_PUT_SERVER_HTTPS = "https://log.vendor.example:" + ServerPorts.LOG_PUT_HTTPS_PORT + "/api/log";
    /** The log server as resolved (Session.velravikDnsAnalysis rewrites it). */
    public static String LOG_SERVER = LOG_PUT_SERVER_HTTPS;

    /**
     * Sends one exchange (request and reply JSON) to the log server, when the app turned reports on
     * (Velravik.setReportLog) and LogPutFilterUtil does not filter it out.
     */
    public static void putLog(String request, String response) {
        if (!Velravik.isReportLog()) {
            return;
        }
        try {
            if (LogPutFilterUtil.isMatchFilter(request, response)) {
                return;
            }
            PutLogsRequest putLogs = new PutLogsRequest(0, DanaLogSave.LogLevel.ERROR, DanaLogSave.LogType.LOG_APP_INFO,
                    "", LogPutFilterUtil.getCmd(request), Integer.parseInt(LogPutFilterUtil.getCode(response)),
                    request + "\n" + response);
            Request logRequest = new Request(LOG_SERVER);
            logRequest.setHttpBody(new JsonBody(putLogs));
            HttpAsyncExecutor.newInstance().execute(logRequest, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
