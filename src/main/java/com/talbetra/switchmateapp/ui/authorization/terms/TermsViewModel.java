/*
 * Bindable terms-screen state: a loading flag driven by the web view, and two click actions that
 * do nothing until TermsPresenter replaces them.
 */
package com.talbetra.switchmateapp.ui.authorization.terms;

import android.databinding.ObservableBoolean;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;

public class TermsViewModel implements ViewModel {
    public ObservableBoolean loading = new ObservableBoolean(false);
    public Functions.Function0 onTermsClick = ()->{};
    public Functions.Function0 onCloseClick = ()->{};
}
