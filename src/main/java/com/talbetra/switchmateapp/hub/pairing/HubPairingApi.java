package com.talbetra.switchmateapp.hub.pairing;

import rx.Observable;

public interface HubPairingApi {
    /**
     * hubType 0 selects Google Home and any other value Amazon Alexa; tryNew chooses the newer
     * request.
     */
    Observable<String> requestPairingCode(int hubType, boolean tryNew);

    void setSetupUpdated();

    Observable<Boolean> updateToken();

    @SuppressWarnings({"WeakerAccess", "unused"})
    boolean isGoogleHomeInstalled();

    @SuppressWarnings("WeakerAccess")
    boolean isNewPairingFlow();

    @SuppressWarnings("WeakerAccess")
    boolean isSetupUpdated();

    boolean isEnabled();
}
