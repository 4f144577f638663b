/*
 * Requests a pairing code for a smart-speaker hub from one of two backends and keeps the outcome
 * in SharedPreferences, which the other methods read back. requestPairingCode chooses the new
 * backend, keyed by the app UUID, or the old one, keyed by a push token. It records which flow was
 * chosen and, on success, saves hub type, UID, pairing code, expiry and an enabled flag.
 * updateToken resends the stored UID with a fresh push token, so it relies on a prior pairing
 * having saved them. Network calls are subscribed on the io scheduler.
 */
package com.talbetra.switchmateapp.hub.pairing;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.cyvenix.core.reactive.RxSchedulers;
import com.google.firebase.iid.FirebaseInstanceId;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.wiring.network.api.AutoBindApi;
import com.talbetra.switchmateapp.wiring.network.api.GhAutoBindPushApi;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.remote.request.PairHubRequest;
import com.talbetra.switchmateapp.data.remote.request.UpdateTokenRequest;
import com.talbetra.switchmateapp.data.remote.response.HubResponse;

import rx.Observable;

@SuppressWarnings({"WeakerAccess", "unused"})
public class HubPairingRepository implements HubPairingApi {
    // All pairing state lives under these preference keys; the class keeps no copy in fields, so
    // every getter reads the current stored value.
    private static final String USE_NEW_PREF = "use_new";
    private static final String HUB_TYPE_PREF = "hub";
    private static final String APP_UID_PREF = "app_uid";
    private static final String PAIRING_CODE_PREF = "pairing_code";
    private static final String PAIRING_CODE_EXPIRE_PREF = "pairing_code_expires_at";
    private static final String IS_ENABLED_PREF = "is_enabled";
    private static final String SETUP_PREF = "s_u";
    private final SharedPreferences preferences;
    // hubRepository serves both the old pairing request and updateToken, while pairingRemote is
    // used only by the new pairing request.
    private final AutoBindApi hubRepository;
    private final GhAutoBindPushApi pairingRemote;
    private final PrefsManager prefsManager;
    private final RxSchedulers rxSchedulers;

