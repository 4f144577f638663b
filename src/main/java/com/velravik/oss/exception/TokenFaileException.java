package com.velravik.oss.exception;

/**
 * No storage token could be had for a transfer.
 */
public class TokenFaileException extends Exception {
    public TokenFaileException(String message) {
        super(message);
    }
}
