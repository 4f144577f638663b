package com.talbetra.switchmateapp.data.remote.response;

import com.google.gson.annotations.SerializedName;

import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class HubResponse {

    @SerializedName("autoId")
    private String autoId;

    @SerializedName("pairingCode")
    private String pairingCode;

    @SerializedName("pairingCodeExpiresAt")
    private String pairingCodeExpiresAt;

    /**
     * The pattern has no zone, so the time is read in the default time zone. Text after the
     * seconds is ignored. Hours are 0-23 (HH), as in the ISO time.
     */
    public long getExpiresAt() {
        // A parse failure is logged and returns 0, the epoch start, which lies in the past.
        long timestampInMs = 0;
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            timestampInMs = isoFormat.parse(pairingCodeExpiresAt).getTime();
        } catch (ParseException e) {
            Timber.e(e);
        }
        return timestampInMs;
    }

    public String getPairingCode() {
        return pairingCode;
    }

    /**
     * The UID is the autoId field.
     */
    public String getUID() {
        return autoId;
    }

    @Override
    public String toString() {
        return "AppUIDResponse{" +
                "pairingCode='" + pairingCode + '\'' +
                ", autoId='" + autoId + '\'' +
                ", pairingCodeExpiresAt='" + pairingCodeExpiresAt + '\'' +
                '}';
    }
}
