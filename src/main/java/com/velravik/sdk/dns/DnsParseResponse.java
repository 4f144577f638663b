package com.velravik.sdk.dns;

import java.util.List;

/**
 * The DNS servers' answer to QueryA: an address for each domain asked.
 */
public class DnsParseResponse {
    public int code;
    public List<Answer> body;

    public static class Answer {
        public String domain_name;
        public String ip;
    }
}
