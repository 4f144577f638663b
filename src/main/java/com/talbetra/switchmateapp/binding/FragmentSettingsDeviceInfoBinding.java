/*
 * Holds the shared fields of a data binding for the device info settings view, namely the
 * container layout and the current DeviceInfoViewModel, and leaves setting the view model to a
 * subclass that also schedules the rebind.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.setting.deviceinfo.DeviceInfoViewModel;

public abstract class FragmentSettingsDeviceInfoBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel runs, and subclasses read it when binding views and handling
   * clicks.
   */
  protected DeviceInfoViewModel mViewModel;

  public final RelativeLayout container;

  /**
   * Only container is stored. The image and message arguments are accepted but not kept as fields.
   */
  protected FragmentSettingsDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ImageView image, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(DeviceInfoViewModel viewModel);
}
