/*
 * On a Firebase token refresh, pushes the new token through HubPairingApi, but only when hub
 * pairing is enabled and the new pairing flow is off.
 */
package com.talbetra.switchmateapp.services;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;

import timber.log.Timber;

public class FirebaseIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        HubPairingApi hubPairingApi = SwitchmateApplication.getComponentFrom(getApplication()).getHubPairingApi();

        if (!hubPairingApi.isNewPairingFlow() && hubPairingApi.isEnabled()) {
            // setSetupUpdated runs only for emissions equal to false, and errors are logged.
            hubPairingApi.updateToken()
                    .filter(isUpdated -> !isUpdated)
                    .subscribe(isUpdated -> hubPairingApi.setSetupUpdated(), Timber::e);
        }
    }
}
