/*
 * Lists the GATT callback kinds that a ConnectionResult can be tagged with and tested against
 * through matchesEvent.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection;

public enum ConnectionEvent {
    CONNECTION_STATE_CHANGE,
    ON_SERVICE_DISCOVERED,
    ON_CHARACTERISTIC_READ,
    ON_CHARACTERISTIC_WRITE,
    ON_CHARACTERISTIC_CHANGE,
    ON_DESCRIPTOR_READ,
    ON_DESCRIPTOR_WRITE
}
