package com.velravik.cloud.utils;

/**
 * What the management web page asks the app to do, named in its "action_status" link.
 */
public enum WebAction {
    NO_ACTION, RETURN_APP_IMMEDIATELY, MODIFY_BACK_BUTTON_TO_BACK_APP;

    public static WebAction getWebAction(String action) {
        for (WebAction item : values()) {
            if (item.name().equalsIgnoreCase(action)) {
                return item;
            }
        }
        return NO_ACTION;
    }
}
