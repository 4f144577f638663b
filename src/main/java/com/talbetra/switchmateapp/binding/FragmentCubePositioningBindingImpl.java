/*
 * Binds a PositioningViewModel to a cube positioning screen: one text view is shown only while
 * motionEnabled is true, the player container only while loading is true, and taps on another text
 * view run the model's closeScreen callback. Observable changes and setModel set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the lock and
 * updates only the views whose mask matches.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.velravik.player.SPlayer;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.cube.o.PositioningViewModel;

public class FragmentCubePositioningBindingImpl extends FragmentCubePositioningBinding
				implements ClickListener.ClickHandler {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views looked up by id rather than by binding tag fill slots 4 to 7; slots 0 to 3 hold the
	 * tagged, bound views, so mapBindings needs 8 slots.
	 */
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tb_back_button, 4);
		sViewsWithIds.put(R.id.tb_back_image, 5);
		sViewsWithIds.put(R.id.tb_back_text, 6);
		sViewsWithIds.put(R.id.splayer, 7);
	}
	public FragmentCubePositioningBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
	private FragmentCubePositioningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 2 observable slots: 0 for motionEnabled and 1 for loading, matching updateRegistration
		// and onFieldChange.
		super(bindingComponent, root, 2
			, (SPlayer) bindings[7] 
			, (RelativeLayout) bindings[4] 
			, (ImageView) bindings[5] 
			, (TextView) bindings[6] 
			);
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (TextView) bindings[2];
		this.mboundView2.setTag(null);
		this.splayerContainer = (FrameLayout) bindings[3];
		this.splayerContainer.setTag(null);
		setRootTag(root);
		// listeners
		mCallback30 = new ClickListener(this, 1);
		invalidateAll();
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Taking and clearing the bits under the lock lets changes that arrive mid-pass set fresh
		// bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		PositioningViewModel viewModel = this.model;
		int viewModelLoadingGetViewVISIBLEViewGONE = 0;
		int viewModelMotionEnabledGetViewVISIBLEViewGONE = 0;
		// Bits: 0x1 motionEnabled, 0x2 loading, 0x4 new model, 0x8 full refresh; 0xd and 0xe
		// gather each view's inputs. Example: a loading change leaves flags 0x2, which matches 0xe
		// but not 0xd, so only splayerContainer is updated.
		if ((dirtyFlags & 0xfL) != 0) {
			if ((dirtyFlags & 0xdL) != 0) {
				ObservableBoolean viewModelMotionEnabled = null;
				if (viewModel != null) {
					// read viewModel.motionEnabled
					viewModelMotionEnabled = viewModel.motionEnabled;
				}
				// Re-registering slot 0 on each read keeps the listener on the current model's
				// field after setModel; with no model the view is set GONE.
				updateRegistration(0, viewModelMotionEnabled);

				boolean viewModelMotionEnabledGet = false;
				if (viewModelMotionEnabled != null) {
					// read viewModel.motionEnabled.get()
					viewModelMotionEnabledGet = viewModelMotionEnabled.get();
				}
				if((dirtyFlags & 0xdL) != 0) {
					if(viewModelMotionEnabledGet) {
								dirtyFlags |= 0x20L;
					}
					else {
								dirtyFlags |= 0x10L;
					}
				}

					// read viewModel.motionEnabled.get() ? View.VISIBLE : View.GONE
					viewModelMotionEnabledGetViewVISIBLEViewGONE = ((viewModelMotionEnabledGet) ? (View.VISIBLE) : (View.GONE));
			}
			if ((dirtyFlags & 0xeL) != 0) {
				ObservableBoolean viewModelLoading = null;
				if (viewModel != null) {
					// read viewModel.loading
					viewModelLoading = viewModel.loading;
				}
				updateRegistration(1, viewModelLoading);

				boolean viewModelLoadingGet = false;
				if (viewModelLoading != null) {
					// read viewModel.loading.get()
					viewModelLoadingGet = viewModelLoading.get();
				}
				if((dirtyFlags & 0xeL) != 0) {
					if(viewModelLoadingGet) {
								dirtyFlags |= 0x80L;
					}
					else {
								dirtyFlags |= 0x40L;
					}
				}

					// read viewModel.loading.get() ? View.VISIBLE : View.GONE
					viewModelLoadingGetViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (View.VISIBLE) : (View.GONE));
			}
		}
		// Only a full refresh (0x8) attaches the listener; it reads this.model at click time, so
		// setModel needs no rewiring.
		if ((dirtyFlags & 0x8L) != 0) {
			this.mboundView1.setOnClickListener(mCallback30);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			this.mboundView2.setVisibility(viewModelMotionEnabledGetViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0xeL) != 0) {
			this.splayerContainer.setVisibility(viewModelLoadingGetViewVISIBLEViewGONE);
		}
	}

	// bound data
	private long mDirtyFlags = -1;
	private final FrameLayout mboundView0;
	private final TextView mboundView1;
	private final TextView mboundView2;
	private final FrameLayout splayerContainer;
	private final View.OnClickListener mCallback30;
@Override
public boolean setVariable(int variableId, Object variable) {
    return false;
}

@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0 :
			return onChangeViewModelMotionEnabled((ObservableBoolean) object, fieldId);
		case 1 :
			return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelMotionEnabled(ObservableBoolean ViewModelMotionEnabled, int fieldId) {
		switch (fieldId) {
			// fieldId 0 is the whole-value notification ObservableBoolean sends on set; other ids
			// return false and request no rebind.
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void setModel(PositioningViewModel model) {
			this.model = model;
		synchronized(this) {
					// 0x4 lies inside 0xd and 0xe, so a new model refreshes both visibilities and
					// re-registers both slots.
					mDirtyFlags |= 0x4L;
		}
			notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs: the -1 start value and any pending bits collapse to
				// 0x8, which lies in 0xf, 0xd and 0xe, so one pass refreshes every view.
				mDirtyFlags = 0x8L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onItemClick(int id, View callbackArg_0) {
		// localize variables for thread safety
		PositioningViewModel viewModel = this.model;

		// The id is not checked; mCallback30, created with id 1, is the only listener. A null
		// model or null closeScreen makes the tap a no-op.
		if (viewModel != null) {
			Functions.Function0 viewModelCloseScreen = viewModel.closeScreen;
			if (viewModelCloseScreen != null) {
				viewModelCloseScreen.invoke();
			}
		}
	}
}
