/*
 * Abstract binding base for one discovery row: it keeps the icon and the two text views as public
 * fields and holds the row item that a subclass's setViewModel fills. In the shown subclass,
 * executeBindings reads that item to fill these views.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryAdapter;
import com.talbetra.switchmateapp.ui.adddevice.discovery.DiscoveryViewModel;

/**
 * Base binding for one discovery step. It takes the per-item DiscoveryItem and the screen-wide
 * DiscoveryViewModel separately, and vContainer is not stored.
 */
public abstract class ItemDeviceDiscoveryBinding extends ViewDataBinding {
	
	public final ImageView iconView;
	public final TextView titleText;
	public final TextView descriptionText;
	protected DiscoveryAdapter.DiscoveryItem stepViewModel;
	
	protected ItemDeviceDiscoveryBinding(Object deps, View root, int localFieldId
			,ImageView iconView
			,FrameLayout vContainer
			,TextView titleText
			,TextView descriptionText
	) {
		super(deps, root, localFieldId);
		this.iconView = iconView;
		this.titleText = titleText;
		this.descriptionText = descriptionText;
	}
	
	public abstract void setViewModel(DiscoveryAdapter.DiscoveryItem vm);
	
	/**
	 * The shown subclass leaves this empty, so the screen model is never stored.
	 */
	public abstract void setFragmentViewModel(DiscoveryViewModel vm);
}
