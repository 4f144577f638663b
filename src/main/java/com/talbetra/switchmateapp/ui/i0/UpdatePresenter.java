/*
 * Turns the view model's confirm and cancel callbacks into a result pair for the view, and copies
 * the dialog arguments into the view model.
 */
package com.talbetra.switchmateapp.ui.i0;

import android.os.Bundle;
import android.util.Pair;

import com.cyvenix.core.mvpvm.BasePresenter;

public class UpdatePresenter extends BasePresenter<UpdateView, UpdateViewModel> implements UpdateMvpPresenter {

  public UpdatePresenter(UpdateViewModel viewModel) {
    super(viewModel);

    // Both callbacks do nothing when no view is attached. The pair's first value is false for
    // confirm and true for cancel, and the second is wifiChecked at the time of the click.
    viewModel.onConfirm = () -> {
      UpdateView view = getView();
      if (view != null)
        view.showResult(new Pair<>(false, viewModel.wifiChecked.get()));
    };
    viewModel.onCancel = () -> {
      UpdateView view = getView();
      if (view != null)
        view.showResult(new Pair<>(true, viewModel.wifiChecked.get()));
    };
  }

  @Override
  public void setIntentExtras(Bundle extras) {
    // The keys must match those written by UpdateDialogFragment.newInstance; a missing boolean key
    // reads as false.
    viewModel.name.set(extras.getString("name"));
    viewModel.forceFlag.set(extras.getBoolean("force"));
    viewModel.wifiArg.set(extras.getBoolean("wifi"));
  }
}
