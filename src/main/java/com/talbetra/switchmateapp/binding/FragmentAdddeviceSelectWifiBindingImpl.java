/*
 * Binds the Wi-Fi selection screen's views to a SelectWifiViewModel. setViewModel and change
 * callbacks from six observables mark dirty bits. executeBindings copies and clears these bits
 * under a lock, reads only the model values they need, and derives the visibilities of the
 * progress bar, status text, spacer, recycler view and empty frame. It also pushes ssid and
 * password into the two edit texts. On a new model or a full rebind it reattaches two text
 * watchers, which forward edits to onSsidChanged and onPasswordChanged, and passes onConnectClick
 * to ViewBindings.setOnImeDoneAction. Clicks on the root layout and status text reach onItemClick,
 * which calls onRefreshClick or onNextClick.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.helpers.ViewBindings;
import com.talbetra.switchmateapp.ui.adddevice.selectwifi.SelectWifiViewModel;

/**
 * Binds the Wi-Fi selection screen to a SelectWifiViewModel. Bits 0x1, 0x2, 0x4, 0x8, 0x10 and
 * 0x20 mark the observables registered in slots 0 to 5 (nextEnabled, showProgress, password,
 * closeRequested, isConnecting, ssid). 0x40 marks a new view model and 0x80 a full rebind.
 */
