/*
 * Builds RoomSelectPresenterImpl instances for Dagger. get() pulls one value from each of the
 * eight providers and passes them to the presenter constructor. It then hands the new presenter to
 * the members injector and returns whatever that injection step returns. create() is a static
 * entry point that yields the same object as the constructor, typed as the Factory interface.
 */
package com.talbetra.switchmateapp.ui.adddevice.room;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.data.local.PrefsManager;

import javax.inject.Provider;

/**
 * Builds RoomSelectPresenterImpl from injected providers. Each call to get() creates a new presenter;
 * keeping one per scope is left to whatever holds this factory.
 */
public final class RoomSelectPresenterFactory implements Factory<RoomSelectPresenterImpl> {
    /**
     * Runs after construction, so anything it injects is not yet set while the presenter
     * constructor runs.
     */
    private final MembersInjector<RoomSelectPresenterImpl> membersInjector;
    private final Provider<RoomSelectViewModel> viewModelProvider;
    private final Provider<ScreenRouterManager> screenRouterProvider;
    private final Provider<SwitchmateState> holderStoreProvider;
    private final Provider<RxSchedulers> schedulersProvider;
    private final Provider<SwitchmateRepository> roomRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PrefsManager> prefsProvider;
    private final Provider<ResourcesProvider> resourcesProvider;

    /**
     * Only stores the providers. Nothing is resolved here; each provider is first asked for a
     * value inside get().
     */
    public RoomSelectPresenterFactory(
            MembersInjector<RoomSelectPresenterImpl> membersInjector,
            Provider<RoomSelectViewModel> viewModelProvider,
            Provider<ScreenRouterManager> screenRouterProvider,
            Provider<SwitchmateState> holderStoreProvider,
            Provider<RxSchedulers> schedulersProvider,
            Provider<SwitchmateRepository> roomRepositoryProvider,
            Provider<Context> contextProvider,
            Provider<PrefsManager> prefsProvider,
            Provider<ResourcesProvider> resourcesProvider) {
        this.membersInjector = membersInjector;
        this.viewModelProvider = viewModelProvider;
        this.screenRouterProvider = screenRouterProvider;
        this.holderStoreProvider = holderStoreProvider;
        this.schedulersProvider = schedulersProvider;
        this.roomRepositoryProvider = roomRepositoryProvider;
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Does the same as calling the constructor, but the caller sees only the
     * Factory<RoomSelectPresenterImpl> type.
     */
    public static Factory<RoomSelectPresenterImpl> create(
            MembersInjector<RoomSelectPresenterImpl> membersInjector,
            Provider<RoomSelectViewModel> viewModelProvider,
            Provider<ScreenRouterManager> screenRouterProvider,
            Provider<SwitchmateState> holderStoreProvider,
            Provider<RxSchedulers> schedulersProvider,
            Provider<SwitchmateRepository> roomRepositoryProvider,
            Provider<Context> contextProvider,
            Provider<PrefsManager> prefsProvider,
            Provider<ResourcesProvider> resourcesProvider) {
        return new RoomSelectPresenterFactory(
                membersInjector,
                viewModelProvider,
                screenRouterProvider,
                holderStoreProvider,
                schedulersProvider,
                roomRepositoryProvider,
                contextProvider,
                prefsProvider,
                resourcesProvider);
    }

    @Override
    public RoomSelectPresenterImpl get() {
        // The provider values must follow the presenter constructor's parameter order: view model,
        // router, state, schedulers, repository, context, prefs, resources. Each provider is asked
        // again on every call, so whether two presenters share a dependency depends on how that
        // binding is scoped.
        return MembersInjectors.injectMembers(
                membersInjector,
                new RoomSelectPresenterImpl(
                        viewModelProvider.get(),
                 screenRouterProvider.get(),
                 holderStoreProvider.get(),
                 schedulersProvider.get(),
                 roomRepositoryProvider.get(),
                 contextProvider.get(),
                 prefsProvider.get(),
                 resourcesProvider.get()));
    }
}
