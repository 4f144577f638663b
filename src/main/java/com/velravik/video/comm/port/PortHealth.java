package com.velravik.video.comm.port;

/**
 * The outcome of checking the platform's ports: the port and protocol that answered.
 */
public class PortHealth {

    public enum StatusType {
        SUCCESS, ALL_FAILURE
    }

    private final String port;
    private final String protocol;
    private final StatusType statusType;

    public PortHealth(String port, String protocol, StatusType statusType) {
        this.port = port;
        this.protocol = protocol;
        this.statusType = statusType;
    }

    public String getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public StatusType getStatusType() {
        return statusType;
    }
}
