/*
 * View contract for the result dialog, adding a confirm action to the mvpvm view.
 */
package com.talbetra.switchmateapp.ui.result;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface ResultView extends MvpVmView<ResultViewModel> {

  void onConfirm();
}
