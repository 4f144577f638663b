/*
 * Presents the confirmation dialog. It turns the view model's button callbacks into view calls and
 * fills the view model's content from the dialog arguments, which the view's layout then binds.
 */
package com.talbetra.switchmateapp.ui.confirmation;

import android.os.Bundle;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;

@UIScope
public class ConfirmationPresenterImpl extends BasePresenter<ConfirmationView, ConfirmationViewModel> implements ConfirmationPresenter {

    /**
     * Replaces the three no-op callbacks of the view model; each one checks isAttached, so a click
     * after the view detaches does nothing.
     */
    public ConfirmationPresenterImpl(ConfirmationViewModel viewModel) {
        super(viewModel);

        viewModel.onPositive = () -> {
            if (isAttached()) {
                getView().confirm();
            }
        };
        // The neutral button: false as a result that did not fail, unlike onNegative.
        viewModel.onClose = () -> {
            if (isAttached()) {
                getView().neutral();
            }
        };
        viewModel.onNegative = () -> {
            if (isAttached()) {
                getView().decline();
            }
        };
    }

    @Override
    public void setIntentExtras(Bundle bundle) {
        // For example, newDialogWithTextRes stores a resource id here and gets the resource
        // constructor, while newDialog stores -1 plus text and gets the string constructor.
        if (bundle.getInt("text_res") != -1) {
            viewModel.content.set(new ConfirmationViewModel.DialogContent(bundle.getString("title"), bundle.getInt("text_res"), bundle.getString("positive"), bundle.getString("negative"), bundle.getString("neutral")));
        } else {
            viewModel.content.set(new ConfirmationViewModel.DialogContent(bundle.getString("title"), bundle.getString("text"), bundle.getString("positive"), bundle.getString("negative"), bundle.getString("neutral")));
        }
    }

}
