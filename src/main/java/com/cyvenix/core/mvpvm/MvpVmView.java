package com.cyvenix.core.mvpvm;

import com.cyvenix.core.mvp.MvpView;

/**
 * A screen that binds the view model its presenter hands it.
 */
public interface MvpVmView<VM extends ViewModel> extends MvpView {
    void setViewModel(VM viewModel);
}
