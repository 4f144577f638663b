/*
 * Dagger members injector that sets the repository and schedulers fields of a
 * FirebaseNotificationsService from two providers, with one get() call each per injection.
 */
package com.talbetra.switchmateapp.services;

import dagger.MembersInjector;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import javax.inject.Provider;

public final class FirebaseServiceMembersInjector implements MembersInjector<FirebaseNotificationsService> {
    private final Provider<SwitchmateRepository> repositoryProvider;
    private final Provider<RxSchedulers> schedulersProvider;

    public FirebaseServiceMembersInjector(Provider<SwitchmateRepository> repositoryProvider,
            Provider<RxSchedulers> schedulersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public void injectMembers(FirebaseNotificationsService instance) {
        // Rejects a null target before any provider is queried, so a failed call leaves the
        // providers untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets whatever its provider returns at injection time; whether that is a
        // shared instance depends on the provider's binding.
        instance.repository = repositoryProvider.get();
        instance.schedulers = schedulersProvider.get();
    }

    public static MembersInjector<FirebaseNotificationsService> create(
            Provider<SwitchmateRepository> repositoryProvider, Provider<RxSchedulers> schedulersProvider) {
        return new FirebaseServiceMembersInjector(repositoryProvider, schedulersProvider);
    }
}
