/*
 * Wraps a cloud message carrying a device advertisement: state.reported maps keys to Reported
 * entries, and the first entry's hex advertisement and status fields are decoded into an
 * AdvertisementData on first request and cached.
 */
package com.talbetra.switchmateapp.data.mqtt;

import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2.HexUtils;
import com.talbetra.switchmateapp.helpers.BleCodec;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Map;

public class MqttAdvertisementData{
    /**
     * Source-retention marker for the OTA_* values 0, 1 and 2, with no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OtaState {
    }

    public static final int OTA_SUCCESS = 0;
    public static final int OTA_START = 1;
    public static final int OTA_FAILED = 2;
    public long timestamp;
    private AdvertisementData advertisementData;
    private State state;

    private class State {
        private Map<String, Reported> reported;
    }

    private Reported getReported() {
        // Uses the first value in the map's iteration order; an empty map makes get(0) throw
        // rather than return null.
        return new ArrayList<>(state.reported.values()).get(0);
    }

    private class Reported {
        private String btmac;
        private int rssi;
        private int type;
        private int timeout;
        private String adv_data;
        private String generalStatus;
    }

    public AdvertisementData getAdvertisementData() {
        if (advertisementData != null) {
            return advertisementData;
        } else if (state != null && getReported() != null && getReported().adv_data != null) {
            // When generalStatus is present its hex is appended to adv_data before decoding, so
            // both reach fromCacheCompact as one byte array; a timeout of 1 maps to true, any
            // other value to false.
            byte[] adv = HexUtils.fromHex(getReported().generalStatus != null ? getReported().adv_data.concat(getReported().generalStatus) : getReported().adv_data);
            // The result is cached, so timestamp must be set before the first call; later changes
            // to timestamp do not alter the returned object.
            advertisementData = AdvertisementData.fromCacheCompact(getReported().btmac, getReported().rssi, adv, getReported().timeout == 1, timestamp);

            return advertisementData;
        } else {
            return null;
        }
    }

    public String getBleMac() {
        return state != null && getReported() != null ? BleCodec.reverseColonParts(getReported().btmac).toUpperCase() : null;
    }

    public boolean isEmpty() {
        // Calling getAdvertisementData here also decodes and caches the advertisement as a side
        // effect.
        return state == null || getReported() == null || getAdvertisementData() == null;
    }
}
