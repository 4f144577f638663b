/*
 * Lists the three event kinds a DFU run reports: progress, error and completion.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu;

public enum DfuEventType {
    PROGRESS,
    ERROR,
    COMPLETED
}
