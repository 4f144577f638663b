/*
 * Binds a name-entry dialog to a NameInputViewModel: a title chosen from the model's position, an
 * EditText that shows and reports the name, an error text, and two buttons routed to onNameClick
 * and onSaveClick. Each observable on the model is registered in its own slot (0 edit, 1 position,
 * 2 name, 3 error), and a change to one sets the matching dirty bit from 0x1 to 0x8. setModel sets
 * 0x10 and invalidateAll sets 0x20. executeBindings snapshots those bits, recomputes only the
 * values whose inputs changed, then writes them to the views. The save button's enabled state and
 * colour depend on both the name length and whether the error text is empty.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.adddevice.nameinput.NameInputViewModel;

public class DialogNameInputBindingImpl extends DialogNameInputBinding
		implements ClickListener.ClickHandler {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	/**
	 * Bits 0x1 to 0x8 track the four observables, 0x10 a new model and 0x20 a full invalidation;
	 * the constructor's invalidateAll overwrites the initial -1 with 0x20.
	 */
	private long mDirtyFlags = -1;

	private final LinearLayout mboundView0;
	private final TextView mboundView1;
	private final TextView mboundView3;
	private final Button mboundView4;
	private final Button mboundView5;

	private final View.OnClickListener mCallback50;
	private final View.OnClickListener mCallback51;

	public DialogNameInputBindingImpl(DataBindingComponent bindingComponent,
	                          View root) {
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private DialogNameInputBindingImpl(DataBindingComponent bindingComponent, View root,
	                                 Object[] bindings) {
		// Four observable slots, matching registrations 0 to 3 made in executeBindings; the
		// EditText at index 2 is passed to the superclass and read back as input.
		super(bindingComponent, root, 4
				, (EditText) bindings[2]
		);
		this.input.setTag(null);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView3 = (TextView) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (Button) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView5 = (Button) bindings[5];
		this.mboundView5.setTag(null);

		setRootTag(root);
		// listeners
		mCallback50 = new ClickListener(this, 1);
		mCallback51 = new ClickListener(this, 2);
		invalidateAll();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		NameInputViewModel viewModel = this.model;
		boolean viewModelEditGet = false;
		NameTextWatcher viewModelNameTextWatcher = null;
		int viewModelPositionGetValue = 0;
		boolean viewModelPositionUnset = false;
		String viewModelNameGetValue = null;
		int viewModelNameTrimLength = 0;
		boolean viewModelNameTooLong = false;
		ObservableField<String> viewModelSecondaryText = null;
		boolean viewModelSecondaryTextIsEmpty = false;
		Functions.Function0 viewModelOnSaveClick = null;
		int viewModelSecondaryTextVisibility = 0;
		String viewModelSecondaryTextGet = null;

		// 0x3f is the union of all six tracked bits; each block below tests only the bits it
		// depends on, for example 0x31 is edit, a new model or a full invalidation.
		if ((dirtyFlags & 0x3fL) != 0) {
			if ((dirtyFlags & 0x31L) != 0) {
				ObservableBoolean viewModelEdit = null;
				if (viewModel != null) {
					viewModelEdit = viewModel.edit;
				}
				// Re-registering slot 0 on each pass follows the current model's edit flag, so its
				// later changes set bit 0x1.
				updateRegistration(0, viewModelEdit);

				if (viewModelEdit != null) {
					viewModelEditGet = viewModelEdit.get();
				}
			}
			// The watcher object is created once and kept in nameWatcher, then pointed at the
			// current model on each model change or invalidation.
			if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
				NameTextWatcher watcher = nameWatcher;
				if (watcher == null) {
					watcher = new NameTextWatcher();
					nameWatcher = watcher;
				}
				viewModelNameTextWatcher = watcher.setViewModel(viewModel);
				viewModelOnSaveClick = viewModel.onSaveClick;
			}
			if ((dirtyFlags & 0x32L) != 0) {
				ObservableInt viewModelPosition = null;
				if (viewModel != null) {
					viewModelPosition = viewModel.position;
				}
				updateRegistration(1, viewModelPosition);

				if (viewModelPosition != null) {
					viewModelPositionGetValue = viewModelPosition.get();
				}
				// Position -1 selects the generic title; the branch bits set below only steer the
				// title lookup later in this pass.
				viewModelPositionUnset = viewModelPositionGetValue == -1;
				if ((dirtyFlags & 0x32L) != 0) {
					if (viewModelPositionUnset) {
						dirtyFlags |= 0x2000L;
					} else {
						dirtyFlags |= 0x1000L;
					}
				}
			}
			// Also runs on error changes (0x8), because the save button computed later depends on
			// this name result.
			if ((dirtyFlags & 0x3cL) != 0) {
				ObservableField<String> viewModelName = null;
				if (viewModel != null) {
					viewModelName = viewModel.name;
				}
				updateRegistration(2, viewModelName);

				if (viewModelName != null) {
					viewModelNameGetValue = viewModelName.get();
				}
				String viewModelNameGetValueTrim = null;
				// A null name counts as length 0 in both the raw and the trimmed check.
				if (viewModelNameGetValue != null) {
					viewModelNameGetValueTrim = viewModelNameGetValue.trim();
				}
				if (viewModelNameGetValueTrim != null) {
					viewModelNameTrimLength = viewModelNameGetValueTrim.length();
				}
				// a trimmed name longer than 19 characters is not accepted
				viewModelNameTooLong = viewModelNameTrimLength > 19;
				// 0x4000 and 0x400000 mark a name that is not too long, which lets the short-name
				// checks below run; the other pair is set for the too-long case.
				if ((dirtyFlags & 0x3cL) != 0) {
					if (viewModelNameTooLong) {
						dirtyFlags |= 0x8000L;
						dirtyFlags |= 0x800000L;
					} else {
						dirtyFlags |= 0x4000L;
						dirtyFlags |= 0x400000L;
					}
				}
			}
			if ((dirtyFlags & 0x38L) != 0) {
				if (viewModel != null) {
					viewModelSecondaryText = viewModel.error;
				}
				updateRegistration(3, viewModelSecondaryText);

				if (viewModelSecondaryText != null) {
					viewModelSecondaryTextGet = viewModelSecondaryText.get();
				}
				if (viewModelSecondaryTextGet != null) {
					viewModelSecondaryTextIsEmpty = viewModelSecondaryTextGet.isEmpty();
				}
				if ((dirtyFlags & 0x38L) != 0) {
					if (viewModelSecondaryTextIsEmpty) {
						dirtyFlags |= 0x800L;
					} else {
						dirtyFlags |= 0x400L;
					}
				}
				// A null error leaves isEmpty false, so the error view stays VISIBLE with null
				// text; only an empty string hides it.
				viewModelSecondaryTextVisibility = viewModelSecondaryTextIsEmpty ? View.GONE : View.VISIBLE;
			}
		}

		// names shorter than 3 characters are not accepted either
		boolean nameInvalid = (dirtyFlags & 0x4000L) != 0
				&& (viewModelNameGetValue != null ? viewModelNameGetValue.length() : 0) < 3;
		// Example: name "ab" has raw and trimmed length 2, so both checks are true; " abc " is 5
		// raw and 3 trimmed, so both are false.
		boolean trimmedNameInvalid = (dirtyFlags & 0x400000L) != 0 && viewModelNameTrimLength < 3;

		String viewModelPositionTitle = null;
		// Reached only when position is not -1: 0 picks the top string, any other value the bottom
		// one.
		if ((dirtyFlags & 0x1000L) != 0) {
			boolean viewModelPositionIsTop = viewModelPositionGetValue == 0;
			if ((dirtyFlags & 0x1000L) != 0) {
				dirtyFlags |= viewModelPositionIsTop ? 0x80000L : 0x40000L;
			}
			if (viewModelPositionIsTop) {
				viewModelPositionTitle = mboundView1.getResources().getString(R.string.text_select_device_name_top);
			} else {
				viewModelPositionTitle = mboundView1.getResources().getString(R.string.text_select_device_name_bottom);
			}
		}
		// Without a position change the title stays null, but it is also written to the view only
		// when 0x32 is set.
		if ((dirtyFlags & 0x32L) != 0) {
			if (viewModelPositionUnset) {
				viewModelPositionTitle = mboundView1.getResources().getString(R.string.text_select_device_name);
			}
		} else {
			viewModelPositionTitle = null;
		}

		// A trimmed name over 19 characters fails both checks; for example 20 letters give a
		// trimmed length of 20, so both flags become true.
		if ((dirtyFlags & 0x3cL) != 0) {
			if (viewModelNameTooLong) {
				nameInvalid = true;
			}
			if (viewModelNameTooLong) {
				trimmedNameInvalid = true;
			}
			if ((dirtyFlags & 0x3cL) != 0) {
				dirtyFlags |= nameInvalid ? 0x80L : 0x40L;
			}
			if ((dirtyFlags & 0x3cL) != 0) {
				dirtyFlags |= trimmedNameInvalid ? 0x20000L : 0x10000L;
			}
		} else {
			nameInvalid = false;
			trimmedNameInvalid = false;
		}

		// the secondary text is only read when the name alone does not decide the save button
		boolean viewModelSecondaryTextNotEmpty;
		// 0x40 and 0x10000 are the bits set above when nameInvalid or trimmedNameInvalid came out
		// false.
		if ((dirtyFlags & 0x10040L) != 0) {
			if (viewModel != null) {
				viewModelSecondaryText = viewModel.error;
			}
			updateRegistration(3, viewModelSecondaryText);

			if (viewModelSecondaryText != null) {
				viewModelSecondaryTextGet = viewModelSecondaryText.get();
			}
			if (viewModelSecondaryTextGet != null) {
				viewModelSecondaryTextIsEmpty = viewModelSecondaryTextGet.isEmpty();
			}
			if ((dirtyFlags & 0x38L) != 0) {
				dirtyFlags |= viewModelSecondaryTextIsEmpty ? 0x800L : 0x400L;
			}
			viewModelSecondaryTextNotEmpty = !viewModelSecondaryTextIsEmpty;
		} else {
			viewModelSecondaryTextNotEmpty = false;
		}

		int saveTextColor;
		boolean saveEnabled;
		// Each flag combines a name check with a non-empty error: the colour uses the raw-length
		// check, the enabled state the trimmed one. Example: "ab" with no error gives gray and
		// disabled; "abc" with an empty error gives duskBlue and enabled.
		if ((dirtyFlags & 0x3cL) != 0) {
			boolean saveGrayedOut = nameInvalid ? true : viewModelSecondaryTextNotEmpty;
			boolean saveBlocked = trimmedNameInvalid ? true : viewModelSecondaryTextNotEmpty;
			if ((dirtyFlags & 0x3cL) != 0) {
				dirtyFlags |= saveGrayedOut ? 0x200L : 0x100L;
			}
			if ((dirtyFlags & 0x3cL) != 0) {
				dirtyFlags |= saveBlocked ? 0x200000L : 0x100000L;
			}
			saveTextColor = getColorFromResource(mboundView5, saveGrayedOut ? R.color.gray : R.color.duskBlue);
			saveEnabled = !saveBlocked;
		} else {
			saveTextColor = 0;
			saveEnabled = false;
		}

		// Only a full invalidation, such as the one from the constructor, sets 0x20, so focus,
		// keyboard and button listeners are set up in that pass.
		if ((dirtyFlags & 0x20L) != 0) {
			ViewBindings.focusAndShowKeyboard(this.input, true);
			this.mboundView4.setOnClickListener(mCallback50);
			this.mboundView5.setOnClickListener(mCallback51);
		}
		if ((dirtyFlags & 0x30L) != 0) {
			// The keyboard done action and the save button both lead to onSaveClick.
			ViewBindings.setOnImeDoneAction(this.input, viewModelOnSaveClick);
			TextViewBindingAdapter.setTextWatcher(this.input, null, viewModelNameTextWatcher, null, null);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			TextViewBindingAdapter.setText(this.input, viewModelNameGetValue);
		}
		if ((dirtyFlags & 0x31L) != 0) {
			ViewBindings.setCursorToEnd(this.input, viewModelEditGet);
		}
		if ((dirtyFlags & 0x32L) != 0) {
			TextViewBindingAdapter.setText(this.mboundView1, viewModelPositionTitle);
		}
		if ((dirtyFlags & 0x38L) != 0) {
			TextViewBindingAdapter.setText(this.mboundView3, viewModelSecondaryTextGet);
			this.mboundView3.setVisibility(viewModelSecondaryTextVisibility);
		}
		if ((dirtyFlags & 0x3cL) != 0) {
			this.mboundView5.setEnabled(saveEnabled);
			this.mboundView5.setTextColor(saveTextColor);
		}
	}
	// Listener Stub Implementations
	public static class NameTextWatcher implements TextViewBindingAdapter.OnTextChanged {
				private NameInputViewModel value;
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					this.value.onTextChanged(s, start, before, count);
				}
				/**
				 * Returns null for a null model so no watcher is installed; otherwise it returns
				 * itself, so the same object is reused across rebinds.
				 */
				public NameTextWatcher setViewModel(NameInputViewModel value) {
					this.value = value;
					return value == null ? null : this;
				}
			}

	// bound data
	private NameTextWatcher nameWatcher;
