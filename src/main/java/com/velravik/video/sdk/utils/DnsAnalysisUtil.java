package com.velravik.video.sdk.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Name look-ups for the platform's servers: through the platform's own resolvers (QueryA), or
 * through the system.
 */
public class DnsAnalysisUtil {

    /** The host of a URL, or of a bare "host[:port]". */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.contains("://")) {
            return Uri.parse(url).getHost();
        }
        String host = url.split("/")[0];
        return host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
    }

    /** The port a URL names, or "" when it names none. */
    public static String getPort(String url) {
        int port = Uri.parse(url).getPort();
        return port < 0 ? "" : String.valueOf(port);
    }

    /**
     * Asks the resolver for the addresses of the domains. Returns domain to address, or null when
     * the resolver did not answer.
     */
    public static Map<String, String> dnsAnalysisByVelravik(VelravikDnsServer server, List<String> domains) {
        Request request = new Request(server.getServer());
        request.setHttpBody(new JsonBody(new QueryARequest(domains)));
        Response response = VelravikHttpClient.newApacheHttpClient(null).execute(request);
        BaseResponse reply = response.isSuccess() ? response.getObject(BaseResponse.class) : null;
        if (reply == null || reply.code != 0) {
            return null;
        }
        Map<String, String> addresses = new HashMap<String, String>();
        for (DomainAddress answer : reply.getBodyAsList(DomainAddress.class)) {
            if (!TextUtils.isEmpty(answer.ip)) {
                addresses.put(answer.domain_name, answer.ip);
            }
        }
        return addresses;
    }

    /** The address the system resolves the domain to, or null. */
    public static String dnsAnalysisByNative(String domain) {
        String settingHost = VelravikHttpClient.getSettingHost();
        if (settingHost != null) {
            return settingHost;
        }
        try {
            return InetAddress.getByName(domain).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    static class QueryARequest extends BaseRequest {
        Body body = new Body();

        QueryARequest(List<String> domains) {
            super(Cmd.QUERY_A);
            body.domain_name = domains;
        }

        class Body {
            List<String> domain_name;
        }
    }

    static class DomainAddress {
        String domain_name;
        String ip;
    }
}
