/*
 * Models a two-channel outlet advertisement that reads timer and welcome home flags for both
 * channels and the on/off state of each.
 */
package com.talbetra.switchmateapp.model.advertisement;

import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.advertisement.SubAdvertisementReceptacle;

public class DeviceAdvertisementReceptacle extends DeviceAdvertisementNewTimerable {

    /**
     * Channel two counterparts of the inherited channel one flags; no getters expose them here.
     */
    private boolean timerTwoOneState;
    private boolean timerTwoTwoState;
    private boolean welcomeHomeTwoState;

    @Override
    public void parseAdvertisementData(AdvertisementData data) {
        super.parseAdvertisementData(data);
        final SubAdvertisementReceptacle subAdvertisement = (SubAdvertisementReceptacle) data.getSubAdvertisement();
        if (subAdvertisement == null) {
            return;
        }
        timerOneOneState = subAdvertisement.isTimerOneOneState();
        timerOneTwoState = subAdvertisement.isTimerOneTwoState();
        welcomeHomeOnewState = subAdvertisement.isWelcomeHomeOneState();
        timerTwoOneState = subAdvertisement.isTimerTwoOneState();
        timerTwoTwoState = subAdvertisement.isTimerTwoTwoState();
        welcomeHomeTwoState = subAdvertisement.isWelcomeHomeTwoState();
        // Both channels are written, so the inherited isEnabled, which needs every channel on,
        // reports true only when both outlets are on.
        setEnabled(subAdvertisement.isEnabledOne(), 0);
        setEnabled(subAdvertisement.isEnabledTwo(), 1);
    }
}
