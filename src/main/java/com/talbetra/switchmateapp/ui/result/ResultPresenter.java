/*
 * Wires the result dialog's positive and negative callbacks to the view and copies the dialog
 * arguments from a Bundle into the view model's observable args.
 */
package com.talbetra.switchmateapp.ui.result;

import android.os.Bundle;

import com.cyvenix.core.mvpvm.BasePresenter;

public class ResultPresenter extends BasePresenter<ResultView, ResultViewModel>
    implements ResultMvpPresenter {

  public ResultPresenter(ResultViewModel viewModel) {
    super(viewModel);
    viewModel.onPositive = () -> getView().onConfirm();
    viewModel.onNegative = () -> getView().closeScreen();
  }

  /**
   * Missing keys fall back to Bundle defaults: 0 for title and text, and null for the strings.
   */
  @Override public void setIntentExtras(Bundle args) {
    viewModel.args.set(new ResultViewModel.ResultArgs(
        args.getInt("title"),
        args.getInt("text"),
        args.getString("result"),
        args.getString("positive"),
        args.getString("negative")
    ));
  }
}
