/*
 * Binds a DeviceInfoViewModel's observable fields to the views of a device-information settings
 * screen and sends clicks on four views back to callbacks on that model. Each of the eleven
 * observables is registered under a local id from 0 to 10, and the change handler for that id sets
 * one bit in mDirtyFlags. Bit 0x800 marks a newly set view model and bit 0x1000 marks a full
 * refresh. requestRebind leads to executeBindings, which takes and clears the flags under the
 * lock, re-reads only the observables whose own bit, the view-model bit or the refresh bit is set,
 * and pushes text and visibility to the matching views. Clicks arrive through ClickListener
 * instances that call onItemClick with a source id, and onItemClick invokes the matching callback
 * when both the model and the callback are present.
 */
package com.talbetra.switchmateapp.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenix.core.util.Functions;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.callback.ClickListener;
import com.talbetra.switchmateapp.ui.setting.deviceinfo.DeviceInfoViewModel;

/**
 * Implements ClickHandler so that each of the four ClickListener fields can call back into
 * onItemClick with its own source id.
 */
public class FragmentSettingsDeviceInfoBindingImpl extends FragmentSettingsDeviceInfoBinding implements com.talbetra.switchmateapp.callback.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two toolbar views that are found by resource id their slots, 22 and 23, in the
     * 24-slot array that mapBindings fills; the private constructor passes both to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tb_back_image, 22);
        sViewsWithIds.put(R.id.tb_back_text, 23);
    }

    // views
    private final FrameLayout rootLayout;
    /**
     * Caption whose string resource switches on whether deviceAddress is null.
     */
    private final TextView macLabel;
    private final TextView nameText;
    private final LinearLayout firmwareRow;
    private final TextView firmwareVersionText;
    private final LinearLayout macRow;
    private final TextView macText;
    private final LinearLayout bleVersionRow;
    private final TextView bleVersionText;
    private final LinearLayout linkRow;
    /**
     * Has no source of its own; it takes the same visibility as linkRow, and both follow
     * updateAvailable.
     */
    private final View divider;
    private final TextView linkLabel;
    private final TextView actionText;
    private final FrameLayout footer;
    private final TextView descriptionText;
    private final LinearLayout hardwareRow;
    private final TextView hardwareText;
    private final LinearLayout aliasRow;
    private final TextView aliasText;
    /**
     * Caption whose string resource switches on whether wifiVersion is null.
     */
    private final TextView firmwareLabel;
    /**
     * Shows firmwareVersion, or the literal "Unknown" when firmwareVersion is null.
     */
    private final TextView statusText;
    // listeners
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener rowClickListener;
    private final View.OnClickListener linkClickListener;
    private final View.OnClickListener footerClickListener;
    // dirty flags of the bound properties
    private long mDirtyFlags = -1L;

    public FragmentSettingsDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and collects the 24 views by tag or id; that
        // array is then handed to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the count of observable registrations, matching local ids 0 through 10 used by
        // updateRegistration and onFieldChange. Slots 1, 22 and 23 go to the superclass.
        super(bindingComponent, root, 11
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[23]
        );
        rootLayout = (FrameLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view.
        rootLayout.setTag(null);
        macLabel = (TextView) bindings[10];
        macLabel.setTag(null);
        nameText = (TextView) bindings[11];
        nameText.setTag(null);
        firmwareRow = (LinearLayout) bindings[12];
        firmwareRow.setTag(null);
        firmwareVersionText = (TextView) bindings[13];
        firmwareVersionText.setTag(null);
        macRow = (LinearLayout) bindings[14];
        macRow.setTag(null);
        macText = (TextView) bindings[15];
        macText.setTag(null);
        bleVersionRow = (LinearLayout) bindings[16];
        bleVersionRow.setTag(null);
        bleVersionText = (TextView) bindings[17];
        bleVersionText.setTag(null);
        linkRow = (LinearLayout) bindings[18];
        linkRow.setTag(null);
        divider = (View) bindings[19];
        divider.setTag(null);
        linkLabel = (TextView) bindings[2];
        linkLabel.setTag(null);
        actionText = (TextView) bindings[20];
        actionText.setTag(null);
        footer = (FrameLayout) bindings[21];
        footer.setTag(null);
        descriptionText = (TextView) bindings[3];
        descriptionText.setTag(null);
        hardwareRow = (LinearLayout) bindings[4];
        hardwareRow.setTag(null);
        hardwareText = (TextView) bindings[5];
        hardwareText.setTag(null);
        aliasRow = (LinearLayout) bindings[6];
        aliasRow.setTag(null);
        aliasText = (TextView) bindings[7];
        aliasText.setTag(null);
        firmwareLabel = (TextView) bindings[8];
        firmwareLabel.setTag(null);
        statusText = (TextView) bindings[9];
        statusText.setTag(null);
        container.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view.
        setRootTag(root);
        // listeners
        actionClickListener = new ClickListener(this, 4);
        // Each ClickListener carries the source id that onItemClick switches on: 4 for actionText,
        // 3 for linkRow, 2 for linkLabel and 1 for container.
        rowClickListener = new ClickListener(this, 3);
        linkClickListener = new ClickListener(this, 2);
        footerClickListener = new ClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x1000 alone. The first executeBindings pass
        // then reads every observable and attaches the click listeners, which are set only in
        // passes that carry 0x1000.
        invalidateAll();
    }

    @Override
    public void setViewModel(DeviceInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x800 is part of every read block's mask (0x1800 plus the field bit). A new view
            // model therefore re-reads all eleven observables and re-registers them against the
            // new model's instances.
            mDirtyFlags |= 0x800L;
        }
        // 3 is the binding id of the view model variable
        notifyPropertyChanged(3);
        // Schedules a binding pass instead of writing the views here; executeBindings does the
        // actual work.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: any pending field bits are dropped, because 0x1000
            // on its own already selects every block.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x800 or 0x1000 alone.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id. setViewModel is the path that stores the view model in this
        // binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so case n must
        // stay paired with the observable registered as n: 0 firmwareVersion, 1 deviceAddress, 2
        // resetAvailable, 3 serialNumber, 4 model, 5 wifiVersion, 6 wifiMacAddress, 7 loading, 8
        // updateAvailable, 9 appVersion, 10 bootloaderVersion.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelMacText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelFooterVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelStatus((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelSerial((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelHardwareVersion((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelFirmwareVersion((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelFooterVisibleFlag((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelDividerVisible((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeViewModelDescription((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelAlias((ObservableField<String>) object, fieldId);
        }
        // Ids outside 0 to 10 report no change, so no rebind follows.
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        // Local id 0 belongs to viewModel.firmwareVersion. A fieldId of 0 sets bit 0x1 and returns
        // true, which lets the base class request a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMacText(ObservableField<String> ViewModelMacText, int fieldId) {
        // Local id 1 is viewModel.deviceAddress. Its bit 0x2 drives macLabel, macRow and macText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFooterVisible(ObservableBoolean ViewModelFooterVisible, int fieldId) {
        // Local id 2 is viewModel.resetAvailable. Its bit 0x4 drives the visibility of actionText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatus(ObservableField<String> ViewModelStatus, int fieldId) {
        // Local id 3 is viewModel.serialNumber. Its bit 0x8 drives aliasRow and aliasText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSerial(ObservableField<String> ViewModelSerial, int fieldId) {
        // Local id 4 is viewModel.model. Its bit 0x10 drives nameText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHardwareVersion(ObservableField<String> ViewModelHardwareVersion, int fieldId) {
        // Local id 5 is viewModel.wifiVersion. Its bit 0x20 drives firmwareRow,
        // firmwareVersionText and firmwareLabel.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirmwareVersion(ObservableField<String> ViewModelFirmwareVersion, int fieldId) {
        // Local id 6 is viewModel.wifiMacAddress. Its bit 0x40 drives hardwareRow and
        // hardwareText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFooterVisibleFlag(ObservableBoolean ViewModelFooterVisibleFlag, int fieldId) {
        // Local id 7 is viewModel.loading. Its bit 0x80 drives the footer.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDividerVisible(ObservableBoolean ViewModelDividerVisible, int fieldId) {
        // Local id 8 is viewModel.updateAvailable. Its bit 0x100 drives linkRow and divider.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(ObservableField<String> ViewModelDescription, int fieldId) {
        // Local id 9 is viewModel.appVersion. Its bit 0x200 drives descriptionText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAlias(ObservableField<String> ViewModelAlias, int fieldId) {
        // Local id 10 is viewModel.bootloaderVersion. Its bit 0x400 drives bleVersionRow and
        // bleVersionText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives mid-pass
        // sets a fresh bit and earns another pass, instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null, false, 0) stay in place for blocks whose mask misses. The setter
        // blocks below test the same masks, so a default never reaches a view.
        java.lang.String ViewModelFirmwareVersionGet = null;
        boolean ViewModelFirmwareVersionIsNull = false;
        java.lang.String ViewModelMacTextGet = null;
        boolean ViewModelMacTextIsNull = false;
        java.lang.String macLabelText = null;
        int actionTextVisibility = 0;
        java.lang.String ViewModelSerialGet = null;
        boolean ViewModelSerialIsNull = false;
        java.lang.String ViewModelNameGet = null;
        java.lang.String ViewModelBluetoothVersionGet = null;
        boolean ViewModelBluetoothVersionIsNull = false;
        java.lang.String firmwareLabelText = null;
        java.lang.String ViewModelHardwareVersionGet = null;
        boolean ViewModelHardwareVersionIsNull = false;
        int footerVisibility = 0;
        int linkRowVisibility = 0;
        java.lang.String ViewModelDescriptionGet = null;
        java.lang.String ViewModelBootloaderGet = null;
        boolean ViewModelBootloaderIsNull = false;

        DeviceInfoViewModel viewModel = mViewModel;
        // 0x1fff covers every bit from 0x1 through 0x1000, so this outer test skips all reads when
        // nothing bound is dirty.
        if ((dirtyFlags & 0x1fffL) != 0L) {

            // Each block tests its own field bit together with 0x800 and 0x1000. Example: mask
            // 0x1801 runs when firmwareVersion changed, when a view model was set, or after
            // invalidateAll.
            if ((dirtyFlags & 0x1801L) != 0L) {
                ObservableField<String> ViewModelFirmwareVersion = viewModel != null ? viewModel.firmwareVersion : null;
                // Ties local id 0 to the current observable, or to null when there is no view
                // model, so later changes to that observable arrive in onFieldChange as id 0.
                updateRegistration(0, ViewModelFirmwareVersion);
                // read viewModel.firmwareVersion.get()
                ViewModelFirmwareVersionGet = ViewModelFirmwareVersion != null ? ViewModelFirmwareVersion.get() : null;
                ViewModelFirmwareVersionIsNull = ViewModelFirmwareVersionGet == null;

                if ((dirtyFlags & 0x1801L) != 0L) {
                    if (ViewModelFirmwareVersionIsNull) {
                        // Bits from 0x2000 upward exist only in this local copy, never in
                        // mDirtyFlags. They record which branch a value took, and a few of them
                        // gate the isEmpty checks further down.
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                ObservableField<String> ViewModelMacText = viewModel != null ? viewModel.deviceAddress : null;
                updateRegistration(1, ViewModelMacText);
                // read viewModel.deviceAddress.get()
                ViewModelMacTextGet = ViewModelMacText != null ? ViewModelMacText.get() : null;
                ViewModelMacTextIsNull = ViewModelMacTextGet == null;

                if ((dirtyFlags & 0x1802L) != 0L) {
                    if (ViewModelMacTextIsNull) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000000000L;
                    }
                }

                // read viewModel.deviceAddress.get() == null ? @string/text_mac : @string/text_ble_mac
                macLabelText = macLabel.getResources()
                        .getString(ViewModelMacTextIsNull ? R.string.text_mac : R.string.text_ble_mac);
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                ObservableBoolean ViewModelResetAvailable = viewModel != null ? viewModel.resetAvailable : null;
                updateRegistration(2, ViewModelResetAvailable);
                // read viewModel.resetAvailable.get()
                boolean ViewModelResetAvailableGet = ViewModelResetAvailable != null ? ViewModelResetAvailable.get() : false;

                if ((dirtyFlags & 0x1804L) != 0L) {
                    if (ViewModelResetAvailableGet) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }

                // read viewModel.resetAvailable.get() ? View.VISIBLE : View.GONE
                actionTextVisibility = ((ViewModelResetAvailableGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                ObservableField<String> ViewModelSerial = viewModel != null ? viewModel.serialNumber : null;
                updateRegistration(3, ViewModelSerial);
                // read viewModel.serialNumber.get()
                ViewModelSerialGet = ViewModelSerial != null ? ViewModelSerial.get() : null;
                ViewModelSerialIsNull = ViewModelSerialGet == null;

                if ((dirtyFlags & 0x1808L) != 0L) {
                    if (ViewModelSerialIsNull) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                ObservableField<String> ViewModelName = viewModel != null ? viewModel.model : null;
                updateRegistration(4, ViewModelName);
                // read viewModel.model.get()
                ViewModelNameGet = ViewModelName != null ? ViewModelName.get() : null;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                ObservableField<String> ViewModelBluetoothVersion = viewModel != null ? viewModel.wifiVersion : null;
                updateRegistration(5, ViewModelBluetoothVersion);
                // read viewModel.wifiVersion.get()
                ViewModelBluetoothVersionGet = ViewModelBluetoothVersion != null ? ViewModelBluetoothVersion.get() : null;
                ViewModelBluetoothVersionIsNull = ViewModelBluetoothVersionGet == null;

                if ((dirtyFlags & 0x1820L) != 0L) {
                    if (ViewModelBluetoothVersionIsNull) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x2000000000L;
                    }
                }

                // read viewModel.wifiVersion.get() == null ? @string/fmw_version : @string/ble_version
                firmwareLabelText = firmwareLabel.getResources()
                        .getString(ViewModelBluetoothVersionIsNull ? R.string.fmw_version : R.string.ble_version);
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                ObservableField<String> ViewModelHardwareVersion = viewModel != null ? viewModel.wifiMacAddress : null;
                updateRegistration(6, ViewModelHardwareVersion);
                // read viewModel.wifiMacAddress.get()
                ViewModelHardwareVersionGet = ViewModelHardwareVersion != null ? ViewModelHardwareVersion.get() : null;
                ViewModelHardwareVersionIsNull = ViewModelHardwareVersionGet == null;

                if ((dirtyFlags & 0x1840L) != 0L) {
                    if (ViewModelHardwareVersionIsNull) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                ObservableBoolean ViewModelFooterVisibleFlag = viewModel != null ? viewModel.loading : null;
                updateRegistration(7, ViewModelFooterVisibleFlag);
                // read viewModel.loading.get()
                boolean ViewModelFooterVisibleFlagGet = ViewModelFooterVisibleFlag != null ? ViewModelFooterVisibleFlag.get() : false;

                if ((dirtyFlags & 0x1880L) != 0L) {
                    if (ViewModelFooterVisibleFlagGet) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }

                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                footerVisibility = ((ViewModelFooterVisibleFlagGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                ObservableBoolean ViewModelUpdateAvailable = viewModel != null ? viewModel.updateAvailable : null;
                updateRegistration(8, ViewModelUpdateAvailable);
                // read viewModel.updateAvailable.get()
                boolean ViewModelUpdateAvailableGet = ViewModelUpdateAvailable != null ? ViewModelUpdateAvailable.get() : false;

                if ((dirtyFlags & 0x1900L) != 0L) {
                    if (ViewModelUpdateAvailableGet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                // read viewModel.updateAvailable.get() ? View.VISIBLE : View.GONE
                linkRowVisibility = ((ViewModelUpdateAvailableGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                ObservableField<String> ViewModelDescription = viewModel != null ? viewModel.appVersion : null;
                updateRegistration(9, ViewModelDescription);
                // read viewModel.appVersion.get()
                ViewModelDescriptionGet = ViewModelDescription != null ? ViewModelDescription.get() : null;
            }
            if ((dirtyFlags & 0x1c00L) != 0L) {
                ObservableField<String> ViewModelBootloader = viewModel != null ? viewModel.bootloaderVersion : null;
                updateRegistration(10, ViewModelBootloader);
                // read viewModel.bootloaderVersion.get()
                ViewModelBootloaderGet = ViewModelBootloader != null ? ViewModelBootloader.get() : null;
                ViewModelBootloaderIsNull = ViewModelBootloaderGet == null;

                if ((dirtyFlags & 0x1c00L) != 0L) {
                    if (ViewModelBootloaderIsNull) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
        }

        boolean ViewModelBluetoothVersionEmpty = false;
        // isEmpty is called only when bit 0x2000000 marked wifiVersion as non-null in this pass,
        // so a null value is never dereferenced.
        if ((dirtyFlags & 0x2000000L) != 0L && ViewModelBluetoothVersionGet != null) {
            ViewModelBluetoothVersionEmpty = ViewModelBluetoothVersionGet.isEmpty();
        }
        // read viewModel.firmwareVersion.get() == null ? "Unknown" : viewModel.firmwareVersion.get()
        java.lang.String statusTextValue = (dirtyFlags & 0x1801L) != 0L
                ? (ViewModelFirmwareVersionIsNull ? "Unknown" : ViewModelFirmwareVersionGet)
                : null;
        boolean ViewModelSerialEmpty = false;
        if ((dirtyFlags & 0x800000L) != 0L && ViewModelSerialGet != null) {
            ViewModelSerialEmpty = ViewModelSerialGet.isEmpty();
        }
        // The same guard written as one expression: the empty check runs only when bit 0x8000000
        // marked bootloaderVersion as non-null.
        boolean ViewModelBootloaderEmpty = (dirtyFlags & 0x8000000L) != 0L && ViewModelBootloaderGet != null
                ? ViewModelBootloaderGet.isEmpty() : false;
        boolean ViewModelMacTextEmpty = false;
        if ((dirtyFlags & 0x2000L) != 0L && ViewModelMacTextGet != null) {
            ViewModelMacTextEmpty = ViewModelMacTextGet.isEmpty();
        }
        boolean ViewModelHardwareVersionEmpty = false;
        if ((dirtyFlags & 0x8000L) != 0L && ViewModelHardwareVersionGet != null) {
            ViewModelHardwareVersionEmpty = ViewModelHardwareVersionGet.isEmpty();
        }

        // rows are hidden when their value is null or empty
        int macRowVisibility = 0;
        // Null is folded into empty, so both hide macRow. Example: null gives GONE, "" gives GONE,
        // and any other text gives VISIBLE, with macText set to that same value.
        if ((dirtyFlags & 0x1802L) != 0L) {
            if (ViewModelMacTextIsNull) {
                ViewModelMacTextEmpty = true;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                dirtyFlags |= ViewModelMacTextEmpty ? 0x40000000L : 0x20000000L;
            }
            macRowVisibility = ViewModelMacTextEmpty ? View.GONE : View.VISIBLE;
        }
        int hardwareRowVisibility = 0;
        // hardwareRow follows wifiMacAddress under the same rule: GONE for null or "", VISIBLE
        // otherwise.
        if ((dirtyFlags & 0x1840L) != 0L) {
            if (ViewModelHardwareVersionIsNull) {
                ViewModelHardwareVersionEmpty = true;
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                dirtyFlags |= ViewModelHardwareVersionEmpty ? 0x40000L : 0x20000L;
            }
            hardwareRowVisibility = ViewModelHardwareVersionEmpty ? View.GONE : View.VISIBLE;
        }
        int aliasRowVisibility = 0;
        // aliasRow follows serialNumber under the same null-or-empty rule, and aliasText receives
        // the raw serial string.
        if ((dirtyFlags & 0x1808L) != 0L) {
            if (ViewModelSerialIsNull) {
                ViewModelSerialEmpty = true;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                dirtyFlags |= ViewModelSerialEmpty ? 0x10000000000L : 0x8000000000L;
            }
            aliasRowVisibility = ViewModelSerialEmpty ? View.GONE : View.VISIBLE;
        }
        int firmwareRowVisibility = 0;
        // firmwareRow follows wifiVersion under the same rule, while firmwareVersionText gets the
        // raw wifiVersion value.
        if ((dirtyFlags & 0x1820L) != 0L) {
            if (ViewModelBluetoothVersionIsNull) {
                ViewModelBluetoothVersionEmpty = true;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                dirtyFlags |= ViewModelBluetoothVersionEmpty ? 0x400000L : 0x200000L;
            }
            firmwareRowVisibility = ViewModelBluetoothVersionEmpty ? View.GONE : View.VISIBLE;
        }
        int bleVersionRowVisibility = 0;
        // bleVersionRow follows bootloaderVersion under the same rule, and bleVersionText gets the
        // raw value.
        if ((dirtyFlags & 0x1c00L) != 0L) {
            if (ViewModelBootloaderIsNull) {
                ViewModelBootloaderEmpty = true;
            }
            if ((dirtyFlags & 0x1c00L) != 0L) {
                dirtyFlags |= ViewModelBootloaderEmpty ? 0x400000000L : 0x200000000L;
            }
            bleVersionRowVisibility = ViewModelBootloaderEmpty ? View.GONE : View.VISIBLE;
        }

        // Each setter block reuses the mask of its read block, so a view is written only in a pass
        // where its source was actually read.
        if ((dirtyFlags & 0x1802L) != 0L) {
            TextViewBindingAdapter.setText(this.macLabel, macLabelText);
            this.macRow.setVisibility(macRowVisibility);
            TextViewBindingAdapter.setText(this.macText, ViewModelMacTextGet);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, ViewModelNameGet);
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            this.firmwareRow.setVisibility(firmwareRowVisibility);
            TextViewBindingAdapter.setText(this.firmwareVersionText, ViewModelBluetoothVersionGet);
            TextViewBindingAdapter.setText(this.firmwareLabel, firmwareLabelText);
        }
        if ((dirtyFlags & 0x1c00L) != 0L) {
            this.bleVersionRow.setVisibility(bleVersionRowVisibility);
            TextViewBindingAdapter.setText(this.bleVersionText, ViewModelBootloaderGet);
        }
        // The listeners are attached only in passes that carry 0x1000. setViewModel alone does not
        // reattach them, and it needs not, because onItemClick reads mViewModel at click time.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.linkRow.setOnClickListener(rowClickListener);
            this.linkLabel.setOnClickListener(linkClickListener);
            this.actionText.setOnClickListener(actionClickListener);
            this.container.setOnClickListener(footerClickListener);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            // linkRow and divider share one visibility, so the divider shows and hides with the
            // update row.
            this.linkRow.setVisibility(linkRowVisibility);
            this.divider.setVisibility(linkRowVisibility);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            this.actionText.setVisibility(actionTextVisibility);
        }
        // footer follows loading under the same rule: VISIBLE only when it reads true.
        if ((dirtyFlags & 0x1880L) != 0L) {
            this.footer.setVisibility(footerVisibility);
        }
        // descriptionText shows appVersion as is, with no null fallback and no row to hide.
        if ((dirtyFlags & 0x1a00L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, ViewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            this.hardwareRow.setVisibility(hardwareRowVisibility);
            TextViewBindingAdapter.setText(this.hardwareText, ViewModelHardwareVersionGet);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            this.aliasRow.setVisibility(aliasRowVisibility);
            TextViewBindingAdapter.setText(this.aliasText, ViewModelSerialGet);
        }
        if ((dirtyFlags & 0x1801L) != 0L) {
            // A null firmwareVersion is shown as "Unknown"; an empty string is not replaced and
            // leaves statusText blank.
            TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each case reads mViewModel when the click happens, so the click reaches whichever model
        // is current. A null model or a null callback makes the click do nothing.
        switch (sourceId) {
            case 1: {
                DeviceInfoViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Source 1, from container, invokes onCloseRequested.
                    Functions.Function0 onBackClick = viewModel.onCloseRequested;
                    if (onBackClick != null) {
                        onBackClick.invoke();
                    }
                }
                break;
            }
            case 2: {
                DeviceInfoViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Source 2, from linkLabel, invokes onCloseCancelled.
                    Functions.Function0 onLinkClick = viewModel.onCloseCancelled;
                    if (onLinkClick != null) {
                        onLinkClick.invoke();
                    }
                }
                break;
            }
            case 3: {
                DeviceInfoViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Source 3, from linkRow, invokes onUpdateRequested.
                    Functions.Function0 onUpdateClick = viewModel.onUpdateRequested;
                    if (onUpdateClick != null) {
                        onUpdateClick.invoke();
                    }
                }
                break;
            }
            case 4: {
                DeviceInfoViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Source 4, from actionText, invokes onResetRequested; actionText is visible
                    // only while resetAvailable is true.
                    Functions.Function0 onResetClick = viewModel.onResetRequested;
                    if (onResetClick != null) {
                        onResetClick.invoke();
                    }
                }
                break;
            }
        }
    }

}
