/*
 * Wraps a battery status reply. Each getter reads one int from the public body: total capacity,
 * charge percentage, usable time and battery type.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

public class DvGetBatteryStatusResult extends DeviceExtendJsonResult {
    public Body body;

    public int getTotalCapacity() {
        return this.body.battery_capacity;
    }

    public int getCapacityPercent() {
        return this.body.capacity_percent;
    }

    public int getCanUseSecTime() {
        return this.body.use_time;
    }

    /**
     * The raw battery_type goes through BatteryType.getBatteryType, so any value other than 0 or 1
     * throws IllegalArgumentException instead of returning.
     */
    public BatteryType getBatteryType() {
        return BatteryType.getBatteryType(this.body.battery_type);
    }

    public DvGetBatteryStatusResult() {
        // Until the body is replaced, the getters return 0 and getBatteryType returns POWER.
        this.body = new Body();
    }

    public class Body {
        public int battery_capacity;
        public int battery_type;
        public int capacity_percent;
        public int use_time;

        public Body() {
        }
    }
}
