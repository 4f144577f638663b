/*
 * Holds two callbacks for an option dialog: one for cancelling and one that receives the chosen
 * Option.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.option;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.model.camera.Option;

public class OptionViewModel implements ViewModel {
  public Functions.Function0 onCancel;
  public Functions.Function1<Option> onOptionSelected;
}
