/*
 * Dagger factory for HubPairingApi. get() resolves five dependencies from their providers
 * (AutoBindApi, GhAutoBindPushApi, PrefsManager, RxSchedulers and SharedPreferences) and passes
 * them in that order to ApplicationModule.provideHubPairingApi. The providers are queried only
 * inside get(), so building the factory creates none of them.
 */
package com.talbetra.switchmateapp.wiring;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.hub.pairing.HubPairingApi;
import com.talbetra.switchmateapp.wiring.network.api.AutoBindApi;
import com.talbetra.switchmateapp.wiring.network.api.GhAutoBindPushApi;

import javax.inject.Provider;

public final class ProvideHubPairingApiFactory implements Factory<HubPairingApi> {
  private final ApplicationModule module;
  /**
   * Despite the field name, this supplies AutoBindApi, the first argument to provideHubPairingApi.
   */
  private final Provider<AutoBindApi> accountProvider;
  /**
   * Despite the field name, this supplies GhAutoBindPushApi, the second argument.
   */
  private final Provider<GhAutoBindPushApi> settingsProvider;
  private final Provider<PrefsManager> prefsProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public ProvideHubPairingApiFactory(ApplicationModule appModule, Provider<AutoBindApi> provider, Provider<GhAutoBindPushApi> provider2, Provider<PrefsManager> provider3, Provider<RxSchedulers> provider4, Provider<SharedPreferences> provider5) {
    this.module = appModule;
    this.accountProvider = provider;
    this.settingsProvider = provider2;
    this.prefsProvider = provider3;
    this.rxSchedulersProvider = provider4;
    this.sharedPrefsProvider = provider5;
  }

  public static Factory<HubPairingApi> create(ApplicationModule appModule, Provider<AutoBindApi> provider, Provider<GhAutoBindPushApi> provider2, Provider<PrefsManager> provider3, Provider<RxSchedulers> provider4, Provider<SharedPreferences> provider5) {
    return new ProvideHubPairingApiFactory(appModule, provider, provider2, provider3, provider4, provider5);
  }

  @Override
  public HubPairingApi get() {
    // Arguments are evaluated left to right, so the providers run in field order; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(this.module.provideHubPairingApi(this.accountProvider.get(), this.settingsProvider.get(), this.prefsProvider.get(), this.rxSchedulersProvider.get(), this.sharedPrefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
