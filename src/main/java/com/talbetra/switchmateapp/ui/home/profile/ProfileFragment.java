/*
 * Profile tab fragment that builds its own DaggerProfileComponent from the application component
 * and inflates the profile layout. It binds the view model into that layout and serves as the
 * ProfileView that the presenter notifies after logout.
 */
package com.talbetra.switchmateapp.ui.home.profile;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.FragmentHomeProfileBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.home.HomeActivity;

public class ProfileFragment extends BaseFragment<ProfilePresenter, ProfileView, ProfileViewModel, FragmentHomeProfileBinding, ProfileComponent>
        implements ProfileView {


    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        super.setViewModel(viewModel);
        // Hands the view model to the generated binding so the layout expressions can read it.
        binding.setViewModel(viewModel);
    }

    @Override
    protected ProfileView getMvpView() {
        return this.getProfileView();
    }

    /**
     * Assumes the host activity is a HomeActivity and switches it back to the home content.
     */
    @Override
    public void onLoggedOut() {
        ((HomeActivity) getActivity()).showHome();
    }

    @Override
    protected ProfileComponent buildComponent(ApplicationComponent rootComponent) {
        // rootComponent must be the app's AppComponent, or the cast throws.
        return DaggerProfileComponent.builder()
                .setContextModule(new ContextModule(getContext()))
                .setComponent((AppComponent) rootComponent)
                .build();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_profile;
    }

    protected ProfileView getProfileView() {
        return this;
    }

}
