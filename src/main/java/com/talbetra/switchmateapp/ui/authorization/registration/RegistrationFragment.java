/*
 * Hosts the registration screen. It inflates the registration layout, builds its
 * RegistrationComponent from the application component, and acts as the RegistrationView that the
 * presenter drives. When the view model arrives, it is bound to the layout and the terms checkbox
 * is wired to update the view model and re-evaluate the submit button. The keyboard is hidden
 * before the screen closes.
 */
package com.talbetra.switchmateapp.ui.authorization.registration;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationRegistrationBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

/**
 * Registration screen. The layout binding is treated as FragmentAuthorizationRegistrationBinding throughout.
 */
public class RegistrationFragment extends BaseFragment<RegistrationPresenter, RegistrationView, RegistrationViewModel, FragmentAuthorizationRegistrationBinding, RegistrationComponent> implements RegistrationView {

    /**
     * Wraps a fresh fragment, so navigation goes through the router's builder rather than direct
     * construction.
     */
    public static ScreenRouterManager.FragmentBuilder builder() {
        return new ScreenRouterManager.FragmentBuilder(new RegistrationFragment());
    }

    protected RegistrationView getRegistrationView() {
        return this;
    }

    @Override
    protected RegistrationView getMvpView() {
        return getRegistrationView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_authorization_registration;
    }

    /**
     * The listener writes termsAccepted before it calls updateSubmitButton, so the presenter
     * evaluates the new checkbox state.
     */
    public void setViewModel(RegistrationViewModel viewModel) {
        super.setViewModel(viewModel);
        binding.setViewModel(viewModel);
        binding.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            viewModel.termsAccepted.set(isChecked);
            getPresenter().updateSubmitButton();
        });
    }

    @Override
    protected RegistrationComponent buildComponent(ApplicationComponent parentComponent) {
        // The parent must be an AppComponent; any other ApplicationComponent makes the cast throw
        // ClassCastException.
        return DaggerRegistrationComponent.builder().setModule(new ContextModule(getContext())).setComponent((AppComponent) parentComponent).build();
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void closeScreen() {
        // Keyboard dismissal runs before the base class closes the screen.
        hideKeyboard();
        super.closeScreen();
    }
}
