/*
 * Dagger members injector that sets the repository and prefsManager fields of a GeofenceService
 * from two providers each time injectMembers runs.
 */
package com.talbetra.switchmateapp.services;

import dagger.MembersInjector;

import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class GeofenceServiceMembersInjector implements MembersInjector<GeofenceService> {
    private final Provider<SwitchmateRepository> repositoryProvider;
    private final Provider<PrefsManager> prefsProvider;

    public GeofenceServiceMembersInjector(Provider<SwitchmateRepository> repositoryProvider,
            Provider<PrefsManager> prefsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public void injectMembers(GeofenceService instance) {
        // A null target throws before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in order, repository first; a provider that throws leaves
        // prefsManager unset.
        instance.repository = repositoryProvider.get();
        instance.prefsManager = prefsProvider.get();
    }

    /**
     * Static factory equivalent to the constructor, returning the injector through its
     * MembersInjector interface.
     */
    public static MembersInjector<GeofenceService> create(Provider<SwitchmateRepository> repositoryProvider,
            Provider<PrefsManager> prefsProvider) {
        return new GeofenceServiceMembersInjector(repositoryProvider, prefsProvider);
    }
}
