/*
 * View contract for the dialog; showErrorCode receives the result code after mapping.
 */
package com.talbetra.switchmateapp.ui.recoverable.dialog;

import com.cyvenix.core.mvpvm.MvpVmView;

public interface RecoverableMvpView extends MvpVmView<RecoverableDialogViewModel> {

    void showErrorCode(int code);
}
