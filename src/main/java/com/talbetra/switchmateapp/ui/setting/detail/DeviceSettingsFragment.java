/*
 * Abstract base for device settings fragments that ties a presenter, view, view model, binding and
 * UI component together; onCloseRequested hands closing to the view model's back handler, which
 * the presenter fills in.
 */
package com.talbetra.switchmateapp.ui.setting.detail;

import android.databinding.ViewDataBinding;

import com.cyvenix.core.di.component.mvpvm.UIComponent;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.mvpvm.MvpVmView;
import com.cyvenix.core.ui.presentation.mvpvm.BaseFragment;

public abstract class DeviceSettingsFragment<P extends BasePresenter<V, VM>, V extends MvpVmView, VM extends DeviceSettingsViewModel, B extends ViewDataBinding, C extends UIComponent> extends BaseFragment<P, V, VM, B, C> {

    public void onCloseRequested() {
        viewModel.onBackClicked.invoke();
    }
}