    public HubPairingRepository(SharedPreferences preferences, AutoBindApi hubRepository,
                                GhAutoBindPushApi pairingRemote, PrefsManager prefsManager,
                                RxSchedulers rxSchedulers) {
        this.preferences = preferences;
        this.hubRepository = hubRepository;
        this.pairingRemote = pairingRemote;
        this.prefsManager = prefsManager;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public Observable<Boolean> updateToken() {
        // UID and hub type come from the last savePairingResponse; before any pairing they fall
        // back to the defaults given here, and the default type 0 makes getPushToken fetch a
        // Firebase token.
        final UpdateTokenRequest request = new UpdateTokenRequest(
                preferences.getString(APP_UID_PREF, ""),
                getPushToken(preferences.getInt(HUB_TYPE_PREF, 0)));
        final Observable<HubResponse> pairing = hubRepository.enableAutoBindWithToken(request);
        // doOnNext runs before map, so the preferences are written before true is emitted; any
        // error becomes false, so subscribers get a value instead of onError.
        return pairing
                .subscribeOn(rxSchedulers.io())
                .doOnNext(hubResponse -> {
                    // Clearing the setup flag makes isSetupUpdated report false until
                    // setSetupUpdated runs again; unlike savePairingResponse this leaves the flow,
                    // hub type and enabled keys untouched.
                    preferences.edit()
                            .putBoolean(SETUP_PREF, false)
                            .apply();
                    preferences.edit()
                            .putString(APP_UID_PREF, hubResponse.getUID())
                            .apply();
                    preferences.edit()
                            .putString(PAIRING_CODE_PREF, hubResponse.getPairingCode())
                            .apply();
                    preferences.edit()
                            .putLong(PAIRING_CODE_EXPIRE_PREF, hubResponse.getExpiresAt())
                            .apply();
                })
                .map(hubResponse -> true)
                .onErrorReturn(throwable -> false);
    }

    @Override
    public boolean isNewPairingFlow() {
        // Written true only by requestNewPairing and false by requestOldPairing; false before
        // either has run.
        return preferences.getBoolean(USE_NEW_PREF, false);
    }

    @Override
    public boolean isSetupUpdated() {
        return preferences.getBoolean(SETUP_PREF, false);
    }

    @Override
    public void setSetupUpdated() {
        preferences.edit()
                .putBoolean(SETUP_PREF, true)
                .apply();
    }

    @Override
    public boolean isEnabled() {
        // Set only by savePairingResponse, so it turns true after the first successful pairing,
        // and nothing in this class sets it back to false.
        return preferences.getBoolean(IS_ENABLED_PREF, false);
    }

    @Override
    public Observable<String> requestPairingCode(int hubType, boolean tryNew) {
        return tryNew ? requestNewPairing(hubType) : requestOldPairing(hubType);
    }

    @Override
    public boolean isGoogleHomeInstalled() {
        // A NameNotFoundException from getPackageInfo means the package is absent, which is mapped
        // to false.
        PackageManager pm = SwitchmateApplication.getAppContext().getPackageManager();
        try {
            pm.getPackageInfo("com.google.android.apps.chromecast.app", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Runs inside doOnNext, so the six keys are saved on the subscribing thread before the pairing
    // code reaches the subscriber; apply makes each value readable at once while the disk write
    // happens later.
    private void savePairingResponse(boolean useNew, int hubType, HubResponse hubResponse) {
        preferences.edit()
                .putBoolean(USE_NEW_PREF, useNew)
                .apply();
        preferences.edit()
                .putInt(HUB_TYPE_PREF, hubType)
                .apply();
        preferences.edit()
                .putString(APP_UID_PREF, hubResponse.getUID())
                .apply();
        preferences.edit()
                .putString(PAIRING_CODE_PREF, hubResponse.getPairingCode())
                .apply();
        preferences.edit()
                .putLong(PAIRING_CODE_EXPIRE_PREF, hubResponse.getExpiresAt())
                .apply();
        preferences.edit()
                .putBoolean(IS_ENABLED_PREF, true)
                .apply();
    }

    private Observable<String> requestOldPairing(int hubType) {
        // Any hubType other than 0 is treated as Amazon Alexa.
        final String hub = hubType == 0 ? "google_home" : "amazon_alexa";
        // This write happens when the Observable is built, not when it is subscribed, so the flow
        // flag changes even if the request later fails or is never subscribed.
        preferences.edit()
                .putBoolean(USE_NEW_PREF, false)
                .apply();
        // The old request carries the hub name and a push token, which is an empty string for any
        // hub type other than 0.
        final Observable<HubResponse> pairing = hubRepository.enableAutoBind(
                PairHubRequest.oldRequest(hub, getPushToken(hubType))
        );
        return pairing
                .subscribeOn(rxSchedulers.io())
                .doOnNext(hubResponse -> savePairingResponse(false, hubType, hubResponse))
                .map(HubResponse::getPairingCode);
    }

    // Only the Google Home hub (type 0) uses a push token.
    private String getPushToken(int hubType) {
        if (hubType == 0) {
            return FirebaseInstanceId.getInstance().getToken();
        }
        return "";
    }

    private Observable<String> requestNewPairing(int hubType) {
        String hub = hubType == 0 ? "google_home" : "amazon_alexa";
        // As in the old flow, the flag is written before any subscription, whatever the request's
        // outcome.
        preferences.edit()
                .putBoolean(USE_NEW_PREF, true)
                .apply();
        // Both hub types go to autoBindGh here, identified by the app UUID from PrefsManager
        // rather than by a push token.
        Observable<HubResponse> pairing = pairingRemote.autoBindGh(
                PairHubRequest.newRequest(hub, prefsManager.getAppUuid())
        );
        return pairing
                .subscribeOn(rxSchedulers.io())
                .doOnNext(hubResponse -> savePairingResponse(true, hubType, hubResponse))
                .map(HubResponse::getPairingCode);
    }
}
