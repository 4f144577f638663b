/*
 * Presents the terms screen. It loads the fixed terms page on the first attach and loads it again
 * whenever the terms action fires.
 */
package com.talbetra.switchmateapp.ui.authorization.terms;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;

@UIScope
public class TermsPresenter extends BasePresenter<TermsView, TermsViewModel> implements TermsMvpPresenter {
    public TermsPresenter(TermsViewModel viewModel) {
        super(viewModel);
        viewModel.onTermsClick = () -> getView().loadUrl("https://www.vendor.example/cloud-terms");
        viewModel.onCloseClick = () -> getView().closeScreen();
    }

    @Override
    protected void onAttach(boolean firstAttach) {
        super.onAttach(firstAttach);

        // Later attaches skip the load and leave the web view's current page in place.
        if(firstAttach) {
            getView().loadUrl("https://www.vendor.example/cloud-terms");
        }
    }
}
