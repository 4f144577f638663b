/*
 * Dagger members injector for UpdateReceiver that sets its repository, schedulers, Google API
 * client and prefs manager fields from four providers. create is a static factory over the
 * constructor. injectMembers calls get on each provider every time it runs, so the objects a
 * receiver gets follow the providers' scoping. UpdateReceiver calls into the component during
 * onReceive, and every field it reads after that comes from here.
 */
package com.talbetra.switchmateapp.receivers;

import com.cyvenix.core.reactive.RxSchedulers;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateReceiverInjector implements MembersInjector<UpdateReceiver> {
    private final Provider<SwitchmateRepository> repositoryProvider;

    private final Provider<RxSchedulers> schedulersProvider;

    private final Provider<GoogleApiClient> googleApiProvider;

    private final Provider<PrefsManager> prefsManagerProvider;

    /**
     * Arguments are stored in the order they are passed; the first is the repository provider.
     */
    public UpdateReceiverInjector(Provider<SwitchmateRepository> provider,
                                  Provider<RxSchedulers> schedulersProvider,
                                  Provider<GoogleApiClient> googleApiProvider,
                                  Provider<PrefsManager> prefsProvider) {
        this.repositoryProvider = provider;
        this.schedulersProvider = schedulersProvider;
        this.googleApiProvider = googleApiProvider;
        this.prefsManagerProvider = prefsProvider;
    }

    public static MembersInjector<UpdateReceiver> create(Provider<SwitchmateRepository> provider,
                                             Provider<RxSchedulers> schedulersProvider,
                                             Provider<GoogleApiClient> googleApiProvider,
                                             Provider<PrefsManager> prefsProvider) {
        return new UpdateReceiverInjector(provider, schedulersProvider, googleApiProvider, prefsProvider);
    }

    @Override
    public void injectMembers(UpdateReceiver rec) {
        // A null target is rejected before any provider is asked for a value.
        if (rec == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        rec.repository = this.repositoryProvider.get();
        rec.schedulers = this.schedulersProvider.get();
        // The callbacks created in connectGoogleApi unregister from this client, so it must be set
        // before that method runs.
        rec.googleApiClient = this.googleApiProvider.get();
        rec.prefsManager = this.prefsManagerProvider.get();

    }
}
