/*
 * Hosts the home screen: a bottom navigation bar and one fragment container, driven by
 * HomePresenter through the HomeView methods. Tab taps go to the presenter, which calls back
 * showHome or showProfile. Those methods swap the container fragment through changeScreen and then
 * mark the matching tab as checked. Detail screens are pushed onto the back stack, and root
 * screens clear the stack first.
 */
package com.talbetra.switchmateapp.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseActivity;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.ActivityHomeBinding;
import com.talbetra.switchmateapp.ui.ContextModule;
import com.talbetra.switchmateapp.ui.home.changepassword.ChangePasswordFragment;
import com.talbetra.switchmateapp.ui.home.devicetoggle.ToggleFragment;
import com.talbetra.switchmateapp.ui.home.deviceedit.DeviceEditFragment;
import com.talbetra.switchmateapp.ui.home.profile.ProfileFragment;
import com.talbetra.switchmateapp.ui.setting.receptacle.alexa.AlexaSetupFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class HomeActivity extends BaseActivity<HomePresenter, HomeView, HomeViewModel, ActivityHomeBinding, HomeComponent>
        implements HomeView {

    /**
     * Created once per activity and reused, so changeScreen's class check skips reloading the tab
     * that is already shown.
     */
    private ToggleFragment homeFragment=new ToggleFragment();
    private ProfileFragment profileFragment= new ProfileFragment();

    public static ScreenRouterManager.ActivityBuilder createBuilder() {
        return new ScreenRouterManager.ActivityBuilder(HomeActivity.class);
    }

    @Override
    protected HomeView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    @Override
    protected HomeComponent buildComponent(ApplicationComponent component) {
        // The application component must be an AppComponent, otherwise the cast throws
        // ClassCastException.
        return DaggerHomeComponent.builder().setActivityModule(new ContextModule(this)).setComponent((AppComponent) component).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        super.setViewModel(viewModel);
        // The listener is installed only while the binding has no view model yet; setting the view
        // model at the end makes later calls skip this block.
        if (binding.getViewModel() == null) {
            binding.navigationView.setOnNavigationItemSelectedListener(menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        getPresenter().onHomeClick();
                        return true;
                    case R.id.profile:
                        getPresenter().onProfileClick();
                        return true;
                    // The add item opens the add-device flow through the presenter and returns
                    // false, so it does not stay as the selected tab.
                    case R.id.add:
                        getPresenter().isLocationPermissionMissing();
                        return false;
                }

                return true;
            });
            binding.navigationView.setSelectedItemId(R.id.home);
            binding.setViewModel(viewModel);
        }
    }

    @Override
    public void changeScreen(Fragment fragment) {
        Fragment f=getSupportFragmentManager().findFragmentById(R.id.container);
        // Classes are compared, not instances: asking for a fragment of the type already in the
        // container does nothing, for example tapping home while home is shown.
        if (f!=null && f.getClass().equals(fragment.getClass()))
            return;
        
        // These detail screens are added to the back stack under their toString() name, so back
        // returns to the previous screen.
        if (fragment instanceof DeviceEditFragment || fragment instanceof ChangePasswordFragment || fragment instanceof AlexaSetupFragment) {
            beginFragmentTransaction(R.id.container, fragment, transaction -> {
                transaction.addToBackStack(fragment.toString());
            });
        } else {
            // Root screens replace the whole back stack
            while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            beginFragmentTransaction(R.id.container, fragment);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showHome() {
        changeScreen(homeFragment);
        // After 100 ms, on the main thread, the home tab is marked as checked, which also covers
        // switches started by the presenter rather than by a tab tap.
        Observable.timer(100,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(e->{
            binding.navigationView.getMenu().findItem(R.id.home).setChecked(true);
        });
    }

    @Override
    public void showProfile() {
        changeScreen(profileFragment);
        Observable.timer(100,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(e->{
            binding.navigationView.getMenu().findItem(R.id.profile).setChecked(true);
        });
    }
}
