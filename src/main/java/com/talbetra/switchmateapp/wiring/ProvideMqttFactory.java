/*
 * Dagger factory for MqttManager: get() takes a Context and then RxSchedulers from their providers
 * and returns what ApplicationModule.provideMqttManager builds from them.
 */
package com.talbetra.switchmateapp.wiring;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.data.mqtt.MqttManager;

import javax.inject.Provider;

public final class ProvideMqttFactory implements Factory<MqttManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  /**
   * Queried on every get(), after the Context provider, because arguments are evaluated left to
   * right.
   */
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public ProvideMqttFactory(ApplicationModule appModule, Provider<Context> provider, Provider<RxSchedulers> provider2) {
    this.module = appModule;
    this.contextProvider = provider;
    this.rxSchedulersProvider = provider2;
  }

  public static Factory<MqttManager> create(ApplicationModule appModule, Provider<Context> provider, Provider<RxSchedulers> provider2) {
    return new ProvideMqttFactory(appModule, provider, provider2);
  }

  @Override
  public MqttManager get() {
    // Each call builds through the module again; a null MqttManager throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(this.module.provideMqttManager(this.contextProvider.get(), this.rxSchedulersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
