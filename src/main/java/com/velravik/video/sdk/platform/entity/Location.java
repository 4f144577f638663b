package com.velravik.video.sdk.platform.entity;

/**
 * A place on the map; requests send it as "longitude,latitude".
 */
public class Location {

    private final double longitude;
    private final double latitude;

    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return longitude + "," + latitude;
    }
}
