/*
 * Fills an mvp-VM BaseDialogFragment's injected fields through the static helpers of the mvp-level
 * dialog fragment injector. The presenter is injected first, then the screen router manager. Both
 * the constructor and create take their providers in that same order, presenter first. This is the
 * reverse of the activity injector, so arguments must be matched by type rather than copied from
 * there.
 */
package com.cyvenix.core.ui.presentation.mvpvm;

import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector<
        P extends BasePresenter<V, VM>,
        V extends MvpVmView,
        VM extends ViewModel,
        B extends ViewDataBinding,
        C extends UIComponent>
        implements MembersInjector<BaseDialogFragment<P, V, VM, B, C>> {
  /**
   * Held unchanged and handed to the presenter helper on every injectMembers call.
   */
  private final Provider<P> presenterProvider;
  private final Provider<ScreenRouterManager> screenRouterManagerProvider;

  public BaseDialogFragment_MembersInjector(
      Provider<P> presenterProvider,
      Provider<ScreenRouterManager> screenRouterManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.screenRouterManagerProvider = screenRouterManagerProvider;
  }

  public static <
          P extends BasePresenter<V, VM>,
          V extends MvpVmView,
          VM extends ViewModel,
          B extends ViewDataBinding,
          C extends UIComponent>
      MembersInjector<BaseDialogFragment<P, V, VM, B, C>> create(
          Provider<P> presenterProvider,
          Provider<ScreenRouterManager> screenRouterManagerProvider) {
    return new BaseDialogFragment_MembersInjector<P, V, VM, B, C>(
        presenterProvider, screenRouterManagerProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment<P, V, VM, B, C> instance) {
    // A null instance fails immediately with NullPointerException, and no field is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider and the instance. Resolving the value is left to that
    // helper.
    com.cyvenix.core.ui.presentation.mvp.
            BaseDialogFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    com.cyvenix.core.ui.presentation.mvp.
            BaseDialogFragment_MembersInjector.injectScreenRouterManager(instance, screenRouterManagerProvider);
  }
}
