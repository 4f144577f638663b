/*
 * Holds one voice-assistant notification as four strings, named by the KEY_ constants. The
 * constructor sets every field and nothing changes them afterward. Only getTimestamp does real
 * work: it parses the stored text into epoch milliseconds on each call.
 */
package com.talbetra.switchmateapp.model.notification;

import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class GoogleHomeNotification {

    public static final String KEY_ACTION = "action";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_SPEECH = "speech";

    private String action;
    private String location;
    private String timestamp;
    private String speech;

    public GoogleHomeNotification(String action, String location, String timestamp, String speech) {
        this.action = action;
        this.location = location;
        this.timestamp = timestamp;
        this.speech = speech;
    }

    public String getAction() {
        return action;
    }

    public String getLocation() {
        return location;
    }

    public String getSpeech() {
        return speech;
    }

    /**
     * Parses with the pattern yyyy-MM-dd'T'HH:mm:ss in the default locale and time zone, so the
     * same text can give different millis on differently configured devices. A ParseException is
     * logged and yields 0, so callers cannot tell unparseable text from epoch zero. parse(String)
     * may stop before the end of the text, so a trailing zone suffix after the seconds is ignored
     * rather than applied.
     */
    public long getTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            return dateFormat.parse(timestamp).getTime();

        } catch (ParseException e) {
            Timber.e(e.getMessage());
        }

        return 0L;
    }

    @Override
    public String toString() {
        return "GoogleHomeNotification{" +
                "action='" + action + '\'' +
                ", location='" + location + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", speech='" + speech + '\'' +
                '}';
    }
}
