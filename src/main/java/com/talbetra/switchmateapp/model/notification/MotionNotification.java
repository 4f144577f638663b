/*
 * Carries a motion alert's friendly name, message, alert type and sound. The class has no
 * constructor arguments or setters, so each field stays null unless something outside these
 * methods fills it.
 */
package com.talbetra.switchmateapp.model.notification;

public class MotionNotification {

    public static final String KEY_DEFAULT = "default";

    private String sound;
    private String friendlyName;
    private String message;
    private String alertType;

    public String getAlertType() {
        return alertType;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null sound counts as not default. Only text exactly equal to KEY_DEFAULT, compared
     * case-sensitively, returns true.
     */
    public boolean isSoundDefault() {
        return sound != null && sound.equals(KEY_DEFAULT);
    }

    @Override
    public String toString() {
        return "MotionNotification{" +
                "friendlyName='" + friendlyName + '\'' +
                ", message='" + message + '\'' +
                ", alertType='" + alertType + '\'' +
                '}';
    }
}
