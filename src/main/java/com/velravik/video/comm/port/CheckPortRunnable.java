/*
 * Takes a platform request that has already failed, along with its result and exception, and
 * probes every CMS port for the same host and path. The outer loop runs over ports and the inner
 * one over protocols, so the order is the first port over https, the first port over http, then
 * the next port. The first reply ends the walk. The stored result and exception are only carried
 * along, so they can be handed back unchanged when no port answers.
 */
package com.velravik.video.comm.port;

import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Tries the platform's CMS ports, over https then http, for the request's server. The first that
 * answers goes to the port handler (which resends the request); when none does, the port handler
 * hears ALL_FAILURE and the caller's handler the original failure.
 */
public class CheckPortRunnable implements Runnable {

    public interface CheckPortHandler {
        void onFailure(PortHealth.StatusType statusType);

        void onSuccess(PortHealth portHealth, String port, String protocol);
    }

    /**
     * https comes first, so a server that answers over both protocols is reported as https.
     */
    private static final String[] PROTOCOLS = {"https://", "http://"};

    private final Request request;
    private final PlatformResult result;
    private final PlatformResultHandler handler;
    private final HttpException exception;
    private final CheckPortHandler portHandler;

    public CheckPortRunnable(Request request, PlatformResult result, PlatformResultHandler handler,
                             HttpException exception, CheckPortHandler portHandler) {
        this.request = request;
        this.result = result;
        this.handler = handler;
        this.exception = exception;
        this.portHandler = portHandler;
    }

    @Override
    public void run() {
        try {
            // A malformed URL throws URISyntaxException before any probe is sent and goes straight
            // to the failure path.
            URI uri = new URI(request.getUrl());
            for (String port : ServerPorts.CMS_SERVER_PORTS_ARRAY) {
                for (String protocol : PROTOCOLS) {
                    // Only the host and the raw path are reused: the request's own scheme and port
                    // are replaced, and its query is dropped.
                    String probe = protocol + uri.getHost() + ":" + port + uri.getRawPath();
                    // A new client is made for each probe. An HttpClientException thrown here ends
                    // the whole walk and leads to ALL_FAILURE.
                    Response response = VelravikHttpClient.newApacheHttpClient(null).execute(new Request(probe));
                    HttpException failure = response.getException();
                    // Only a network-level failure counts as a dead port. A null exception, or any
                    // other HttpException, still counts as an answer.
                    if (!(failure instanceof HttpNetException)) {
                        portHandler.onSuccess(new PortHealth(port, protocol, PortHealth.StatusType.SUCCESS), port, protocol);
                        return;
                    }
                }
            }
        } catch (HttpClientException | URISyntaxException e) {
            e.printStackTrace();
        }
        // Reached when every port and protocol failed or the walk threw. The port handler hears
        // first, then the caller's handler, if there is one, gets the stored result and exception.
        // On success neither of these calls is made.
        portHandler.onFailure(PortHealth.StatusType.ALL_FAILURE);
        if (handler != null) {
            handler.onOtherFailure(result, exception);
        }
    }
}
