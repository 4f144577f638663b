/*
 * Plain holder for the result of a sensor-listing command. RxHelper.findResponse can build it by
 * name from a ListSensorRequest class through its no-arg constructor.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class ListSensorResponse extends BaseCmdResponse {


    int last;
    String[] sensor_ids;
    /**
     * Kept apart from the array; nothing here keeps it equal to sensor_ids.length.
     */
    int sensor_ids_count;

    public int getLast() {
        return last;
    }

    public String[] getSensor_ids() {
        return sensor_ids;
    }

    public int getSensor_ids_count() {
        return sensor_ids_count;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public void setSensor_ids(String[] sensor_ids) {
        this.sensor_ids = sensor_ids;
    }

    public void setSensor_ids_count(int sensor_ids_count) {
        this.sensor_ids_count = sensor_ids_count;
    }
}
