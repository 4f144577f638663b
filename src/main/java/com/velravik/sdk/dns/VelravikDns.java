/*
 * Lists four regional query endpoints; getAllServers copies their URLs into a new list in
 * declaration order SZ, HK, US, EU.
 */
package com.velravik.sdk.dns;

import java.util.ArrayList;
import java.util.List;

public enum  VelravikDns {
    SZ("http://203.0.113.1:443/query"),
    HK("http://203.0.113.2:443/query"),
    US("http://203.0.113.3:443/query"),
    EU("http://203.0.113.4:443/query");

    /**
     * Each call returns a fresh mutable list, so changes by a caller do not affect the enum.
     */
    public static List<String> getAllServers(){
        List<String> list = new ArrayList<>();
        for(VelravikDns dns : values()){
            list.add(dns.getServer());
        }
        return list;
    }

    private String server;

    VelravikDns(String server) {
        this.server = server;
    }

    public String getServer() {
        return server;
    }
}
