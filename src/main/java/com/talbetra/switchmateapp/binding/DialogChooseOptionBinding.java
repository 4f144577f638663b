/*
 * Abstract data-binding base for the option-choosing dialog. It holds the OptionViewModel that the
 * concrete binding reads when its button is clicked, and it passes the binding component, root
 * view and observed-field count to ViewDataBinding.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.talbetra.switchmateapp.ui.setting.dialog.option.OptionViewModel;

public abstract class DialogChooseOptionBinding extends ViewDataBinding {
    protected OptionViewModel viewModel;

    protected DialogChooseOptionBinding(Object bindingComponent, final View root, int localFieldCount, RecyclerView optionList) {
        super(bindingComponent, root, localFieldCount);
    }

}
