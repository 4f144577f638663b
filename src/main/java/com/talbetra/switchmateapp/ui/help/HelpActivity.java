/*
 * Hosts the help screen as an mvpvm activity that serves as its own HelpView. It builds its
 * HelpComponent from the application component, binds the supplied HelpViewModel into the layout,
 * and swaps fragments into its container on request.
 */
package com.talbetra.switchmateapp.ui.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseActivity;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.ActivityHelpBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class HelpActivity extends BaseActivity<HelpPresenter, HelpView, HelpViewModel, ActivityHelpBinding, HelpComponent>
    implements HelpView {

  @Override protected int getLayoutResource() {
    return R.layout.activity_help;
  }

  /**
   * Passes the model to the base class and also into the data binding, which is how the layout
   * reaches it.
   */
  @Override public void setViewModel(HelpViewModel viewModel) {
    super.setViewModel(viewModel);
    binding.setViewModel(viewModel);
  }

  /**
   * The cast requires the running application component to be an AppComponent; any other
   * implementation throws ClassCastException here.
   */
  @Override protected HelpComponent buildComponent(final ApplicationComponent applicationComponent) {
    return DaggerHelpComponent.builder()
        .contextModule(new ContextModule(this))
        .appComponent((AppComponent) applicationComponent)
        .build();
  }

  /**
   * Gives the router a way to open this activity, the same way HelpPresenter opens
   * RecoverableActivity through its createBuilder().
   */
  public static ScreenRouterManager.ActivityBuilder createBuilder() {
    return new ScreenRouterManager.ActivityBuilder(HelpActivity.class);
  }

  @Override protected HelpView getMvpView() {
    return this;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * The callback puts each swap on the back stack under the fragment's toString(), so Back returns
   * to the previous content.
   */
  @Override public void changeScreen(Fragment fragment) {
    beginFragmentTransaction(R.id.container, fragment, ft -> ft.addToBackStack(fragment.toString()));
  }
}
