/*
 * Activity that hosts the authorization flow. It builds its component from AppComponent, binds the
 * view model to its layout, and swaps fragments into R.id.container, adding each one to the back
 * stack. Pressing back closes the activity once fewer than two entries are on the stack.
 */
package com.talbetra.switchmateapp.ui.authorization;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseActivity;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.binding.ActivityAuthorizationBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class AuthorizationActivity
    extends BaseActivity<
        AuthorizationPresenter,
        AuthorizationView,
        AuthorizationViewModel,
        ActivityAuthorizationBinding,
        AuthorizationComponent>
    implements AuthorizationView {

  public static ScreenRouterManager.ActivityBuilder newActivityBuilder() {
    return new ScreenRouterManager.ActivityBuilder(AuthorizationActivity.class);
  }

  @Override
  public void setViewModel(AuthorizationViewModel viewModel) {
    super.setViewModel(viewModel);
    binding.setAuthorizationViewModel(viewModel);
  }

  @Override
  public void changeScreen(Fragment fragment) {
    // Each transaction is added to the back stack under the fragment's toString() value.
    beginFragmentTransaction(R.id.container, fragment, ft -> ft.addToBackStack(fragment.toString()));
  }

  @Override
  public void onBackPressed() {
    // Example: with only the first login fragment stacked, the count is 1, so back closes the
    // activity rather than popping that entry.
    if (getSupportFragmentManager().getBackStackEntryCount() < 2) {
      closeScreen();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected AuthorizationComponent buildComponent(ApplicationComponent component) {
    return DaggerAuthorizationComponent.builder()
        .contextModule(new ContextModule(this))
        .appComponent((AppComponent) component)
        .build();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_authorization;
  }

  /**
   * Returns this, since the activity itself implements AuthorizationView.
   */
  @Override
  protected AuthorizationView getMvpView() {
    return this;
  }
}
