/*
 * Abstract base of the account verification binding; it declares no views or variables and passes
 * its three arguments straight to ViewDataBinding.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityAccountVerificationBinding extends ViewDataBinding {
  protected ActivityAccountVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
