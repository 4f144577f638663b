/*
 * Hosts the verify screen as a data-bound fragment that serves as VerifyView for VerifyPresenter.
 * It closes itself with the soft keyboard hidden and, on success, finishes its activity with
 * RESULT_OK. The static builder packs the account and password as arguments under the keys the
 * presenter later reads. buildComponent assembles the dependency graph from the app component plus
 * a context module.
 */
package com.talbetra.switchmateapp.ui.authorization.di;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationVerifyBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class VerifyFragment extends BaseFragment<VerifyPresenter, VerifyView, VerifyViewModel, FragmentAuthorizationVerifyBinding, AuthorizationComponent> implements VerifyView {

    /**
     * Returns a builder rather than a fragment so the router can open the screen. The keys
     * "account" and "password" are the same ones VerifyPresenter.setIntentExtras reads.
     */
    public static ScreenRouterManager.FragmentBuilder builder(String account, String password) {
        ScreenRouterManager.FragmentBuilder builder = new ScreenRouterManager.FragmentBuilder(new VerifyFragment());
        builder.putArg("account", account);
        builder.putArg("password", password);
        return builder;
    }

    @Override
    public void hideKeyboard() {
        // Hides the keyboard through the focused view's window token. With no focused view there
        // is no token, so nothing is done.
        InputMethodManager inputManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void closeScreen() {
        hideKeyboard();
        super.closeScreen();
    }

    @Override
    public void finishWithSuccess() {
        hideKeyboard();
        // The result is set before finish so the launching activity receives RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    protected AuthorizationComponent buildComponent(ApplicationComponent applicationComponent) {
        return DaggerAuthorizationComponent.builder()
                .activityModule(new ContextModule(getContext()))
                .appComponent((AppComponent) applicationComponent)
                .build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_authorization_verify;
    }

    @Override
    protected VerifyView getMvpView() {
        return getVerifyView();
    }

    protected VerifyView getVerifyView() {
        return this;
    }

    /**
     * Also hands the view model to the binding, so layout expressions see its fields and click
     * actions.
     */
    public void setViewModel(VerifyViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setViewModel(viewModel);
    }
}
