/*
 * Identity function over Booleans, shared as one instance, used as the key selector for
 * distinctUntilChanged.
 */
package com.talbetra.switchmateapp.ui.cube.o;

import rx.functions.Func1;

public final class BooleanIdentityFunc implements Func1<Boolean, Boolean> {
  public static final BooleanIdentityFunc INSTANCE = new BooleanIdentityFunc();

  private BooleanIdentityFunc() {}

  @Override
  public final Boolean call(final Boolean t) {
    return t;
  }
}
