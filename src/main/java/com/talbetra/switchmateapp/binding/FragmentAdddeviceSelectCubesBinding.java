/*
 * Abstract data binding that keeps only the RecyclerView of its layout as a public field and holds
 * a protected LinkCubesViewModel set through setViewModel. FragmentAdddeviceSelectCubesBindingImpl
 * provides the concrete view lookup and bindings.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.doorbell.LinkCubesViewModel;

public abstract class FragmentAdddeviceSelectCubesBinding extends ViewDataBinding {
	
	public final RecyclerView recyclerView;
	protected LinkCubesViewModel viewModel;
	
	/**
	 * localFieldId is forwarded as the parent's local field count; the header views are accepted
	 * but not stored.
	 */
	protected FragmentAdddeviceSelectCubesBinding(Object deps, View root, int localFieldId
			,RecyclerView recyclerView
			,RelativeLayout headerContainer
			,ImageView headerPicture
			,TextView headerText
			,TextView headerSkip
			,TextView headerSkipFade
	) {
		super(deps, root, localFieldId);
		this.recyclerView = recyclerView;
	}
	
	public abstract void setViewModel(LinkCubesViewModel vm);
}
