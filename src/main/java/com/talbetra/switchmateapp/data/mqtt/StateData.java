/*
 * Gson target for a device shadow document: private nested classes mirror state.reported with a
 * light value, two socket values and a Bluetooth address, and the getters treat a value of 1 as
 * enabled.
 */
package com.talbetra.switchmateapp.data.mqtt;

import com.talbetra.switchmateapp.helpers.BleCodec;

public class StateData {

    private State state;

    public String getBleMac() {
        // Result is uppercased, and callers compare it with equalsIgnoreCase.
        return BleCodec.reverseColonParts(state.reported.btmac).toUpperCase();
    }

    public boolean isEnabled() {
        return state.reported.light == 1;
    }

    /**
     * Index 0 reads socket1, 1 reads socket2, -1 reads light; any other index falls back to
     * socket1.
     */
    public boolean isEnabled(int index) {
        switch (index) {
            case 0:
                return state.reported.socket1 == 1;
            case 1:
                return state.reported.socket2 == 1;
            case -1:
                return state.reported.light == 1;
        }
        return state.reported.socket1 == 1;
    }

    public boolean isEmpty() {
        return state == null || state.reported == null;
    }

    private class State {
        private Reported reported;
    }

    private class Reported {
        private int light;
        private int socket1, socket2;
        private String btmac;
    }
}
