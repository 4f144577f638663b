/*
 * Maps a status code to display text; only 200 and 400 have their own messages, and every other
 * code shares the default.
 */
package com.talbetra.switchmateapp.data.connectivity;

public class StatusMessages {

    public static String messageFor(int statusCode) {
        switch (statusCode) {
            case 200:
                return "Some success message";
            case 400:
                return "Some fail message";
            default:
                return "";
        }
    }

}
