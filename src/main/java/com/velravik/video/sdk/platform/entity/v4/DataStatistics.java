/*
 * Immutable pair of a timestamp and a double measurement, fixed at construction.
 */
package com.velravik.video.sdk.platform.entity.v4;

public class DataStatistics {
    private double data;
    private long time;

    /**
     * Takes time first, then data.
     */
    public DataStatistics(long time, double data){
        this.time = time;
        this.data = data;
    }

    public double getData() {
        return data;
    }

    public long getTime() {
        return time;
    }
}
