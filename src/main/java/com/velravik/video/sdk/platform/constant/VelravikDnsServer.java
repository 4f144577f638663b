/*
 * Holds the query endpoint URL for each HTTP DNS server region, with second and third sets of
 * entries under the _2 and _3 suffixes; callers pick a constant and read its URL through
 * getServer.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * HttpDns server地址
 */
public enum VelravikDnsServer {
    /**
     * Each value is a full request URL with scheme, host, port and path; HK_OLD alone omits the
     * port, so it uses the HTTP default port.
     */
    QD("http://203.0.113.1:443/query"),
    HK("http://203.0.113.2:443/query"),
    US("http://203.0.113.3:443/query"),
    EU("http://203.0.113.4:443/query"),
    HK_OLD("http://203.0.113.5/query"),
    SZ("http://203.0.113.6:443/query"),

    QD_2("http://203.0.113.7:443/query"),
    HK_2("http://203.0.113.8:443/query"),
    US_2("http://203.0.113.9:443/query"),
    EU_2("http://203.0.113.7:443/query"),
    HK_OLD_2("http://203.0.113.8:443/query"),
    SZ_2("http://203.0.113.9:443/query"),

    /**
     * Every _3 constant holds the same URL, so choosing among them selects the same host whatever
     * the region.
     */
    QD_3("http://192.168.1.20:443/query"),
    HK_3("http://192.168.1.20:443/query"),
    US_3("http://192.168.1.20:443/query"),
    EU_3("http://192.168.1.20:443/query"),
    HK_OLD_3("http://192.168.1.20:443/query"),
    SZ_3("http://192.168.1.20:443/query");

    private String server;

    VelravikDnsServer(String server) {
        this.server = server;
    }

    public String getServer() {
        return server;
    }
}
