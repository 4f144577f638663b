/*
 * Hosts the change-password screen as an MVPVM fragment that is also its own view. It builds its
 * component from the app component, binds the presenter's view model to the layout, and hides the
 * keyboard or closes the screen when the presenter asks.
 */
package com.talbetra.switchmateapp.ui.authorization.changepassword;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentAuthorizationChangePasswordBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class ChangePasswordFragment
        extends BaseFragment<ChangePasswordPresenterImpl,
        ChangePasswordView, ChangePasswordViewModel, FragmentAuthorizationChangePasswordBinding, ChangePasswordComponent>
        implements ChangePasswordView {

    /**
     * Puts the email under key_email, the key that ChangePasswordPresenterImpl.setIntentExtras
     * reads back.
     */
    public static ScreenRouterManager.FragmentBuilder newInstance(String email) {
        ScreenRouterManager.FragmentBuilder builder = new ScreenRouterManager.FragmentBuilder(new ChangePasswordFragment());
        builder.putArg("key_email", email);
        return builder;
    }

    @Override
    public void setViewModel(ChangePasswordViewModel viewModel) {
        super.setViewModel(viewModel);
        // Without this the layout would not see the view model's fields or reach its click
        // callbacks.
        binding.setViewModel(viewModel);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focussedView = getActivity().getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        if (focussedView != null) {
            imm.hideSoftInputFromWindow(focussedView.getWindowToken(), 0);
        }
    }

    @Override
    public void closeScreen() {
        hideKeyboard();
        super.closeScreen();
    }

    @Override
    protected ChangePasswordView getMvpView() {
        return this;
    }

    @Override
    public void onPasswordChanged() {
        hideKeyboard();
        // Finishes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_authorization_change_password;
    }

    @Override
    protected ChangePasswordComponent buildComponent(ApplicationComponent appComponent) {
        // The cast to AppComponent throws ClassCastException if the application's component is of
        // another type.
        return ChangePasswordComponentImpl.builder()
                .setModule(new ContextModule(getContext()))
                .setAppComponent((AppComponent) appComponent)
                .build();
    }
}
