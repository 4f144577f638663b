/*
 * Rate-limits firmware-update checks for each hub. It records the wall-clock time of the last
 * check per hub id and allows a new check only once more than ten minutes have passed.
 */
package com.talbetra.switchmateapp.model.properies;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class HubsOtaProperties {

    private HashMap<String, Long> otaUpdateCheck = new HashMap<>();

    public void initIfNeeded() {
        if (otaUpdateCheck == null) {
            otaUpdateCheck = new HashMap<>();
        }
    }

    /**
     * An unknown hub id gives true. For a known id, a check done 11 minutes ago gives true, while
     * 9 or exactly 10 minutes ago gives false. If the clock moves backward, elapsed goes negative
     * and this gives false.
     */
    public boolean isNeedCheckForUpdate(String hubId) {
        boolean isNeed = true;
        if (otaUpdateCheck.containsKey(hubId)) {
            long lastTime = otaUpdateCheck.get(hubId);
            isNeed = System.currentTimeMillis() - lastTime > TimeUnit.MINUTES.toMillis(10);
        }
        return isNeed;
    }

    public void setUpdateChecked(String hubId) {
        otaUpdateCheck.put(hubId, System.currentTimeMillis());
    }
}
