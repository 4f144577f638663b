/*
 * Creates a new CodeInputViewModel on each get(); create() always returns the same stateless
 * factory, so only the view models differ.
 */
package com.talbetra.switchmateapp.ui.debug.codeinput;

import dagger.internal.Factory;

public final class CodeInputViewModelFactory implements Factory<CodeInputViewModel> {
  private static final CodeInputViewModelFactory INSTANCE = new CodeInputViewModelFactory();

  @Override
  public CodeInputViewModel get() {
    return new CodeInputViewModel();
  }

  public static Factory<CodeInputViewModel> create() {
    return INSTANCE;
  }
}
