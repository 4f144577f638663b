/*
 * Presenter that replaces the view model's no-op callbacks so a click calls confirm or decline on
 * the attached view; getView() is read when a callback fires, not at construction.
 */
package com.talbetra.switchmateapp.ui.adddevice.room.prompt;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;

@UIScope
public class PromptPresenterImpl
    extends BasePresenter<PromptView, PromptViewModel>
    implements PromptPresenter {

  public PromptPresenterImpl(PromptViewModel viewModel) {
    super(viewModel);

    viewModel.onDecline = () -> getView().decline();
    viewModel.onConfirm = () -> getView().confirm();
  }
}
