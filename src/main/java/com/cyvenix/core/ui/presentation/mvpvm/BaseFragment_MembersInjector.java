/*
 * Fills an mvp-VM BaseFragment's presenter by passing the presenter provider to the mvp-level
 * BaseFragment injector helper. This is the only field it injects. create and the constructor both
 * take just that one provider. A null instance is rejected with NullPointerException before
 * anything is injected.
 */
package com.cyvenix.core.ui.presentation.mvpvm;

import android.databinding.ViewDataBinding;

import dagger.MembersInjector;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.mvpvm.ViewModel;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<
        P extends BasePresenter<V, VM>,
        V extends MvpVmView,
        VM extends ViewModel,
        B extends ViewDataBinding,
        C extends UIComponent>
        implements MembersInjector<BaseFragment<P, V, VM, B, C>> {
  /**
   * Kept as given and passed through on each injection call.
   */
  private final Provider<P> presenterProvider;

  public BaseFragment_MembersInjector(
      Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <
          P extends BasePresenter<V, VM>,
          V extends MvpVmView,
          VM extends ViewModel,
          B extends ViewDataBinding,
          C extends UIComponent>
      MembersInjector<BaseFragment<P, V, VM, B, C>> create(
          Provider<P> presenterProvider) {
    return new BaseFragment_MembersInjector<P, V, VM, B, C>(
        presenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<P, V, VM, B, C> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider, not a resolved presenter, goes to the helper.
    com.cyvenix.core.ui.presentation.mvp.BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
