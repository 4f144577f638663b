package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseResult;

/**
 * Ends the chain of DNS servers once one has answered; carries the answer.
 */
public class DnsParseSuccessException extends Exception {
    private final DnsParseResult mResult;

    public DnsParseSuccessException(String message, DnsParseResult result) {
        super(message);
        mResult = result;
    }

    public DnsParseResult getResult() {
        return mResult;
    }
}
