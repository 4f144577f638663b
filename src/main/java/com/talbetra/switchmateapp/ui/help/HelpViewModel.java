/*
 * Holds the help screen's three click callbacks, each a no-op until HelpPresenter replaces it in
 * its constructor.
 */
package com.talbetra.switchmateapp.ui.help;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class HelpViewModel implements ViewModel {

  public Functions.Function0 onClose = () -> {
  };
  public Functions.Function0 onOpenRecoverable = () -> {
  };
  public Functions.Function0 onOpenWebsite = () -> {
  };
}
