/*
 * Presenter for the authorization activity. It points the view model's close callback at the view,
 * and on the first attach it asks the router to open the login fragment.
 */
package com.talbetra.switchmateapp.ui.authorization;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.ui.authorization.screen.LoginFragment;

@UIScope
public class AuthorizationPresenter
    extends BasePresenter<AuthorizationView, AuthorizationViewModel>
    implements AuthorizationPresenterContract {

  private ScreenRouterManager router;

  public AuthorizationPresenter(AuthorizationViewModel viewModel, ScreenRouterManager router) {
    super(viewModel);
    this.router = router;
    viewModel.onClose = () -> getView().closeScreen();
  }

  @Override
  protected void onAttach(boolean firstAttach) {
    super.onAttach(firstAttach);
    // Runs only on the first attach, so a later reattach does not push another login fragment onto
    // the back stack.
    if (firstAttach) {
      router.openScreen(LoginFragment.newFragmentBuilder());
    }
  }
}
