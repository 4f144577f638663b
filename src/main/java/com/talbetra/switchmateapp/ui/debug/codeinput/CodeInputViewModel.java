/*
 * Holds the entered text and hint text, plus close and submit slots that stay no-ops until the
 * presenter assigns them.
 */
package com.talbetra.switchmateapp.ui.debug.codeinput;

import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class CodeInputViewModel implements ViewModel {
  public ObservableField<String> codeText = new ObservableField<>("");
  public ObservableField<String> hintText = new ObservableField<>("");

  public Functions.Function0 closeAction = () -> { /* no-op */ };
  public Functions.Function0 submitAction = () -> { /* no-op */ };

  /**
   * Stores the full untrimmed text on each edit; trimming happens only at submit.
   */
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    this.codeText.set(s.toString());
  }
}
