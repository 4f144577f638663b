/*
 * Abstract binding for the help screen: it hands the binding component, root view and local field
 * count to ViewDataBinding and keeps the passed relative layout as the public root field, while
 * setViewModel is left to subclasses.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.help.HelpViewModel;

public abstract class ActivityHelpBinding extends ViewDataBinding {
	
	public final RelativeLayout root;
	protected HelpViewModel viewModel;
	
	protected ActivityHelpBinding(Object deps, View root, int localFieldId
			, FrameLayout containerLand
			,RelativeLayout rootLayout
			,ImageView helpImage
			,TextView helpText
	) {
		super(deps, root, localFieldId);
		this.root = rootLayout;
	}
	
	public abstract void setViewModel(HelpViewModel vm);
}
