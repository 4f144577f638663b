/*
 * Abstract base for the code-entry dialog binding: a subclass passes in the mapped EditText and
 * implements setViewModel to store the view model and request a rebind.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;

import com.talbetra.switchmateapp.ui.debug.codeinput.CodeInputViewModel;

/**
 * This binding holds the code EditText; setViewModel supplies the CodeInputViewModel that drives
 * it.
 */
public abstract class DialogCodeInputBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs, and the subclass's click handlers do nothing while it is null.
   */
  protected CodeInputViewModel mViewModel;

  public final EditText editText;

  protected DialogCodeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  public abstract void setViewModel(CodeInputViewModel viewModel);
}
