/*
 * Abstract data-binding base for an option row, holding the Option shown and the OptionViewModel
 * that receives the row's click.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.model.camera.Option;
import com.talbetra.switchmateapp.ui.setting.dialog.option.OptionViewModel;

public abstract class ItemOptionBinding extends ViewDataBinding {
    protected Option option;
    protected OptionViewModel viewModel;

    protected ItemOptionBinding(Object component, View view, int category) {
        super(component, view, category);
    }
}
