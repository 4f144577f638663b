/*
 * Bindable state for the verify screen: the typed text, a loading flag, and four click actions
 * that do nothing until the presenter replaces them.
 */
package com.talbetra.switchmateapp.ui.authorization.di;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class VerifyViewModel implements ViewModel {
    public ObservableField<String> account = new ObservableField<>("");
    public ObservableBoolean loading = new ObservableBoolean(false);
    public Functions.Function0 onVerifyClick = ()->{};
    public Functions.Function0 onResendClick = ()->{};
    public Functions.Function0 onCloseClick = ()->{};
    public Functions.Function0 onNextClick = ()->{};

    /**
     * Signature matches a text-change listener. Each change overwrites account with the full
     * current text.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        account.set(s.toString());
    }
}
