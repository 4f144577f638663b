/*
 * Stateless RxJava mapping function, shared through one static instance, that passes each Boolean
 * to CameraPresenter.access$2800 and then returns that Boolean unchanged.
 */
package com.talbetra.switchmateapp.ui.cube.m;

import rx.functions.Func1;

public final class BooleanCallbackFunc implements Func1<Boolean, Boolean> {
  public static final BooleanCallbackFunc instance = new BooleanCallbackFunc();
  
  private BooleanCallbackFunc() {}

  @Override
  public final Boolean call(Boolean aBoolean) {
    CameraPresenter.access$2800(aBoolean);
    return aBoolean;
  }
}