@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field ids are the slots given to updateRegistration: 0 edit, 1 position, 2 name, 3
		// error; any other id reports no change.
		switch (localFieldId) {
		case 0 :
			return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
		case 1 :
			return onChangeViewModelIndex((ObservableInt) object, fieldId);
		case 2 :
			return onChangeViewModelName((ObservableField<String>) object, fieldId);
		case 3 :
			return onChangeViewModelSecondaryText((ObservableField<String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
		// Only field id 0, a change of the whole value, marks the dirty bit and returns true so a
		// rebind is scheduled.
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeViewModelIndex(ObservableInt ViewModelIndex, int fieldId) {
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
	private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeViewModelSecondaryText(ObservableField<String> ViewModelSecondaryText, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void setModel(NameInputViewModel model) {
			this.model = model;
		synchronized(this) {
					// Every mask in executeBindings includes 0x10, so a new model refreshes all
					// bound values except the one-time setup under 0x20.
					mDirtyFlags |= 0x10L;
		}
			notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs, dropping other pending bits; every mask includes 0x20,
				// so all views are rewritten on the next pass.
				mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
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
		NameInputViewModel viewModel = this.model;

		// Id 1 comes from the listener on mboundView4 and calls onNameClick; id 2 comes from
		// mboundView5 and calls onSaveClick.
		switch(id) {
			case 1: {
				if (viewModel != null) {
					Functions.Function0 viewModelOnNameClick = viewModel.onNameClick;
					if (viewModelOnNameClick != null) {
						viewModelOnNameClick.invoke();
					}
				}
				break;
			}
			case 2: {
				if (viewModel != null) {
					Functions.Function0 viewModelOnSaveClick = viewModel.onSaveClick;
					if (viewModelOnSaveClick != null) {
						viewModelOnSaveClick.invoke();
					}
				}
				break;
			}
		}
	}
}
