/*
 * Connects the help view model's three click callbacks to actions. Those actions are closing the
 * view, opening the recoverable screen through the router, and launching an ACTION_VIEW intent
 * through the router.
 */
package com.talbetra.switchmateapp.ui.help;

import android.content.Intent;
import android.net.Uri;

import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.ui.recoverable.RecoverableActivity;

import timber.log.Timber;

@UIScope
public class HelpPresenter extends BasePresenter<HelpView, HelpViewModel>
    implements HelpMvpPresenter {

  /**
   * All wiring happens once here; the lambdas capture the router, while the view is looked up
   * through getView() each time a callback runs.
   */
  public HelpPresenter(HelpViewModel viewModel, ScreenRouterManager manager) {
    super(viewModel);
    viewModel.onClose = () -> getView().closeScreen();

    viewModel.onOpenRecoverable = () -> manager.openScreen(RecoverableActivity.createBuilder());

    // Each click opens a new subscription that is not kept. The result is ignored and errors go to
    // Timber::i.
    viewModel.onOpenWebsite = () ->
        manager.openScreenWithResult(new Intent(Intent.ACTION_VIEW).setData(Uri.
            parse("http://www.lightcontrol.example")))
            .subscribe(aBoolean -> {
            }, Timber::i);
  }
}
