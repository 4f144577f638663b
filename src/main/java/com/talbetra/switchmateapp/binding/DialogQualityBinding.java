/*
 * Abstract ViewDataBinding base holding the QualityViewModel that subclasses bind, with
 * setViewModel left to them; its constructor passes its arguments straight to the superclass.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.talbetra.switchmateapp.ui.setting.dialog.quality.QualityViewModel;

public abstract class DialogQualityBinding extends ViewDataBinding {
	
	protected QualityViewModel viewModel;
	
	protected DialogQualityBinding(Object deps, View root, int localFieldId
	) {
		super(deps, root, localFieldId);
	}
	
	public abstract void setViewModel(QualityViewModel vm);
}
