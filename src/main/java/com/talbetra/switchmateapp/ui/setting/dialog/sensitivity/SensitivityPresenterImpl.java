/*
 * Connects the view model's close and confirm actions to the view when the presenter is built.
 */
package com.talbetra.switchmateapp.ui.setting.dialog.sensitivity;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;

@UIScope
public class SensitivityPresenterImpl extends BasePresenter<SensitivityView, SensitivityViewModel> implements SensitivityPresenter {
    public SensitivityPresenterImpl(SensitivityViewModel model) {
      super(model);
      model.closeAction = () -> getView().closeScreen();
      // The selection is read when confirm fires, so confirming before any choice sends -1.
      model.confirmAction = () -> getView().onResult(model.selectedValue.get());
    }
}
