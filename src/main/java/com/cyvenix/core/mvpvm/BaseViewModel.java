package com.cyvenix.core.mvpvm;

import android.databinding.ObservableField;
import android.view.View;

/**
 * View model whose screen follows its shared element.
 */
public class BaseViewModel implements ViewModel {
    public final ObservableField<View> sharedElement = new ObservableField<>();
}
