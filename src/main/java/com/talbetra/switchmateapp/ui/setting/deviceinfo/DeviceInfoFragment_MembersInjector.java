/*
 * Injects the device info fragment's presenter by handing the stored presenter provider to the
 * base fragment injector. A null fragment is rejected with NullPointerException before any field
 * is touched, and no other members are injected.
 */
package com.talbetra.switchmateapp.ui.setting.deviceinfo;

import dagger.MembersInjector;

import com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class DeviceInfoFragment_MembersInjector implements MembersInjector<DeviceInfoFragment> {
  private final Provider<DeviceInfoPresenterImpl> presenterProvider;

  public DeviceInfoFragment_MembersInjector(Provider<DeviceInfoPresenterImpl> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeviceInfoFragment> create(Provider<DeviceInfoPresenterImpl> presenterProvider) {  
      return new DeviceInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeviceInfoFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
