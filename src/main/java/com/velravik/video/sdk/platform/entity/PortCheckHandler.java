/*
 * Reacts to the result of a server port probe. When every port fails, it re-runs
 * Session.initDomain on a background task. When a working port and protocol are found, it rewrites
 * the static Session server URLs in place: first the old port segment, then the scheme if it
 * differs. It then records the new port in ServerPorts.CMS_SERVER_PORT. Finally it re-targets the
 * original request to the rewritten URL that matches its path and resends it with a new executor
 * and the original model handler, so the caller's handler receives the outcome of the resent
 * request.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.port.CheckPortRunnable;
import com.velravik.video.comm.port.PortHealth;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.utils.DanaLog;

/**
 * 检查服务端可用端口的回调
 */
class PortCheckHandler implements CheckPortRunnable.CheckPortHandler {
    /**
     * This is the request that failed; on success its URL is changed in place before it is sent
     * again.
     */
    private final Request req;
    /**
     * This is the handler of the original call, reused for the resent request.
     */
    private final HttpModelHandler modelHandler;

    PortCheckHandler(final Request req, final HttpModelHandler modelHandler) {
        this.req = req;
        this.modelHandler = modelHandler;
    }

    @Override
    public void onFailure(PortHealth.StatusType statusType) {
        DanaLog.e("TEST_PORT", "dns initDomain :" + statusType);
        // Other failure types are only logged; nothing is resent for them.
        if (PortHealth.StatusType.ALL_FAILURE.equals(statusType)) {
            // 所有端口都不可用时重新初始化域名
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    Session.initDomain();
                }
            });
        }
    }

    @Override
    public void onSuccess(PortHealth portHealth, String netPort, String netProtocol) {
        DanaLog.e("TEST_PORT", "healthPort=" + netPort + "/ netProtocol=" + netProtocol);
        DanaLog.e("TEST_PORT", "V4_HOME_SERVER=" + Session.V4_HOME_SERVER);

        // 端口重新组装
        Session.SERVER = Session.SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + netPort + "/");
        Session.V4_HOME_SERVER = Session.V4_HOME_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + netPort + "/");
        Session.V4_DEVICE_SERVER = Session.V4_DEVICE_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + netPort + "/");
        Session.V4_MSG_SERVER = Session.V4_MSG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + netPort + "/");
        Session.V4_REG_SERVER = Session.V4_REG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + netPort + "/");
        Session.V4_CMD_SERVER = Session.V4_CMD_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + netPort + "/");

        // 如果当前网络协议与可用协议不一致，那么替换网络协议头
        if (!Session.SERVER.startsWith(netProtocol)) {
            String removeProtocol = "http://".equals(netProtocol) ? "https://" : "http://";
            Session.SERVER = Session.SERVER.replace(removeProtocol, netProtocol);
            Session.V4_HOME_SERVER = Session.V4_HOME_SERVER.replace(removeProtocol, netProtocol);
            Session.V4_DEVICE_SERVER = Session.V4_DEVICE_SERVER.replace(removeProtocol, netProtocol);
            Session.V4_MSG_SERVER = Session.V4_MSG_SERVER.replace(removeProtocol, netProtocol);
            Session.V4_REG_SERVER = Session.V4_REG_SERVER.replace(removeProtocol, netProtocol);
            Session.V4_CMD_SERVER = Session.V4_CMD_SERVER.replace(removeProtocol, netProtocol);
        }

        // The stored port is updated only after the rewrites, because the replace calls above need
        // the old port to find the segment.
        ServerPorts.CMS_SERVER_PORT = netPort;

        try {
            DanaLog.e("TEST_PORT", "handlePort success server path1 = " + req.getUrl());
            // The branches are tried in order and the first match wins. A URL that matches none
            // keeps its old address but is still resent below.
            if (req.getUrl().contains(Session.SERVER_SUFFIX)) {
                req.setUrl(Session.SERVER);
            } else if (req.getUrl().contains(Session.V4_HOME_SERVER_SUFFIX)) {
                req.setUrl(Session.V4_HOME_SERVER);
            } else if (req.getUrl().contains(Session.V4_DEVICE_SERVER_SUFFIX)) {
                req.setUrl(Session.V4_DEVICE_SERVER);
            } else if (req.getUrl().contains("/v4/user/msg")) {
                req.setUrl(Session.V4_MSG_SERVER);
            } else if (req.getUrl().contains("/v4/user/reg")) {
                req.setUrl(Session.V4_REG_SERVER);
            } else if (req.getUrl().contains("/v4/iot_user_device")) {
                req.setUrl(Session.V4_CMD_SERVER);
            }

            DanaLog.e("TEST_PORT", "handlePort success server path2 = " + req.getUrl());
        } catch (HttpClientException e) {
            e.printStackTrace();
            DanaLog.e("TEST_PORT", "handlePort success Exception...............................");
        }

        // A fresh client and executor are built for every resend.
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext())).
                execute(req, modelHandler);
    }
}
