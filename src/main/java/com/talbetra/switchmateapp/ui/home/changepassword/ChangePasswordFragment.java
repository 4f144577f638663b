/*
 * Hosts the change-password screen as the view the presenter calls back. It inflates the
 * data-bound layout, builds its Dagger component, and binds the view model handed over by the base
 * class into that layout. Closing always hides the soft keyboard first.
 */
package com.talbetra.switchmateapp.ui.home.changepassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentHomeChangePassBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class ChangePasswordFragment extends BaseFragment<ChangePasswordPresenterImpl, ChangePasswordView, ChangePasswordViewModel, FragmentHomeChangePassBinding, ChangePasswordComponent> implements ChangePasswordView {

    /**
     * Wraps a new instance so the screen router can open this screen.
     */
    public static ScreenRouterManager.FragmentBuilder builder() {
        return new ScreenRouterManager.FragmentBuilder(new ChangePasswordFragment());
    }

    @Override
    public void closeScreen() {
        // Hides the keyboard first, then lets the base class close the screen.
        hideKeyboard();
        super.closeScreen();
    }

    @Override
    protected ChangePasswordView getMvpView() {
        return asMvpView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setViewModel(ChangePasswordViewModel viewModel) {
        super.setViewModel(viewModel);
        // Without this the layout's binding expressions would not see the view model or its
        // callbacks.
        binding.setViewModel(viewModel);
    }

    protected ChangePasswordView asMvpView() {
        return this;
    }

    @Override
    protected ChangePasswordComponent buildComponent(ApplicationComponent applicationComponent) {
        // The context module is only null-checked by the generated builder. The app component is
        // required, and the cast throws if the application component is not an AppComponent.
        return DaggerChangePasswordComponent.builder()
                .withModule(new ContextModule(getContext()))
                .withAppComponent((AppComponent) applicationComponent)
                .build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_change_pass;
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();

        // With no focused view there is no window token to close the keyboard from, so nothing
        // happens.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
