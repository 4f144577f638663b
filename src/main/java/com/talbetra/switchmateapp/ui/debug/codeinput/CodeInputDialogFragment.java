/*
 * Shows a title-less, non-cancelable dialog for typing a code and returns the code as the screen
 * result, building its Dagger component from the application component. Once the view model
 * arrives, the dialog binds it, focuses the text field, raises the soft keyboard and lets the IME
 * Done key submit. The presenter's submitAction reaches the same showCode.
 */
package com.talbetra.switchmateapp.ui.debug.codeinput;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.cyvenix.core.di.component.ApplicationComponent;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.ui.presentation.mvpvm.BaseDialogFragment;
import com.talbetra.switchmateapp.AppComponent;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.binding.DialogCodeInputBinding;
import com.talbetra.switchmateapp.ui.ContextModule;

public class CodeInputDialogFragment extends BaseDialogFragment<CodeInputPresenterImpl, CodeInputView, CodeInputViewModel, DialogCodeInputBinding, CodeInputComponent> implements CodeInputView {
  @Override
  protected CodeInputView getMvpView() {
    return getSelfView();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    // Back presses and outside touches cannot dismiss the dialog, so closing is left to showCode
    // or the view model's closeAction.
    setCancelable(false);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.dialog_code_input;
  }

  @Override
  protected CodeInputComponent buildComponent(ApplicationComponent applicationComponent) {
    // AppComponent.class.cast throws ClassCastException if the supplied component is of another
    // type.
    return DaggerCodeInputComponent.builder()
        .module(new ContextModule(getContext()))
        .applicationComponent(AppComponent.class.cast(applicationComponent))
        .build();
  }

  protected CodeInputView getSelfView() {
    return this;
  }

  public static ScreenRouterManager.DialogBuilder newInstance() {
    return new ScreenRouterManager.DialogBuilder(new CodeInputDialogFragment());
  }

  public void setViewModel(CodeInputViewModel viewModel) {
    super.setViewModel(viewModel);
    // Requires the binding to exist already, since it is used straight away.
    binding.setViewModel(viewModel);

    binding.editText.requestFocus();
    binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The IME Done key submits codeText trimmed, the same way the presenter's submitAction
        // does.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          showCode(viewModel.codeText.get().trim());
          // Returning true consumes the action so the editor does no default handling; other
          // actions return false.
          return true;
        }
        return false;
      }
    });
    // Posting defers the keyboard request until the field's queued work runs, after the focus
    // request above.
    binding.editText.post(new Runnable() {
      @Override
      public void run() {
        InputMethodManager imm =
          (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT);
      }
    });
  }

  @Override
  public void showCode(String code) {
    // The result is set before closing so it is in place when the screen goes away.
    setResult(code);
    closeScreen();
  }
}
