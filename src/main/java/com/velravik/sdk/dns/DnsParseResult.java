/*
 * Turns a DNS response into a domain-to-address map. The map stays empty when the response is
 * null, its code is not 0 or its body is null.
 */
package com.velravik.sdk.dns;

import java.util.HashMap;
import java.util.Map;

/**
 * The answered domains, each to its address.
 */
public class DnsParseResult {
    private final Map<String, String> mDnsResult = new HashMap<>();

    public DnsParseResult(DnsParseResponse response) {
        if (response != null && response.code == 0 && response.body != null) {
            for (DnsParseResponse.Answer answer : response.body) {
                if (answer.domain_name != null && answer.ip != null) {
                    // Answers with a null name or address are skipped, and a domain answered twice
                    // keeps its last address.
                    mDnsResult.put(answer.domain_name, answer.ip);
                }
            }
        }
    }

    public Map<String, String> getDnsResult() {
        return mDnsResult;
    }
}
