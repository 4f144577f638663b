/*
 * Abstract base for the change-password screen binding: it holds the ChangePasswordViewModel, and
 * subclasses store it in setViewModel and bind it to their views.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.ui.home.changepassword.ChangePasswordViewModel;

public abstract class FragmentHomeChangePassBinding extends ViewDataBinding {
	
	protected ChangePasswordViewModel viewModel;
	
	protected FragmentHomeChangePassBinding(Object deps, View root, int localFieldId
	) {
		super(deps, root, localFieldId);
	}
	
	public abstract void setViewModel(ChangePasswordViewModel vm);
}
