/*
 * Dagger members injector that fills BootReceiver's public repository and schedulers fields from
 * two providers. create is a static factory over the constructor. injectMembers calls get on each
 * provider every time it runs, so what a receiver gets follows how those providers are scoped.
 */
package com.talbetra.switchmateapp.receivers;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootReceiverInjector implements MembersInjector<BootReceiver> {
    private final Provider<SwitchmateRepository> repositoryProvider;

    private final Provider<RxSchedulers> schedulersProvider;

    public BootReceiverInjector(Provider<SwitchmateRepository> provider, Provider<RxSchedulers> schedulersProvider) {
        this.repositoryProvider = provider;
        this.schedulersProvider = schedulersProvider;
    }

    public static MembersInjector<BootReceiver> create(Provider<SwitchmateRepository> provider, Provider<RxSchedulers> schedulersProvider) {
        return new BootReceiverInjector(provider, schedulersProvider);
    }

    @Override
    public void injectMembers(BootReceiver bootReceiver) {
        // A null target is rejected before either provider is asked for a value.
        if (bootReceiver == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        bootReceiver.repository = this.repositoryProvider.get();
        bootReceiver.schedulers = this.schedulersProvider.get();
    }
}
