/*
 * Shows a titled dialog with positive and negative choices as an mvpvm dialog fragment that is its
 * own ResultView. Callers create it through dialogBuilder, whose arguments ResultPresenter reads
 * back by key. Confirming sets a true result.
 */
package com.talbetra.switchmateapp.ui.result;

import android.os.Bundle;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogResultBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class ResultDialogFragment extends BaseDialogFragment<ResultPresenter, ResultView, ResultViewModel, DialogResultBinding, ResultComponent> implements ResultView {

  @Override protected ResultView getMvpView() {
    return getSelf();
  }

  /**
   * setStyle is applied in onCreate because DialogFragment reads the style when it creates its
   * dialog, which happens later.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
  }

  @Override protected ResultComponent buildComponent(ApplicationComponent applicationComponent) {
    return DaggerResultComponent.builder().contextModule(new ContextModule(getContext()))
        .appComponent((AppComponent) applicationComponent)
        .build();
  }

  public void setViewModel(ResultViewModel viewModel) {
    super.setViewModel(viewModel);
    binding.setViewModel(viewModel);
  }

  @Override protected int getLayoutResource() {
    return R.layout.dialog_result;
  }

  /**
   * Keys must match the keys that ResultPresenter.setIntentExtras reads. The parameters put
   * negative before positive, unlike ResultArgs, but the keys sort that out. For example,
   * dialogBuilder(t, x, "r", "No", "Yes") stores positive "Yes" and negative "No", and ResultArgs
   * is then built as (t, x, "r", "Yes", "No").
   */
  public static ScreenRouterManager.DialogBuilder dialogBuilder(int title, int text,
      String result, String negative, String positive) {
    ScreenRouterManager.DialogBuilder builder = new ScreenRouterManager.DialogBuilder(new ResultDialogFragment());
    builder.putArg("text", text);
    builder.putArg("title", title);
    builder.putArg("result", result);
    builder.putArg("positive", positive);
    builder.putArg("negative", negative);
    return builder;
  }

  /**
   * Protected, so a subclass can return a different ResultView for getMvpView().
   */
  protected ResultView getSelf() {
    return this;
  }

  /**
   * Reached through the view model's onPositive callback; the negative path closes the screen
   * without setting a result.
   */
  @Override public void onConfirm() {
    setResult(true);
  }
}
