/*
 * Declares the data binding for the firmware-update add-device screen. It exposes four step
 * sub-bindings and a container layout, and holds the FirmwareUpdateViewModel, whose setter a
 * concrete subclass supplies.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.dfu.FirmwareUpdateViewModel;

public abstract class FragmentAdddeviceDfuBinding extends ViewDataBinding {
  protected FirmwareUpdateViewModel viewModel;

  public final LayoutStepAddBinding stepOne;

  public final LayoutStepAddBinding stepTwo;

  public final LayoutStepAddBinding stepThree;

  public final LayoutStepAddBinding stepFour;

  public final RelativeLayout container;

  protected FragmentAdddeviceDfuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView button, TextView button1, RelativeLayout container, ImageView image, TextView message,
      RelativeLayout progress, TextView title, LayoutStepAddBinding stepOne, LayoutStepAddBinding stepTwo,
      LayoutStepAddBinding stepThree, LayoutStepAddBinding stepFour, RelativeLayout container2) {
    // Of the views passed in, only the four step bindings and container2 are stored, and the
    // container field takes container2 rather than the container argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.stepOne = stepOne;
    // Each step binding is registered as contained, so its rebind requests are routed through this
    // parent binding.
    setContainedBinding(this.stepOne);
    this.stepTwo = stepTwo;
    setContainedBinding(this.stepTwo);
    this.stepThree = stepThree;
    setContainedBinding(this.stepThree);
    this.stepFour = stepFour;
    setContainedBinding(this.stepFour);
    this.container = container2;
  }

  public abstract void setViewModel(FirmwareUpdateViewModel viewModel);
}
