/*
 * Hosts the forgot-password screen as an MVP-VM fragment. It supplies its layout, builds its
 * component from the application component, and serves as the presenter's view. It also hands the
 * view model to the data binding. Closing the screen hides the soft keyboard before the base close
 * runs.
 */
package com.talbetra.switchmateapp.ui.authorization.forgotpassword;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationForgotPasswordBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class ForgotPasswordFragment
        extends BaseFragment<ForgotPasswordPresenterImpl, ForgotPasswordView, ForgotPasswordViewModel, FragmentAuthorizationForgotPasswordBinding, ForgotPasswordComponent>
        implements ForgotPasswordView {

    /**
     * Wraps a new fragment instance in the router's builder, so callers open this screen through
     * the router rather than constructing it themselves.
     */
    public static ScreenRouterManager.FragmentBuilder newBuilder() {
        return new ScreenRouterManager.FragmentBuilder(new ForgotPasswordFragment());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_authorization_forgot_password;
    }

    @Override
    protected ForgotPasswordComponent buildComponent(ApplicationComponent applicationComponent) {
        return DaggerForgotPasswordComponent.builder()
                .viewContextModule(new ContextModule(getContext()))
                .appComponent((AppComponent) applicationComponent)
                .build();
    }

    @Override
    protected ForgotPasswordView getMvpView() {
        return asMvpView();
    }

    protected ForgotPasswordView asMvpView() {
        return this;
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The window token comes from whichever view in the activity has focus; with no focused
        // view, nothing is hidden.
        View currentFocusView = getActivity().getCurrentFocus();
        if (currentFocusView != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
        }
    }

    @Override
    public void closeScreen() {
        // Hiding runs first so the focused view and its window token are still available before
        // the base class closes the screen.
        hideKeyboard();
        super.closeScreen();
    }

    @Override
    public void setViewModel(ForgotPasswordViewModel viewModel) {
        // The base class stores the view model first, then the binding receives it so layout
        // expressions can read its fields and callbacks.
        super.setViewModel(viewModel);
        binding.setViewModel(viewModel);
    }
}
