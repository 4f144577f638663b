/*
 * Error raised when the app lacks location permission.
 */
package com.talbetra.switchmateapp.data.location;

public class LocationPermissionException extends Exception {
    public LocationPermissionException() {
        super("No location permission");
    }
}
