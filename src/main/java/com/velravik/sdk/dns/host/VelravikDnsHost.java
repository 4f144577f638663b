package com.velravik.sdk.dns.host;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.VelravikDns;

/**
 * The DNS query servers, in the order DnsManager tries them: the main one, the regional ones by
 * name, then the regional ones by IP.
 */
public enum VelravikDnsHost {
    MAIN_HOST("http://dns.example:443/query"),
    ALERTNATIVE_SZ_HOST("http://dns-sz.example:443/query"),
    ALERTNATIVE_HK_HOST("http://dns-hk.example:443/query"),
    ALERTNATIVE_US_HOST("http://dns-us.example:443/query"),
    ALERTNATIVE_EU_HOST("http://dns-eu.example:443/query"),
    FINAL_SZ_IP(VelravikDns.SZ.getServer()),
    FINAL_HK_IP(VelravikDns.HK.getServer()),
    FINAL_US_IP(VelravikDns.US.getServer());

    private final String host;

    VelravikDnsHost(String host) {
        this.host = host;
    }

    /**
     * The query URL; when the Velravik builder names a server, that server's /query instead.
     */
    public String getHost() {
        String server = Velravik.get().getBuilder().getServer();
        return server != null ? server + "/query" : host;
    }
}
