/*
 * Links the dialog view model's actions to its view: closing calls closeScreen, and dismissing
 * turns the chosen errorCode into a result code for showErrorCode.
 */
package com.talbetra.switchmateapp.ui.recoverable.dialog;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;

@UIScope
public class RecoverableDialogPresenter extends BasePresenter<RecoverableMvpView, RecoverableDialogViewModel> implements RecoverableDialogMvpPresenter {

    public RecoverableDialogPresenter(RecoverableDialogViewModel viewModel) {
        super(viewModel);

        viewModel.closeScreenAction = () -> getView().closeScreen();

        // Map the selected option to the result code handed back to the caller
        viewModel.dismissAction = () -> {
            // Options 0 to 4 map to codes 1 to 5, and option 5 maps to 9. The initial -1 or any
            // other value falls to default, so nothing is sent and the dialog stays open. Example:
            // onResultCode(5) stores 5, and this sends 9.
            switch (viewModel.errorCode.get()) {
                case 0:
                    getView().showErrorCode(1);
                    break;
                case 1:
                    getView().showErrorCode(2);
                    break;
                case 2:
                    getView().showErrorCode(3);
                    break;
                case 3:
                    getView().showErrorCode(4);
                    break;
                case 4:
                    getView().showErrorCode(5);
                    break;
                case 5:
                    getView().showErrorCode(9);
                    break;
                default:
                    break;
            }
        };
    }
}
