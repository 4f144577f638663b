/*
 * Four constants naming the kinds of connection the app distinguishes.
 */
package com.talbetra.switchmateapp.data.connectivity;

public enum ConnectionType {
    CLOUD, WIFI, BLE, VELRAVIK;
}