public class FragmentAdddeviceSelectWifiBindingImpl extends FragmentAdddeviceSelectWifiBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 9 to 12 of the mapBindings array. Slots 0 to 8 come from the layout's
     * tagged views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_back_image, 9);
        sViewsWithIds.put(R.id.tb_back_text, 10);
        sViewsWithIds.put(R.id.textView, 11);
        sViewsWithIds.put(R.id.info, 12);
    }

    private final FrameLayout mBackFrame;
    private final ProgressBar mProgress;
    private final TextView mStatusText;
    private final Space mSpacer;
    private final EditText mNameEdit;
    private final FrameLayout mEmptyFrame;
    /**
     * mCallbackOne has id 1 and goes on rootLayout, reaching onRefreshClick. mCallbackTwo has id 2
     * and goes on mStatusText, reaching onNextClick.
     */
    private final View.OnClickListener mCallbackOne;
    private final View.OnClickListener mCallbackTwo;
    // Bits 0x1-0x20: view model observables, 0x40: view model, 0x80: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Each watcher is created on the first bind that has a model and reused after that. Later
     * binds only swap the model it forwards to.
     */
    private SerialTextWatcher mTextWatcherA;
    private NameTextWatcher mTextWatcherB;

    public FragmentAdddeviceSelectWifiBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 13 slots, one for each index 0 to 12 that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentAdddeviceSelectWifiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the observable slot count, matching cases 0 to 5 in onFieldChange and the six
        // updateRegistration slots.
        super(bindingComponent, root, 6, (TextView) bindings[12],
                (EditText) bindings[6], (RelativeLayout) bindings[1], (ImageView) bindings[9], (TextView) bindings[10],
                (TextView) bindings[11], (RecyclerView) bindings[7]);

        // Each view is stored first, and then its binding tag is cleared.
        this.mBackFrame = (FrameLayout) bindings[0];
        this.mBackFrame.setTag(null);
        this.mProgress = (ProgressBar) bindings[2];
        this.mProgress.setTag(null);
        this.mStatusText = (TextView) bindings[3];
        this.mStatusText.setTag(null);
        this.mSpacer = (Space) bindings[4];
        this.mSpacer.setTag(null);
        this.mNameEdit = (EditText) bindings[5];
        this.mNameEdit.setTag(null);
        this.mEmptyFrame = (FrameLayout) bindings[8];
        this.mEmptyFrame.setTag(null);
        this.editText.setTag(null);
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);

        this.mCallbackOne = new ClickListener(this, 1);
        this.mCallbackTwo = new ClickListener(this, 2);
        // Sets 0x80, so the first executeBindings attaches the click listeners and runs every
        // branch.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so the model can be attached only through setViewModel.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80. Assigning drops pending bits, which is harmless because 0x80 is inside
            // every mask used in executeBindings.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Slot n sets
        // bit 1 << n, whatever the handler is called. For example, slot 0 holds viewModel.nextEnabled
        // and sets 0x1.
        switch (localFieldId) {
            case 0:
                return onChangeErrorObservable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeProgressObservable((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeHintObservable((ObservableField) object, fieldId);
            case 3:
                return onChangeEnabledObservable((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeLoadingObservable((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeTextObservable((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorObservable(ObservableBoolean ErrorObservable, int fieldId) {
        // fieldId 0 is the report an observable sends when its value is set. Other ids return
        // false and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHintObservable(ObservableField<String> HintObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabledObservable(ObservableBoolean EnabledObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressObservable(ObservableBoolean ProgressObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingObservable(ObservableBoolean LoadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextObservable(ObservableField<String> TextObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SelectWifiViewModel viewModel) {
        // Bit 0x40 lies inside every branch mask, so a new model makes executeBindings re-read all
        // six observables and re-register them in their slots.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a change arriving mid-bind sets a fresh
        // bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectWifiViewModel viewModel = this.viewModel;
        boolean viewModelEnabledGet = false;
        SerialTextWatcher viewModelOnSsidChanged = null;
        NameTextWatcher viewModelOnPasswordChanged = null;
        Functions.Function0 viewModelOnConnectClick = null;
        boolean viewModelProgressGet = false;
        boolean viewModelProgressGetNot = false;
        String viewModelPasswordGet = null;
        int emptyFrameVisibility = 0;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        int recyclerViewVisibility = 0;
        int spacerVisibility = 0;
        String viewModelSsidGet = null;

        // 0xff covers bits 0x1 to 0x80. The bits from 0x100 upward are set only later, in this
        // local copy.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    // read viewModel.nextEnabled
                    viewModelEnabled = viewModel.nextEnabled;
                }

                // Replaces the listener in slot 0 with one on the current observable. Null, from a
                // missing model, drops the old listener.
                updateRegistration(0, viewModelEnabled);
                if (viewModelEnabled != null) {
                    // read viewModel.nextEnabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
            // Runs only for a new model or a full rebind, and only with a model. Otherwise the
            // watcher and click locals stay null, and those nulls are what get bound further down.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                // read viewModel.onPasswordChanged
                viewModelOnPasswordChanged = (mTextWatcherB == null) ? (mTextWatcherB = new NameTextWatcher()) : mTextWatcherB;
                // For a non-null model, setViewModel returns the watcher itself, so the local
                // keeps the reused instance.
                viewModelOnPasswordChanged = viewModelOnPasswordChanged.setViewModel(viewModel);
                // read viewModel.onConnectClick
                viewModelOnConnectClick = viewModel.onConnectClick;
                // read viewModel.onSsidChanged
                viewModelOnSsidChanged = (mTextWatcherA == null) ? (mTextWatcherA = new SerialTextWatcher()) : mTextWatcherA;
                viewModelOnSsidChanged = viewModelOnSsidChanged.setViewModel(viewModel);
            }
            // 0xd2 includes 0x10, so a change to isConnecting also re-reads showProgress, because
            // both feed the progress and status visibilities.
            if ((dirtyFlags & 0xd2L) != 0) {
                ObservableBoolean viewModelProgressObservable = null;
                if (viewModel != null) {
                    // read viewModel.showProgress
                    viewModelProgressObservable = viewModel.showProgress;
                }

                updateRegistration(1, viewModelProgressObservable);
                if (viewModelProgressObservable != null) {
                    // read viewModel.showProgress.get()
                    viewModelProgressGet = viewModelProgressObservable.get();
                }

                if ((dirtyFlags & 0xd2L) != 0) {
                    if (viewModelProgressGet) {
                        // Exactly one of 0x80000 or 0x2000 is set whenever this block runs. Both
                        // lie in the 0x82000 mask below, so isConnecting is then always read.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // read !viewModel.showProgress.get()
                viewModelProgressGetNot = !viewModelProgressGet;
                if ((dirtyFlags & 0xd2L) != 0) {
                    if (viewModelProgressGetNot) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> viewModelPasswordObservable = null;
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPasswordObservable = viewModel.password;
                }

                // Slot 2 carries the password field. A change to it sets 0x4, which reaches only
                // this read and the editText update at the end.
                updateRegistration(2, viewModelPasswordObservable);
                if (viewModelPasswordObservable != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPasswordObservable.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean viewModelCloseObservable = null;
                if (viewModel != null) {
                    // read viewModel.closeRequested
                    viewModelCloseObservable = viewModel.closeRequested;
                }

                // Slot 3 watches closeRequested, which drives only mEmptyFrame's visibility.
                updateRegistration(3, viewModelCloseObservable);
                boolean viewModelCloseGet = false;
                if (viewModelCloseObservable != null) {
                    // read viewModel.closeRequested.get()
                    viewModelCloseGet = viewModelCloseObservable.get();
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModelCloseGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Uses View visibility values: 0 is VISIBLE and 8 is GONE. mEmptyFrame shows only
                // while closeRequested is true.
                if (viewModelCloseGet) {
                    emptyFrameVisibility = 0;
                } else {
                    emptyFrameVisibility = 8;
                }
            }
            // 0xd0 means isConnecting changed, the model is new, or a full rebind is pending.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isConnecting
                    viewModelLoading = viewModel.isConnecting;
                }

                updateRegistration(4, viewModelLoading);
                if (viewModelLoading != null) {
                    // read viewModel.isConnecting.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }

                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelLoadingGet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // The recycler view is VISIBLE (0) while connecting and INVISIBLE (4) otherwise,
                // so it keeps its space in the layout. The spacer below takes the opposite state
                // and uses GONE (8).
                if (viewModelLoadingGet) {
                    recyclerViewVisibility = 0;
                } else {
                    recyclerViewVisibility = 4;
                }
                // read !viewModel.isConnecting.get()
                boolean viewModelLoadingGetNot = !viewModelLoadingGet;
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelLoadingGetNot) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if (viewModelLoadingGetNot) {
                    spacerVisibility = 0;
                } else {
                    spacerVisibility = 8;
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<String> viewModelSsidObservable = null;
                if (viewModel != null) {
                    // read viewModel.ssid
                    viewModelSsidObservable = viewModel.ssid;
                }

                // Slot 5 watches ssid. Its text goes only into mNameEdit.
                updateRegistration(5, viewModelSsidObservable);
                if (viewModelSsidObservable != null) {
                    // read viewModel.ssid.get()
                    viewModelSsidGet = viewModelSsidObservable.get();
                }
            }
        }
        // The progress/status visibility also depends on viewModel.isConnecting
        if ((dirtyFlags & 0x82000L) != 0) {
            // If only 0x2 is dirty, the 0xd0 block above is skipped and viewModelLoadingGet would
            // stay false. This re-read keeps the status and progress visibilities on the current
            // isConnecting value.
            if (viewModel != null) {
                // read viewModel.isConnecting
                viewModelLoading = viewModel.isConnecting;
            }
            updateRegistration(4, viewModelLoading);
            if (viewModelLoading != null) {
                // read viewModel.isConnecting.get()
                viewModelLoadingGet = viewModelLoading.get();
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModelLoadingGet) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        int statusTextVisibility = 0;
        int progressVisibility = 0;
        // Example: with isConnecting true and showProgress false, showStatusText is true and
        // showProgress is false, so mStatusText gets 0 and mProgress gets 8. With isConnecting
        // false, both get 8 whatever showProgress is.
        if ((dirtyFlags & 0xd2L) != 0) {
            boolean showStatusText = viewModelProgressGetNot ? viewModelLoadingGet : false;
            boolean showProgress = viewModelProgressGet ? viewModelLoadingGet : false;

            if ((dirtyFlags & 0xd2L) != 0) {
                if (showStatusText) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xd2L) != 0) {
                if (showProgress) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            statusTextVisibility = showStatusText ? 0 : 8;
            progressVisibility = showProgress ? 0 : 8;
        }
        if ((dirtyFlags & 0xd2L) != 0) {
            this.mProgress.setVisibility(progressVisibility);
            this.mStatusText.setVisibility(statusTextVisibility);
        }
        // Click listeners are attached only on a full rebind, because onItemClick reads
        // this.viewModel when the click happens.
        if ((dirtyFlags & 0x80L) != 0) {
            this.mStatusText.setOnClickListener(this.mCallbackTwo);
            this.rootLayout.setOnClickListener(this.mCallbackOne);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.mSpacer.setVisibility(spacerVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // mNameEdit shows ssid. The library's setText skips the write when the view already
            // holds equal text.
            TextViewBindingAdapter.setText(this.mNameEdit, viewModelSsidGet);
        }
        // Both edit texts follow viewModel.nextEnabled through the same helper.
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindings.clearFocusAndHideKeyboard(this.mNameEdit, viewModelEnabledGet);
            ViewBindings.clearFocusAndHideKeyboard(this.editText, viewModelEnabledGet);
        }
        // These run only for a new model or a full rebind. mNameEdit gets the watcher that
        // forwards to onSsidChanged, and editText gets the one that forwards to onPasswordChanged.
        // Without a model, null handlers are passed.
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mNameEdit, null, viewModelOnSsidChanged, null, null);
            ViewBindings.setOnImeDoneAction(this.editText, viewModelOnConnectClick);
            TextViewBindingAdapter.setTextWatcher(this.editText, null, viewModelOnPasswordChanged, null, null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.mEmptyFrame.setVisibility(emptyFrameVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // editText shows the password value read from slot 2.
            TextViewBindingAdapter.setText(this.editText, viewModelPasswordGet);
        }
    }

    @Override
    public final void onItemClick(int mSourceId, View callbackArg0) {
        // Reads the model at click time. Nothing happens if no model is set or if the matching
        // callback is null.
        switch (mSourceId) {
            case 1: {
                SelectWifiViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 viewModelOnRefreshClick = viewModel.onRefreshClick;
                    if (viewModelOnRefreshClick != null) {
                        // viewModel.onRefreshClick.invoke()
                        viewModelOnRefreshClick.invoke();
                    }
                }
                break;
            }
            case 2: {
                SelectWifiViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    Functions.Function0 viewModelOnNextClick = viewModel.onNextClick;
                    if (viewModelOnNextClick != null) {
                        // viewModel.onNextClick.invoke()
                        viewModelOnNextClick.invoke();
                    }
                }
                break;
            }
        }
    }

    /**
     * Forwards each text change of mNameEdit to viewModel.onSsidChanged. setViewModel returns null
     * for a null model, so no watcher is bound then. onTextChanged calls the model without a
     * check, but executeBindings hands this watcher out only after setting a non-null model.
     */
    public static class SerialTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SelectWifiViewModel viewModel;

        public SerialTextWatcher setViewModel(SelectWifiViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            viewModel.onSsidChanged(text, start, before, count);
        }

    }

    /**
     * Forwards each text change of editText to viewModel.onPasswordChanged. As with the ssid
     * watcher, it is bound only after a non-null model has been set on it.
     */
    public static class NameTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        private SelectWifiViewModel viewModel;

        public NameTextWatcher setViewModel(SelectWifiViewModel value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            viewModel.onPasswordChanged(text, start, before, count);
        }

    }

}
