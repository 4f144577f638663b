package com.velravik.cloud.constant;

/**
 * Which cloud services the host app offers: all of them, or the doorbell or camera ones first.
 */
public enum SupportType {
    ALL, DOORBELL, IPCAM
}
