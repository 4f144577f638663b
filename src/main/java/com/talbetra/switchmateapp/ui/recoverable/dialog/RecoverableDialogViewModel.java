/*
 * Dialog state: errorCode starts at -1, and onResultCode stores the chosen code and then calls
 * dismissAction, which stays a no-op until RecoverableDialogPresenter replaces it.
 */
package com.talbetra.switchmateapp.ui.recoverable.dialog;

import android.databinding.ObservableInt;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class RecoverableDialogViewModel implements ViewModel {

    public ObservableInt errorCode = new ObservableInt(-1);

    public Functions.Function0 closeScreenAction = () -> {};
    public Functions.Function0 dismissAction = () -> {};

    public Functions.Function1<Integer> onResultCode = code -> {
        errorCode.set(code.intValue());
        dismissAction.invoke();
    };
}
