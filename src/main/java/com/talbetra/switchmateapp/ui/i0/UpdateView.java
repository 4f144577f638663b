/*
 * View contract for the update dialog; it receives the result pair that ends the dialog.
 */
package com.talbetra.switchmateapp.ui.i0;

import android.util.Pair;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface UpdateView extends MvpVmView<UpdateViewModel> {

  void showResult(Pair<Boolean, Boolean> result);
}
