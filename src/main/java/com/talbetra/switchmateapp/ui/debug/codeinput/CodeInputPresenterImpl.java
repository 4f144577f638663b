/*
 * Connects the code input view model's two action slots to the view when the presenter is built.
 */
package com.talbetra.switchmateapp.ui.debug.codeinput;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

@UIScope
public class CodeInputPresenterImpl extends BasePresenter<CodeInputView, CodeInputViewModel> implements CodeInputPresenter {
  public CodeInputPresenterImpl(
      CodeInputViewModel viewModel,
      SwitchmateRepository dataManager,
      RxSchedulers rxSchedulers) {
    super(viewModel);

    // Both lambdas call getView() only when invoked, so a view must be attached by then; submit
    // trims surrounding whitespace from codeText.
    viewModel.submitAction = () -> getView().showCode(viewModel.codeText.get().trim());
    viewModel.closeAction = () -> getView().closeScreen();
  }
}
