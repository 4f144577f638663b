package com.velravik.sdk.platform.entity.user;

/**
 * Where the user is, sent with a login as "longitude,latitude".
 */
public class Location {
    private final double mLongitude;
    private final double mLatitude;

    public Location(double longitude, double latitude) {
        mLongitude = longitude;
        mLatitude = latitude;
    }

    @Override
    public String toString() {
        return mLongitude + "," + mLatitude;
    }
}
