/*
 * View model for the authorization activity. It holds only the onClose callback that the presenter
 * assigns.
 */
package com.talbetra.switchmateapp.ui.authorization;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class AuthorizationViewModel implements ViewModel {

  public Functions.Function0 onClose;

  public AuthorizationViewModel() {
    Functions.Function0 function = () -> {};
  }
}
