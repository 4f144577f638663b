/*
 * Wires four click targets of an add-device layout to the four callbacks of an AddDeviceActions
 * view model. The public constructor maps the root into 11 view slots. The private one casts them,
 * clears the tags on slots 0 through 4 and builds four ClickListeners with codes 1 to 4. Its final
 * invalidateAll makes the first executeBindings attach those listeners. Each click comes back into
 * onItemClick, which reads viewModel only when the click fires and skips a null model or a null
 * callback.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.adddevice.callbacks.AddDeviceActions;

/**
 * Binds the toolbar click targets to AddDeviceActions. It observes no fields, and in this class
 * only invalidateAll sets a dirty bit (0x2).
 */
public class FragmentAdddeviceNotVisibleBindingImpl extends FragmentAdddeviceNotVisibleBinding
				implements ClickListener.ClickHandler {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views found by id fill bindings slots 5-10 of 11. Slots 0-4 come from binding tags in the
	 * layout.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.my_toolbar, 5);
		sViewsWithIds.put(R.id.tb_back_image, 6);
		sViewsWithIds.put(R.id.tb_back_text, 7);
		sViewsWithIds.put(R.id.tb_app_bar_title, 8);
		sViewsWithIds.put(R.id.info1, 9);
		sViewsWithIds.put(R.id.power_receptacle_image, 10);
	}
	public FragmentAdddeviceNotVisibleBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 11 slots hold indexes 0 through 10, and 10 is the highest value put in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	private FragmentAdddeviceNotVisibleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero observed fields, which is why onFieldChange always returns false.
		super(bindingComponent, root, 0 ,
			(TextView) bindings[9]
			, (RelativeLayout) bindings[5]
			, (ImageView) bindings[10]
			, (LinearLayout) bindings[3]
			, (TextView) bindings[8]
			, (RelativeLayout) bindings[1]
			, (ImageView) bindings[6]
			, (TextView) bindings[7]
			, (LinearLayout) bindings[4]
			);
		// Slots 0 and 2 have no field in the base, so this class keeps its own references. Of the
		// two, only slot 2 later gets a listener.
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView2 = (ImageView) bindings[2];
		this.mboundView2.setTag(null);
		// The base stored its containerLayout argument, bindings[1], in headerLayout, so these
		// three lines clear the tags of slots 1, 3 and 4.
		this.listContainer.setTag(null);
		this.headerLayout.setTag(null);
		this.footerLayout.setTag(null);
		setRootTag(root);
		// listeners
		mCallback23 = new ClickListener(this, 4);
		mCallback20 = new ClickListener(this, 2);
		mCallback21 = new ClickListener(this, 3);
		mCallback18 = new ClickListener(this, 1);
		// This must follow the listener assignments, because the bind it requests attaches them.
		invalidateAll();
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Reading and clearing together means an invalidateAll that arrives during binding is kept
		// for the next pass, not lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		// Listeners attach on each full invalidation. They read viewModel at click time, so
		// replacing it needs no rebind.
		if ((dirtyFlags & 0x2L) != 0) {
			// Code pairs that the switch in onItemClick must match: mboundView2 is 2
			// (onQuaternaryAction), listContainer is 3 (onTertiaryAction), headerLayout is 1
			// (onPrimaryAction) and footerLayout is 4 (onSecondaryAction).
			this.mboundView2.setOnClickListener(mCallback20);
			this.listContainer.setOnClickListener(mCallback21);
			this.headerLayout.setOnClickListener(mCallback18);
			this.footerLayout.setOnClickListener(mCallback23);
		}
	}

	// bound data
	private long mDirtyFlags = -1;
	private final LinearLayout mboundView0;
	private final ImageView mboundView2;
	private final View.OnClickListener mCallback23;
	private final View.OnClickListener mCallback20;
	private final View.OnClickListener mCallback21;
	private final View.OnClickListener mCallback18;
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variable id is accepted, so viewModel cannot be set through this generic entry point.
		return false;
	}

@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This assigns rather than ORs, and 0x2 is the only bit executeBindings tests.
				mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// This is true from construction until the first executeBindings clears the flags.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onItemClick(int id, View callbackArg_0) {
		// localize variables for thread safety
		AddDeviceActions viewModel = this.viewModel;

		// This class never assigns viewModel. While it is null, each case skips its callback, and
		// an id outside 1 to 4 matches no case.
		switch(id) {
			case 1: {
				if (viewModel != null) {
					Functions.Function0 viewModelOnPrimaryAction = viewModel.onPrimaryAction;
					if (viewModelOnPrimaryAction != null) {
						viewModelOnPrimaryAction.invoke();
					}
				}
				break;
			}
			case 2: {
				if (viewModel != null) {
					Functions.Function0 viewModelOnQuaternaryAction = viewModel.onQuaternaryAction;
					if (viewModelOnQuaternaryAction != null) {
						viewModelOnQuaternaryAction.invoke();
					}
				}
				break;
			}
			case 3: {
				if (viewModel != null) {
					Functions.Function0 viewModelOnTertiaryAction = viewModel.onTertiaryAction;
					if (viewModelOnTertiaryAction != null) {
						viewModelOnTertiaryAction.invoke();
					}
				}
				break;
			}
			case 4: {
				if (viewModel != null) {
					Functions.Function0 viewModelOnSecondaryAction = viewModel.onSecondaryAction;
					if (viewModelOnSecondaryAction != null) {
						viewModelOnSecondaryAction.invoke();
					}
				}
				break;
			}
		}
	}
}
