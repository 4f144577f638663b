/*
 * Binds the debug screen's views to a DebugViewModel in both directions. Thirteen observable
 * fields of the model are registered under local ids 0 to 12, and a value change in any of them
 * sets one bit of mDirtyFlags through onFieldChange; setModel sets 0x2000 and invalidateAll sets
 * 0x4000. executeBindings takes and clears the flags under the lock, re-reads only the fields
 * whose bits are set and pushes them into the views. In the other direction, four switches write
 * the model through inverse listeners, two text fields forward edits through the watcher classes,
 * and five clickable views reach onItemClick with ids 1 to 5.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.debug.DebugViewModel;

public class ActivityDebugBindingImpl extends ActivityDebugBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The debug_container view carries no binding tag, so mapBindings finds it through this
        // entry and stores it in slot 19, the last of the 20 slots the constructor asks for; that
        // slot is handed to the superclass as section1.
        sViewsWithIds.put(R.id.debug_container, 19);
    }
    // views
    private final LinearLayout mRootLayout;
    private final TextView mTitleText;
    private final AppCompatSpinner mFirstSpinner;
    private final Switch mToggleSwitch;
    private final Button mActionButton;
    /**
     * Slot 18, a different view from the debug_container in slot 19; its visibility follows
     * model.loadingVisible.
     */
    private final FrameLayout mDebugContainer;
    private final EditText mFirstEditText;
    private final EditText mSecondEditText;
    private final AppCompatSpinner mSecondSpinner;
    private final AppCompatSpinner mThirdSpinner;
    /**
     * Each listener wraps this binding and a fixed id, and a click on its view arrives in
     * onItemClick with that id; the number in the field name matches the id.
     */
    private final View.OnClickListener mClickListenerThree;
    private final View.OnClickListener mClickListenerTwo;
    private final View.OnClickListener mClickListenerFour;
    private final View.OnClickListener mClickListenerFive;
    private final View.OnClickListener mClickListenerOne;
    // text watchers forwarding edits to the model, created lazily
    private SecondFieldTextWatcher mFirstEditTextAttrChanged;
    /**
     * This FieldTextWatcher serves mSecondEditText and calls model.onMaxConnectionsTextChanged,
     * while the SecondFieldTextWatcher above serves mFirstEditText and
     * model.onWhRadiusTextChanged. Each instance is made once and kept; later passes only point it
     * at the current model.
     */
    private FieldTextWatcher mSecondEditTextAttrChanged;

    /**
     * Copies mToggleSwitch's state back into model.showVersionsOnDfu. When the model or the
     * observable is null it does nothing, so the toggle changes only the view. A write that
     * changes the value raises bit 0x20 through onFieldChange, and the next pass sets the switch
     * to the value it already shows.
     */
    private InverseBindingListener mKSwitchListener = new InverseBindingListener() {
        // Called through the OnCheckedChangeListener that
        // CompoundButtonBindingAdapter.setListeners puts on mToggleSwitch in the first pass,
        // whether the user or setChecked changed the state.
        @Override
        public void onChange() {
            // Inverse of model.showVersionsOnDfu.get()
            boolean showVersionsOnDfuJavaLangObjectNull = false;
            // model.showVersionsOnDfu.get()
            boolean showVersionsOnDfuModelBoolean4 = mToggleSwitch.isChecked();
            // model.showVersionsOnDfu
            android.databinding.ObservableBoolean showVersionsOnDfuModel = null;
            // model
            com.talbetra.switchmateapp.ui.debug.DebugViewModel model = ActivityDebugBindingImpl.this.model;
            // model != null
            boolean modelJavaLangObjectNull = false;



            // model is read once into a local at entry, so the null checks and the write below use
            // one reference even if setModel replaces the field meanwhile.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                showVersionsOnDfuModel = model.showVersionsOnDfu;

                showVersionsOnDfuJavaLangObjectNull = (showVersionsOnDfuModel) != (null);
                if (showVersionsOnDfuJavaLangObjectNull) {




                    showVersionsOnDfuModel.set(((boolean) (showVersionsOnDfuModelBoolean4)));
                }
            }
        }
    };
    /**
     * Same pattern as the listener above, reading toggleA and writing model.whNotificationEnabled, which
     * raises bit 0x1.
     */
    private InverseBindingListener mBSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.whNotificationEnabled.get()
            boolean whNotificationEnabledJavaLangObjectNull = false;
            // model.whNotificationEnabled.get()
            boolean whNotificationEnabledModelBoolean4 = toggleA.isChecked();
            // model.whNotificationEnabled
            android.databinding.ObservableBoolean whNotificationEnabledModel = null;
            // model
            com.talbetra.switchmateapp.ui.debug.DebugViewModel model = ActivityDebugBindingImpl.this.model;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                whNotificationEnabledModel = model.whNotificationEnabled;

                whNotificationEnabledJavaLangObjectNull = (whNotificationEnabledModel) != (null);
                if (whNotificationEnabledJavaLangObjectNull) {




                    // Example: the user turns toggleA on while whNotificationEnabled is false;
                    // set(true) notifies, onToggle0Changed sets 0x1, the next pass reads true, and
                    // setChecked finds toggleA already checked and leaves it alone.
                    whNotificationEnabledModel.set(((boolean) (whNotificationEnabledModelBoolean4)));
                }
            }
        }
    };
    /**
     * Same pattern, reading toggleB and writing model.alwaysShowUpdate, which raises bit 0x4.
     */
    private InverseBindingListener mCSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.alwaysShowUpdate.get()
            boolean alwaysShowUpdateJavaLangObjectNull = false;
            // model.alwaysShowUpdate.get()
            boolean alwaysShowUpdateModelBoolean4 = toggleB.isChecked();
            // model.alwaysShowUpdate
            android.databinding.ObservableBoolean alwaysShowUpdateModel = null;
            // model
            com.talbetra.switchmateapp.ui.debug.DebugViewModel model = ActivityDebugBindingImpl.this.model;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                alwaysShowUpdateModel = model.alwaysShowUpdate;

                alwaysShowUpdateJavaLangObjectNull = (alwaysShowUpdateModel) != (null);
                if (alwaysShowUpdateJavaLangObjectNull) {




                    alwaysShowUpdateModel.set(((boolean) (alwaysShowUpdateModelBoolean4)));
                }
            }
        }
    };
    /**
     * Same pattern, reading toggleC and writing model.keepConnection, which raises bit 0x10.
     */
    private InverseBindingListener mDSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.keepConnection.get()
            boolean keepConnectionJavaLangObjectNull = false;
            // model.keepConnection.get()
            boolean keepConnectionModelBoolean4 = toggleC.isChecked();
            // model.keepConnection
            android.databinding.ObservableBoolean keepConnectionModel = null;
            // model
            com.talbetra.switchmateapp.ui.debug.DebugViewModel model = ActivityDebugBindingImpl.this.model;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                keepConnectionModel = model.keepConnection;

                keepConnectionJavaLangObjectNull = (keepConnectionModel) != (null);
                if (keepConnectionJavaLangObjectNull) {




                    keepConnectionModel.set(((boolean) (keepConnectionModelBoolean4)));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x1000 mark observable fields 0 to 12 (bit n for local id n), 0x2000 a new model
     * and 0x4000 a full refresh; -1 keeps every bit set until the constructor's invalidateAll
     * narrows it to 0x4000.
     */
    private long mDirtyFlags = -1L;

    public ActivityDebugBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 local field slots match the thirteen observables that executeBindings registers with
        // updateRegistration under ids 0 to 12. The views passed, in order, come from slots
        // resetButton 3, section1 19, section2 5, clearButton 2, saveButton 4, toggleA to toggleD
        // 12 to 15, and footer 17.
        super(bindingComponent, root, 13
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[13]
            , (android.widget.Switch) bindings[14]
            , (android.widget.Switch) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            );
        // mapBindings located these views by their binding tags, and each tag is cleared once
        // read; section1 is skipped because it was found by id in slot 19 and carries no binding
        // tag.
        this.resetButton.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleText = (android.widget.TextView) bindings[1];
        this.mTitleText.setTag(null);
        // Slots 10, 8 and 9 hold the three spinners; each gets a version list and a selected
        // version from its own pair of model fields.
        this.mFirstSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[10];
        this.mFirstSpinner.setTag(null);
        this.mToggleSwitch = (android.widget.Switch) bindings[11];
        this.mToggleSwitch.setTag(null);
        this.mActionButton = (android.widget.Button) bindings[16];
        this.mActionButton.setTag(null);
        this.mDebugContainer = (android.widget.FrameLayout) bindings[18];
        this.mDebugContainer.setTag(null);
        // Slots 6 and 7 hold the two text fields whose edits the watcher classes forward to the
        // model.
        this.mFirstEditText = (android.widget.EditText) bindings[6];
        this.mFirstEditText.setTag(null);
        this.mSecondEditText = (android.widget.EditText) bindings[7];
        this.mSecondEditText.setTag(null);
        this.mSecondSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[8];
        this.mSecondSpinner.setTag(null);
        this.mThirdSpinner = (android.support.v7.widget.AppCompatSpinner) bindings[9];
        this.mThirdSpinner.setTag(null);
        this.section2.setTag(null);
        this.clearButton.setTag(null);
        this.saveButton.setTag(null);
        this.toggleA.setTag(null);
        this.toggleB.setTag(null);
        this.toggleC.setTag(null);
        this.toggleD.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // listeners
        mClickListenerThree = new com.talbetra.switchmateapp.callback.ClickListener(this, 3);
        mClickListenerTwo = new com.talbetra.switchmateapp.callback.ClickListener(this, 2);
        mClickListenerFour = new com.talbetra.switchmateapp.callback.ClickListener(this, 4);
        mClickListenerFive = new com.talbetra.switchmateapp.callback.ClickListener(this, 5);
        mClickListenerOne = new com.talbetra.switchmateapp.callback.ClickListener(this, 1);
        // Must come last: it sets 0x4000 and requests the first pass, which attaches the click
        // listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, since bit 0x4000 alone selects every block
                // in executeBindings, including the one-time listener setup.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 left from construction, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(com.talbetra.switchmateapp.ui.debug.DebugViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // 0x2000 is in every read and view mask, so the next pass also moves each
            // updateRegistration slot from the old model's observables to the new model's.
            mDirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding under property id 3, then schedules the pass that
        // applies the new model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the model can only be supplied through setModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each case casts
        // to the type registered in that slot and sets the matching bit. Returning true tells
        // ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onToggle0Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onToggle1Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onToggle2Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onStringChanged3((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onToggle4Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onToggle5Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onStringChanged6((android.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onToggle7Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onStringChanged8((android.databinding.ObservableField<String>) object, fieldId);
            case 9 :
                return onVersionChanged9((android.databinding.ObservableField<com.talbetra.switchmateapp.model.version.Version>) object, fieldId);
            case 10 :
                return onToggle10Changed((android.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onVersionChanged11((android.databinding.ObservableField<com.talbetra.switchmateapp.model.version.Version>) object, fieldId);
            case 12 :
                return onVersionChanged12((android.databinding.ObservableField<com.talbetra.switchmateapp.model.version.Version>) object, fieldId);
        }
        // An id outside 0 to 12 is ignored and no rebind follows.
        return false;
    }
    /**
     * Local id 0, model.whNotificationEnabled: sets 0x1. Field id 0 is what an ObservableBoolean
     * or ObservableField reports when set() changes its value; any other id sets nothing and
     * returns false, so no rebind is requested.
     */
    private boolean onToggle0Changed(android.databinding.ObservableBoolean Toggle, int fieldId) {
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
    /**
     * Local id 1, model.errorVisible: sets 0x2.
     */
    private boolean onToggle1Changed(android.databinding.ObservableBoolean Toggle, int fieldId) {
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
    /**
     * Local id 2, model.alwaysShowUpdate: sets 0x4.
     */
    private boolean onToggle2Changed(android.databinding.ObservableBoolean Toggle, int fieldId) {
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
    /**
     * Local id 3, model.whRadiusText: sets 0x8.
     */
    private boolean onStringChanged3(android.databinding.ObservableField<String> String, int fieldId) {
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
    /**
     * Local id 4, model.keepConnection: sets 0x10.
     */
    private boolean onToggle4Changed(android.databinding.ObservableBoolean Toggle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 5, model.showVersionsOnDfu: sets 0x20.
     */
    private boolean onToggle5Changed(android.databinding.ObservableBoolean Toggle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 6, model.maxConnectionsText: sets 0x40.
     */
    private boolean onStringChanged6(android.databinding.ObservableField<String> String, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 7, model.loadingVisible: sets 0x80.
     */
    private boolean onToggle7Changed(android.databinding.ObservableBoolean Toggle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 8, model.versionText: sets 0x100.
     */
    private boolean onStringChanged8(android.databinding.ObservableField<String> String, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 9, model.receptacleMinRequired: sets 0x200.
     */
    private boolean onVersionChanged9(android.databinding.ObservableField<com.talbetra.switchmateapp.model.version.Version> Version, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 10, model.showConnected: sets 0x400.
     */
    private boolean onToggle10Changed(android.databinding.ObservableBoolean Toggle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 11, model.brightMinRequired: sets 0x800.
     */
    private boolean onVersionChanged11(android.databinding.ObservableField<com.talbetra.switchmateapp.model.version.Version> Version, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local id 12, model.lightOldMinRequired: sets 0x1000.
     */
    private boolean onVersionChanged12(android.databinding.ObservableField<com.talbetra.switchmateapp.model.version.Version> Version, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Runs for each rebind requested by invalidateAll, setModel or a field change, and touches
     * only the read and view blocks whose bits are set in the flags taken at entry.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a field change arriving during
        // the pass sets a fresh bit that this pass does not clear.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at null, false or 0. Each view write below uses the same mask as the
        // read block that fills its value, so a view is written only in a pass that read its
        // value; with no model, these defaults are what the views receive.
        android.databinding.ObservableField<String> whRadiusText = null;
        com.talbetra.switchmateapp.ui.debug.DebugViewModel model = ActivityDebugBindingImpl.this.model;
        android.databinding.ObservableField<String> maxConnectionsText = null;
        SecondFieldTextWatcher whRadiusTextWatcher = null;
        com.cyvenix.core.util.Functions.Function1<java.lang.Boolean> viewModelOnShowVersionsOnDfuChanged = null;
        java.util.List<com.talbetra.switchmateapp.model.version.Version> viewModelReceptacleVersions = null;
        com.cyvenix.core.util.Functions.Function1<java.lang.Boolean> viewModelOnWhNotificationChanged = null;
        java.lang.String modelMaxConnectionsTextGet = null;
        boolean modelErrorVisibleGet = false;
        com.cyvenix.core.util.Functions.Function1<com.talbetra.switchmateapp.model.version.Version> viewModelOnReceptacleMinRequiredSelected = null;
        java.util.List<com.talbetra.switchmateapp.model.version.Version> viewModelBrightVersions = null;
        com.cyvenix.core.util.Functions.Function1<java.lang.Boolean> viewModelOnAlwaysShowUpdateChanged = null;
        com.cyvenix.core.util.Functions.Function1<com.talbetra.switchmateapp.model.version.Version> viewModelOnBrightMinRequiredSelected = null;
        java.lang.String modelVersionTextGet = null;
        boolean modelKeepConnectionGet = false;
        java.lang.String modelWhRadiusTextGet = null;
        boolean modelWhNotificationEnabledGet = false;
        android.databinding.ObservableField<com.talbetra.switchmateapp.model.version.Version> brightMinRequired = null;
        android.databinding.ObservableField<com.talbetra.switchmateapp.model.version.Version> lightOldMinRequired = null;
        boolean modelShowVersionsOnDfuGet = false;
        android.databinding.ObservableField<java.lang.String> versionText = null;
        com.cyvenix.core.util.Functions.Function1<com.talbetra.switchmateapp.model.version.Version> viewModelOnLightOldMinRequiredSelected = null;
        com.cyvenix.core.util.Functions.Function1<java.lang.Boolean> viewModelOnShowConnectedChanged = null;
        boolean modelAlwaysShowUpdateGet = false;
        android.databinding.ObservableBoolean errorVisible = null;
        android.databinding.ObservableBoolean whNotificationEnabled = null;
        android.databinding.ObservableBoolean alwaysShowUpdate = null;
        boolean modelShowConnectedGet = false;
        android.databinding.ObservableField<com.talbetra.switchmateapp.model.version.Version> receptacleMinRequired = null;
        com.talbetra.switchmateapp.model.version.Version modelReceptacleMinRequiredGet = null;
        com.talbetra.switchmateapp.model.version.Version modelBrightMinRequiredGet = null;
        com.talbetra.switchmateapp.model.version.Version modelLightOldMinRequiredGet = null;
        boolean modelLoadingVisibleGet = false;
        java.util.List<com.talbetra.switchmateapp.model.version.Version> viewModelLightOldVersions = null;
        android.databinding.ObservableBoolean showVersionsOnDfu = null;
        android.databinding.ObservableBoolean keepConnection = null;
        android.databinding.ObservableBoolean loadingVisible = null;
        int loadingVisibleViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean showConnected = null;
        int modelErrorVisibleViewGOneViewVISIBLE = 0;
        com.cyvenix.core.util.Functions.Function1<java.lang.Boolean> viewModelOnKeepConnectionChanged = null;
        int modelErrorVisibleViewVISIBLEViewGONE = 0;
        FieldTextWatcher maxConnectionsTextWatcher = null;

        // 0x7fff covers bits 0 to 14. Every mask below also contains 0x6000, so a new model or a
        // full refresh re-reads every field. Example: a change to whNotificationEnabled alone gives 0x1,
        // which matches 0x6001 and no other read block.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each read block has the same shape: take the observable from the model (null without
            // one), register it under its local id, then read its value if it exists. Ids map to
            // views as follows: 0 toggleA, 1 section2 and footer, 2 toggleB, 3 mFirstEditText, 4
            // toggleC, 5 mToggleSwitch, 6 mSecondEditText, 7 mDebugContainer, 8 mTitleText, 9
            // mFirstSpinner, 10 toggleD, 11 mSecondSpinner, 12 mThirdSpinner.
            if ((dirtyFlags & 0x6001L) != 0) {



                    // read model.whNotificationEnabled
                    whNotificationEnabled = null;
                    // With no model the field stays null, and updateRegistration(0, null) then
                    // drops whatever listener the previous model's field had in slot 0.
                    if (model != null) {
                        // read model.whNotificationEnabled
                        whNotificationEnabled = model.whNotificationEnabled;
                    }
                    // Replaces the observable registered in slot 0 before, so a later set() on the
                    // new one comes back as onFieldChange(0, ...).
                    updateRegistration(0, whNotificationEnabled);


                    // A null field leaves the value false, so toggleA ends up unchecked.
                    if (whNotificationEnabled != null) {
                        // read model.whNotificationEnabled.get()
                        modelWhNotificationEnabledGet = whNotificationEnabled.get();
                    }
            }
            // This value drives two views, section2 and footer, which take opposite visibilities
            // from it.
            if ((dirtyFlags & 0x6002L) != 0) {



                    // read model.errorVisible
                    errorVisible = null;
                    if (model != null) {
                        // read model.errorVisible
                        errorVisible = model.errorVisible;
                    }
                    updateRegistration(1, errorVisible);


                    if (errorVisible != null) {
                        // read model.errorVisible.get()
                        modelErrorVisibleGet = errorVisible.get();
                    }
                // Records which branch was taken in the local copy of the flags only; mDirtyFlags
                // is not touched, and the visibilities themselves come from the two ternaries that
                // follow.
                if((dirtyFlags & 0x6002L) != 0) {
                    if(modelErrorVisibleGet) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read model.errorVisible.get() ? View.VISIBLE : View.GONE
                    modelErrorVisibleViewVISIBLEViewGONE = ((modelErrorVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.errorVisible.get() ? View.GONE : View.VISIBLE
                    modelErrorVisibleViewGOneViewVISIBLE = ((modelErrorVisibleGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x6004L) != 0) {



                    // read model.alwaysShowUpdate
                    alwaysShowUpdate = null;
                    if (model != null) {
                        // read model.alwaysShowUpdate
                        alwaysShowUpdate = model.alwaysShowUpdate;
                    }
                    updateRegistration(2, alwaysShowUpdate);


                    if (alwaysShowUpdate != null) {
                        // read model.alwaysShowUpdate.get()
                        modelAlwaysShowUpdateGet = alwaysShowUpdate.get();
                    }
            }
            if ((dirtyFlags & 0x6008L) != 0) {



                    // read model.whRadiusText
                    whRadiusText = null;
                    if (model != null) {
                        // read model.whRadiusText
                        whRadiusText = model.whRadiusText;
                    }
                    updateRegistration(3, whRadiusText);


                    if (whRadiusText != null) {
                        // read model.whRadiusText.get()
                        modelWhRadiusTextGet = whRadiusText.get();
                    }
            }
            // Nothing here is registered: the callbacks, version lists and watchers are plain
            // model fields, so they are re-read only on a new model or a full refresh, and a later
            // reassignment of them is not picked up until then.
            if ((dirtyFlags & 0x6000L) != 0) {

                    // With no model none of these is read, and every callback, list and watcher
                    // stays null, which the view writes below receive as is.
                    if (model != null) {
                        // Created on first use and kept; withViewModel points the same instance at
                        // the current model and returns it.
                        if (mFirstEditTextAttrChanged == null) {
                            mFirstEditTextAttrChanged = new SecondFieldTextWatcher();
                        }
                        whRadiusTextWatcher = mFirstEditTextAttrChanged.withViewModel(model);
                        // read model.onKeepConnectionChanged
                        viewModelOnKeepConnectionChanged = model.onKeepConnectionChanged;
                        // read model.brightVersions
                        viewModelBrightVersions = model.brightVersions;
                        // read model.onShowConnectedChanged
                        viewModelOnShowConnectedChanged = model.onShowConnectedChanged;
                        // read model.onAlwaysShowUpdateChanged
                        viewModelOnAlwaysShowUpdateChanged = model.onAlwaysShowUpdateChanged;
                        // read model.onReceptacleMinRequiredSelected
                        viewModelOnReceptacleMinRequiredSelected = model.onReceptacleMinRequiredSelected;
                        // read model.onBrightMinRequiredSelected
                        viewModelOnBrightMinRequiredSelected = model.onBrightMinRequiredSelected;
                        if (mSecondEditTextAttrChanged == null) {
                            mSecondEditTextAttrChanged = new FieldTextWatcher();
                        }
                        maxConnectionsTextWatcher = mSecondEditTextAttrChanged.withViewModel(model);
                        // read model.onLightOldMinRequiredSelected
                        viewModelOnLightOldMinRequiredSelected = model.onLightOldMinRequiredSelected;
                        // read model.receptacleVersions
                        viewModelReceptacleVersions = model.receptacleVersions;
                        // read model.onWhNotificationChanged
                        viewModelOnWhNotificationChanged = model.onWhNotificationChanged;
                        // read model.onShowVersionsOnDfuChanged
                        viewModelOnShowVersionsOnDfuChanged = model.onShowVersionsOnDfuChanged;
                        // read model.lightOldVersions
                        viewModelLightOldVersions = model.lightOldVersions;
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {



                    // read model.keepConnection
                    keepConnection = null;
                    if (model != null) {
                        // read model.keepConnection
                        keepConnection = model.keepConnection;
                    }
                    updateRegistration(4, keepConnection);


                    if (keepConnection != null) {
                        // read model.keepConnection.get()
                        modelKeepConnectionGet = keepConnection.get();
                    }
            }
            // mToggleSwitch both shows this value and writes it back through mKSwitchListener.
            if ((dirtyFlags & 0x6020L) != 0) {



                    // read model.showVersionsOnDfu
                    showVersionsOnDfu = null;
                    if (model != null) {
                        // read model.showVersionsOnDfu
                        showVersionsOnDfu = model.showVersionsOnDfu;
                    }
                    updateRegistration(5, showVersionsOnDfu);


                    if (showVersionsOnDfu != null) {
                        // read model.showVersionsOnDfu.get()
                        modelShowVersionsOnDfuGet = showVersionsOnDfu.get();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {



                    // read model.maxConnectionsText
                    maxConnectionsText = null;
                    if (model != null) {
                        // read model.maxConnectionsText
                        maxConnectionsText = model.maxConnectionsText;
                    }
                    updateRegistration(6, maxConnectionsText);


                    if (maxConnectionsText != null) {
                        // read model.maxConnectionsText.get()
                        modelMaxConnectionsTextGet = maxConnectionsText.get();
                    }
            }
            if ((dirtyFlags & 0x6080L) != 0) {



                    // read model.loadingVisible
                    loadingVisible = null;
                    if (model != null) {
                        // read model.loadingVisible
                        loadingVisible = model.loadingVisible;
                    }
                    updateRegistration(7, loadingVisible);


                    if (loadingVisible != null) {
                        // read model.loadingVisible.get()
                        modelLoadingVisibleGet = loadingVisible.get();
                    }
                // Again a branch mark in the local copy only; the visibility used below is the
                // ternary that follows.
                if((dirtyFlags & 0x6080L) != 0) {
                    if(modelLoadingVisibleGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read model.loadingVisible.get() ? View.VISIBLE : View.GONE
                    loadingVisibleViewVISIBLEViewGONE = ((modelLoadingVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6100L) != 0) {



                    // read model.versionText
                    versionText = null;
                    if (model != null) {
                        // read model.versionText
                        versionText = model.versionText;
                    }
                    updateRegistration(8, versionText);


                    if (versionText != null) {
                        // read model.versionText.get()
                        modelVersionTextGet = versionText.get();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {



                    // read model.receptacleMinRequired
                    receptacleMinRequired = null;
                    if (model != null) {
                        // read model.receptacleMinRequired
                        receptacleMinRequired = model.receptacleMinRequired;
                    }
                    updateRegistration(9, receptacleMinRequired);


                    if (receptacleMinRequired != null) {
                        // read model.receptacleMinRequired.get()
                        modelReceptacleMinRequiredGet = receptacleMinRequired.get();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {



                    // read model.showConnected
                    showConnected = null;
                    if (model != null) {
                        // read model.showConnected
                        showConnected = model.showConnected;
                    }
                    updateRegistration(10, showConnected);


                    if (showConnected != null) {
                        // read model.showConnected.get()
                        modelShowConnectedGet = showConnected.get();
                    }
            }
            if ((dirtyFlags & 0x6800L) != 0) {



                    // read model.brightMinRequired
                    brightMinRequired = null;
                    if (model != null) {
                        // read model.brightMinRequired
                        brightMinRequired = model.brightMinRequired;
                    }
                    updateRegistration(11, brightMinRequired);


                    if (brightMinRequired != null) {
                        // read model.brightMinRequired.get()
                        modelBrightMinRequiredGet = brightMinRequired.get();
                    }
            }
            // 0x7000 is 0x1000 | 0x6000, that is lightOldMinRequired's own bit plus the new-model
            // and full-refresh bits.
            if ((dirtyFlags & 0x7000L) != 0) {



                    // read model.lightOldMinRequired
                    lightOldMinRequired = null;
                    if (model != null) {
                        // read model.lightOldMinRequired
                        lightOldMinRequired = model.lightOldMinRequired;
                    }
                    updateRegistration(12, lightOldMinRequired);


                    if (lightOldMinRequired != null) {
                        // read model.lightOldMinRequired.get()
                        modelLightOldMinRequiredGet = lightOldMinRequired.get();
                    }
            }
        }

        // Bit 0x4000 is set only by invalidateAll, so these click and inverse listeners are
        // installed once and setModel does not reinstall them. They read model at the moment they
        // fire, so they follow whichever model is current.
        if ((dirtyFlags & 0x4000L) != 0) {

            // Click ids: clearButton 1, resetButton 2, saveButton 3, mActionButton 4, footer 5;
            // onItemClick maps each id to a model callback.
            this.resetButton.setOnClickListener(mClickListenerTwo);
            // A null checked listener plus an inverse listener makes every state change of the
            // switch call that listener's onChange.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mToggleSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, mKSwitchListener);
            this.mActionButton.setOnClickListener(mClickListenerFour);
            this.clearButton.setOnClickListener(mClickListenerOne);
            this.saveButton.setOnClickListener(mClickListenerThree);
            // toggleD gets no inverse listener, so showConnected flows only from the model to the
            // switch.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleA, (android.widget.CompoundButton.OnCheckedChangeListener)null, mBSwitchListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleB, (android.widget.CompoundButton.OnCheckedChangeListener)null, mCSwitchListener);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleC, (android.widget.CompoundButton.OnCheckedChangeListener)null, mDSwitchListener);
            // footer is both click target 5 and, through errorVisible, a view that is shown or
            // hidden.
            this.footer.setOnClickListener(mClickListenerFive);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, modelVersionTextGet);
        }
        if ((dirtyFlags & 0x6000L) != 0) {

            // The list goes in before the 0x6200, 0x6800 and 0x7000 blocks below select a version,
            // so on a full refresh the selection is made in the new list.
            com.talbetra.switchmateapp.helpers.ViewBindings.setVersions(this.mFirstSpinner, viewModelReceptacleVersions);
            com.talbetra.switchmateapp.helpers.ViewBindings.setOnItemSelectedCallback(this.mFirstSpinner, viewModelOnReceptacleMinRequiredSelected);
            // Runs after the 0x4000 block in the same pass, so on the first pass these callbacks
            // go onto switches that already carry their inverse listeners.
            com.talbetra.switchmateapp.helpers.ViewBindings.setOnCheckedCallback(this.mToggleSwitch, viewModelOnShowVersionsOnDfuChanged);
            // Each call replaces the text watcher this adapter added to the field before; when the
            // watcher passed is null, as with no model, no new one is added.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mFirstEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, whRadiusTextWatcher, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mSecondEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, maxConnectionsTextWatcher, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
            // Same list-then-callback pairing for mSecondSpinner and, below, mThirdSpinner.
            com.talbetra.switchmateapp.helpers.ViewBindings.setVersions(this.mSecondSpinner, viewModelBrightVersions);
            com.talbetra.switchmateapp.helpers.ViewBindings.setOnItemSelectedCallback(this.mSecondSpinner, viewModelOnBrightMinRequiredSelected);
            com.talbetra.switchmateapp.helpers.ViewBindings.setVersions(this.mThirdSpinner, viewModelLightOldVersions);
            com.talbetra.switchmateapp.helpers.ViewBindings.setOnItemSelectedCallback(this.mThirdSpinner, viewModelOnLightOldMinRequiredSelected);
            // Each checked callback is one of the model's Function1 fields; with no model, null is
            // passed.
            com.talbetra.switchmateapp.helpers.ViewBindings.setOnCheckedCallback(this.toggleA, viewModelOnWhNotificationChanged);
            com.talbetra.switchmateapp.helpers.ViewBindings.setOnCheckedCallback(this.toggleB, viewModelOnAlwaysShowUpdateChanged);
            com.talbetra.switchmateapp.helpers.ViewBindings.setOnCheckedCallback(this.toggleC, viewModelOnKeepConnectionChanged);
            com.talbetra.switchmateapp.helpers.ViewBindings.setOnCheckedCallback(this.toggleD, viewModelOnShowConnectedChanged);
        }
        // Comes after setVersions in the 0x6000 block; a null version, as with no model, is handed
        // to selectVersion as is.
        if ((dirtyFlags & 0x6200L) != 0) {

            com.talbetra.switchmateapp.helpers.ViewBindings.selectVersion(this.mFirstSpinner, modelReceptacleMinRequiredGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            // Comes after mKSwitchListener was installed, so if setChecked flips the switch, the
            // listener writes the value just read back into showVersionsOnDfu.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mToggleSwitch, modelShowVersionsOnDfuGet);
        }
        // loadingVisible true gives mDebugContainer VISIBLE; false, or a missing model or field,
        // gives GONE.
        if ((dirtyFlags & 0x6080L) != 0) {

            this.mDebugContainer.setVisibility(loadingVisibleViewVISIBLEViewGONE);
        }
        // Runs after the watcher installed in the 0x6000 block. When setText changes the text, the
        // new value also reaches model.onWhRadiusTextChanged.
        if ((dirtyFlags & 0x6008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mFirstEditText, modelWhRadiusTextGet);
        }
        // Same order as above: a changed text also reaches model.onMaxConnectionsTextChanged through the
        // watcher already installed.
        if ((dirtyFlags & 0x6040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSecondEditText, modelMaxConnectionsTextGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            com.talbetra.switchmateapp.helpers.ViewBindings.selectVersion(this.mSecondSpinner, modelBrightMinRequiredGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            com.talbetra.switchmateapp.helpers.ViewBindings.selectVersion(this.mThirdSpinner, modelLightOldMinRequiredGet);
        }
        // Example: errorVisible true gives section2 VISIBLE and footer GONE; false, or a missing
        // model or field, gives section2 GONE and footer VISIBLE.
        if ((dirtyFlags & 0x6002L) != 0) {

            this.section2.setVisibility(modelErrorVisibleViewVISIBLEViewGONE);
            this.footer.setVisibility(modelErrorVisibleViewGOneViewVISIBLE);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleA, modelWhNotificationEnabledGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleB, modelAlwaysShowUpdateGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleC, modelKeepConnectionGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleD, modelShowConnectedGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg) {
        // sourceId is the id given to each ClickListener in the constructor, 1 to 5; any other id
        // does nothing. Each case reads model once into a local, so a setModel on another thread
        // cannot null it between the check and the call. A null model or a null handler makes the
        // click a no-op.
        switch(sourceId) {
            // Id 1 comes from clearButton and runs model.onRefreshListClick.
            case 1: {
                // localize variables for thread safety
                // model.onRefreshListClick != null
                boolean modelOnRefreshListClickJavaLangObjectNull = false;
                // model.onRefreshListClick
                com.cyvenix.core.util.Functions.Function0 modelOnRefreshListClick = null;
                // model
                com.talbetra.switchmateapp.ui.debug.DebugViewModel model = ActivityDebugBindingImpl.this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelOnRefreshListClick = model.onRefreshListClick;

                    modelOnRefreshListClickJavaLangObjectNull = (modelOnRefreshListClick) != (null);
                    if (modelOnRefreshListClickJavaLangObjectNull) {




                        modelOnRefreshListClick.invoke();
                    }
                }
                break;
            }
            // Id 2 comes from resetButton and runs model.onToggleBluetoothClick.
            case 2: {
                // localize variables for thread safety
                // model.onToggleBluetoothClick != null
                boolean modelOnToggleBluetoothClickJavaLangObjectNull = false;
                // model.onToggleBluetoothClick
                com.cyvenix.core.util.Functions.Function0 modelOnToggleBluetoothClick = null;
                // model
                com.talbetra.switchmateapp.ui.debug.DebugViewModel model = ActivityDebugBindingImpl.this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelOnToggleBluetoothClick = model.onToggleBluetoothClick;

                    modelOnToggleBluetoothClickJavaLangObjectNull = (modelOnToggleBluetoothClick) != (null);
                    if (modelOnToggleBluetoothClickJavaLangObjectNull) {




                        modelOnToggleBluetoothClick.invoke();
                    }
                }
                break;
            }
            // Id 3 comes from saveButton and runs model.onExportLogClick.
            case 3: {
                // localize variables for thread safety
                // model.onExportLogClick != null
                boolean modelOnExportLogClickJavaLangObjectNull = false;
                // model.onExportLogClick
                com.cyvenix.core.util.Functions.Function0 modelOnExportLogClick = null;
                // model
                com.talbetra.switchmateapp.ui.debug.DebugViewModel model = ActivityDebugBindingImpl.this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelOnExportLogClick = model.onExportLogClick;

                    modelOnExportLogClickJavaLangObjectNull = (modelOnExportLogClick) != (null);
                    if (modelOnExportLogClickJavaLangObjectNull) {




                        modelOnExportLogClick.invoke();
                    }
                }
                break;
            }
            // Id 4 comes from mActionButton and runs model.onResetSettingsClick.
            case 4: {
                // localize variables for thread safety
                // model.onResetSettingsClick != null
                boolean modelOnResetSettingsClickJavaLangObjectNull = false;
                // model.onResetSettingsClick
                com.cyvenix.core.util.Functions.Function0 modelOnResetSettingsClick = null;
                // model
                com.talbetra.switchmateapp.ui.debug.DebugViewModel model = ActivityDebugBindingImpl.this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelOnResetSettingsClick = model.onResetSettingsClick;

                    modelOnResetSettingsClickJavaLangObjectNull = (modelOnResetSettingsClick) != (null);
                    if (modelOnResetSettingsClickJavaLangObjectNull) {




                        modelOnResetSettingsClick.invoke();
                    }
                }
                break;
            }
            // Id 5 comes from footer and runs model.onVersionTap.
            case 5: {
                // localize variables for thread safety
                // model.onVersionTap != null
                boolean modelOnVersionTapJavaLangObjectNull = false;
                // model.onVersionTap
                com.cyvenix.core.util.Functions.Function0 modelOnVersionTap = null;
                // model
                com.talbetra.switchmateapp.ui.debug.DebugViewModel model = ActivityDebugBindingImpl.this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    modelOnVersionTap = model.onVersionTap;

                    modelOnVersionTapJavaLangObjectNull = (modelOnVersionTap) != (null);
                    if (modelOnVersionTapJavaLangObjectNull) {




                        modelOnVersionTap.invoke();
                    }
                }
                break;
            }
        }
    }
    /**
     * Watches mSecondEditText and forwards each edit to model.onMaxConnectionsTextChanged. mViewModel is
     * the model last passed to withViewModel.
     */
    public static class FieldTextWatcher implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private DebugViewModel mViewModel;
        /**
         * Returns this for a non-null model and null otherwise; the stored model is the one
         * onTextChanged calls.
         */
        public FieldTextWatcher withViewModel(DebugViewModel value) {
                        // Stored even when null, but the null return then gives setTextWatcher
                        // nothing to install.
                        this.mViewModel = value;
            return (value == null) ? null : this;        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Calls the model that withViewModel stored last, which must be non-null;
            // executeBindings hands this watcher out only after storing a non-null model.
            this.mViewModel.onMaxConnectionsTextChanged(s, start, before, count);
        }
    }
    /**
     * Watches mFirstEditText and forwards each edit to model.onWhRadiusTextChanged. mViewModel is the
     * model last passed to withViewModel.
     */
    public static class SecondFieldTextWatcher implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private DebugViewModel mViewModel;
        /**
         * Same contract as FieldTextWatcher.withViewModel: this for a non-null model, null
         * otherwise.
         */
        public SecondFieldTextWatcher withViewModel(DebugViewModel value) {
                        this.mViewModel = value;
            return (value == null) ? null : this;        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Needs a non-null stored model, which holds whenever executeBindings has installed
            // this watcher.
            this.mViewModel.onWhRadiusTextChanged(s, start, before, count);
        }
    }
}
