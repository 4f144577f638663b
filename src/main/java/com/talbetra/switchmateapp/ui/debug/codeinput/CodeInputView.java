/*
 * View contract; showCode receives the submitted code from the presenter or dialog.
 */
package com.talbetra.switchmateapp.ui.debug.codeinput;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface CodeInputView extends MvpVmView<CodeInputViewModel> {
  void showCode(String code);
}
