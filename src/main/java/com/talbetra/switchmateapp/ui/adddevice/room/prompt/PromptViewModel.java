/*
 * Holds the prompt's two click callbacks, which stay no-ops until a presenter replaces them.
 */
package com.talbetra.switchmateapp.ui.adddevice.room.prompt;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class PromptViewModel implements ViewModel {
  public Functions.Function0 onDecline = () -> {
  };
  public Functions.Function0 onConfirm = () -> {};
}
