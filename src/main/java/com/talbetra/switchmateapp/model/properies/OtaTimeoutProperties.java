/*
 * Records when an over-the-air update started for each device id. It reports a timeout once more
 * than five minutes have passed on the wall clock.
 */
package com.talbetra.switchmateapp.model.properies;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OtaTimeoutProperties {

    private Map<String, Long> devicesOtaStatus = new HashMap<>();

    /**
     * Only the first call for an id stores a start time; later calls leave the original time in
     * place.
     */
    public void addDevice(String deviceId) {
        if (!devicesOtaStatus.containsKey(deviceId)) {
            devicesOtaStatus.put(deviceId, System.currentTimeMillis());
        }
    }

    public void initIfNeeded() {
        if (devicesOtaStatus == null) {
            devicesOtaStatus = new HashMap<>();
        }
    }

    /**
     * An id that was never added gives false. An update started 6 minutes ago gives true. The
     * entry stays until removeDevice, so a new update for the same id keeps the old start time
     * through addDevice.
     */
    public boolean isUpdateTimeout(String deviceId) {
        boolean isTimeout = false;
        if (devicesOtaStatus.containsKey(deviceId)) {
            long updateStartTime = devicesOtaStatus.get(deviceId);
            isTimeout = System.currentTimeMillis() - updateStartTime > TimeUnit.MINUTES.toMillis(5);
        }
        return isTimeout;
    }

    public void removeDevice(String deviceId) {
        devicesOtaStatus.remove(deviceId);
    }
}
