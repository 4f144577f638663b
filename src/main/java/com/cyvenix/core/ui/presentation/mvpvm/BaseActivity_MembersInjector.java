/*
 * Fills an mvp-VM BaseActivity's injected fields by calling the static helpers of the mvp-level
 * BaseActivity injector. It hands each helper an instance and a provider. The screen router
 * manager is injected first and the presenter second. create is a factory that does the same as
 * the constructor. Its arguments come in the order screen router manager, then presenter, and
 * callers must keep that order.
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

public final class BaseActivity_MembersInjector<
        P extends BasePresenter<V, VM>,
        V extends MvpVmView,
        VM extends ViewModel,
        B extends ViewDataBinding,
        C extends UIComponent>
        implements MembersInjector<BaseActivity<P, V, VM, B, C>> {
  /**
   * Both providers are held as given and are passed straight to the helper methods on every
   * injection.
   */
  private final Provider<ScreenRouterManager> screenRouterManagerProvider;
  private final Provider<P> presenterProvider;

  public BaseActivity_MembersInjector(
      Provider<ScreenRouterManager> screenRouterManagerProvider,
      Provider<P> presenterProvider) {
    this.screenRouterManagerProvider = screenRouterManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <
          P extends BasePresenter<V, VM>,
          V extends MvpVmView,
          VM extends ViewModel,
          B extends ViewDataBinding,
          C extends UIComponent>
      MembersInjector<BaseActivity<P, V, VM, B, C>> create(
          Provider<ScreenRouterManager> screenRouterManagerProvider,
          Provider<P> presenterProvider) {
    return new BaseActivity_MembersInjector<P, V, VM, B, C>(
        screenRouterManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<P, V, VM, B, C> instance) {
    // Rejects null up front, so the helpers never receive a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a resolved value, so the helper decides when to obtain
    // the screen router manager.
    com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector
            .injectScreenRouterManager(instance, screenRouterManagerProvider);
    com.cyvenix.core.ui.presentation.mvp.BaseActivity_MembersInjector.
            injectPresenter(instance, presenterProvider);
  }
}
