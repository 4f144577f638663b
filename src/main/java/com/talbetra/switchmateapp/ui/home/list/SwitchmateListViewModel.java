/*
 * View model for the device list. buildItems flattens device holders into one row per local
 * switchmate. For each row it derives update flags from firmware and Wi-Fi versions, an OTA flag,
 * a connection state and a drag group. updateItems applies those rows to the bound list through a
 * DiffUtil diff, and indexByAddress numbers the main row of each device. The view layer supplies
 * the click and reorder callbacks, and the drag callback writes selectedItem.
 */
package com.talbetra.switchmateapp.ui.home.list;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.cyvenix.core.mvpvm.ViewModel;
import com.cyvenix.core.util.Functions;
import com.cyvenix.core.util.ObservableFieldsUtils;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;
import com.talbetra.switchmateapp.model.properies.OtaTimeoutProperties;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;
import com.talbetra.switchmateapp.model.version.Version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchmateListViewModel implements ViewModel {
    public ObservableList<SwitchmateHolder> holders = new ObservableArrayList<>();
    public ObservableList<SwitchmateItem> items = new ObservableArrayList<>();
    public ObservableField<ItemTouchHelper> swipeEvents = new ObservableField<>();
    /**
     * Holds the row being dragged and is cleared when the drag ends.
     */
    public ObservableField<SwitchmateItem> selectedItem = new ObservableField<>();
    public ObservableBoolean isLoading = new ObservableBoolean(false);

    /**
     * No-op defaults, so the view must replace them to react to clicks or reorders.
     */
    public Functions.Function1<SwitchmateItem> onItemClick = item -> {};
    public Functions.Function1<List<SwitchmateItem>> onItemsReordered = list -> {};

    /**
     * Rows count as the same by address plus drag state. Contents are compared on connection
     * state, icon, address validity, update flags, name and room; the label is not compared, so a
     * label-only change triggers no row update. Names and room names must be non-null, because
     * equals is called on the old values.
     */
    public void updateItems(ObservableList<SwitchmateItem> oldItems, List<SwitchmateItem> newItems) {
        ObservableFieldsUtils.applyDiff(oldItems, newItems, new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldItems.get(oldItemPosition).getConnectionState()
                        == newItems.get(newItemPosition).getConnectionState()
                        && oldItems.get(oldItemPosition).getIconResource()
                        == newItems.get(newItemPosition).getIconResource()
                        && oldItems.get(oldItemPosition).isAddressValid()
                        == newItems.get(newItemPosition).isAddressValid()
                        && oldItems.get(oldItemPosition).isOtaUpdating()
                        == newItems.get(newItemPosition).isOtaUpdating()
                        && oldItems.get(oldItemPosition).hasWifiUpdate()
                        == newItems.get(newItemPosition).hasWifiUpdate()
                        && oldItems.get(oldItemPosition).isBelowMinVersion()
                        == newItems.get(newItemPosition).isBelowMinVersion()
                        && oldItems.get(oldItemPosition).getName()
                        .equals(newItems.get(newItemPosition).getName())
                        && oldItems.get(oldItemPosition).getRoomName()
                        .equals(newItems.get(newItemPosition).getRoomName());

            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
            }
        });


    }

    public List<SwitchmateItem> buildItems(List<SwitchmateHolder> switchmateHolders, VersionProperties versionProperties, OtaTimeoutProperties timeoutProperties) {
        List<SwitchmateItem> result = new ArrayList<>();
        for (SwitchmateHolder holder : switchmateHolders) {
            for (int i = 0; i < holder.getLocalSwitchmatesCount(); ++i) {
                LocalSwitchmate localSwitchmate = holder.getLocalSwitchmate(i);
                RemoteSwitchmate remoteSwitchmate = holder.getRemoteSwitchmate();

                // The latest and minimum versions are looked up by the device type of the holder.
                Version latestVersion = versionProperties.getVersions(holder.getDevice().getType()).getLatest();
                Version minRequiredVersion = versionProperties.getVersions(holder.getDevice().getType()).getMinRequired();
                int subType = holder.getDevice().getType();

                boolean hasUpdate = false;
                boolean isBelowMin = false;
                // With no firmware version reported, both firmware flags stay false.
                if (remoteSwitchmate.getFirmwareVersion() != null) {
                    Version currentVersion = new Version(holder.getDevice().getType(), remoteSwitchmate.getFirmwareVersion());
                    // The row is flagged when the firmware is older than the latest version, and
                    // marked below minimum when it is older than the required minimum.
                    hasUpdate = currentVersion.compareTo(latestVersion) < 0;
                    isBelowMin = currentVersion.compareTo(minRequiredVersion) < 0;
                }
                // A Wi-Fi-capable remote whose Wi-Fi version doesn't match the latest also counts
                // as having an update, even when the firmware is current.
                if (holder.getRemoteSwitchmate() instanceof RemoteWifiConnectable
                        && !versionProperties.isVersionMatchLatest(subType, ((RemoteWifiConnectable) holder.getRemoteSwitchmate()).getWifiVersion(), true)) {
                    hasUpdate = true;
                }
                boolean isUpdating = false;
                // The cast relies on CAMERA holders carrying a camera. The OTA flag is dropped
                // once the timeout for the address has passed.
                if (holder.isOneOf(Device.CAMERA)) {
                    isUpdating = ((RemoteSwitchmateCamera) holder.getRemoteSwitchmate()).isOtaUpdating() &&
                            !timeoutProperties.isUpdateTimeout(holder.getDevice().getAddress());
                }

                SwitchmateItem switchmateItem = new SwitchmateItem(localSwitchmate.getAddress(),
                        localSwitchmate.getName(),
                        localSwitchmate.getRoom().getName(),
                        localSwitchmate.getSubType(),
                        hasUpdate,
                        isBelowMin,
                        isUpdating);

                // Entries of a device with several local switchmates get groups 0, 1 and so on; a
                // device with a single entry gets -1.
                int dragState = holder.getLocalSwitchmatesCount() > 1 ? i : -1;
                // Order of checks: not visible for this subtype gives 2, else a reset device gives
                // 3, else entry i enabled gives 0, otherwise 1. For example, a visible, non-reset
                // device whose entry 1 is disabled gets 1.
                switchmateItem.setConnectionState(!holder.getAdvertisement().isVisible(subType)
                        ? 2
                        : holder.getDevice().isReset() ? 3
                        : holder.getAdvertisement().isEnabled(i)
                        ? 0
                        : 1);
                switchmateItem.setDragState(dragState);
                // The label is the firmware version string and is null when none is reported.
                switchmateItem.setLabel(remoteSwitchmate.getFirmwareVersion());
                result.add(switchmateItem);
            }
        }
        return result;
    }

    /**
     * Skips second and later entries of a device and rows with a connection state above 4, then
     * numbers the remaining rows in order. For [A0, A1, B] this gives A→0 and B→1. If an address
     * repeats among the kept rows, the later index wins.
     */
    public Map<String, Integer> indexByAddress(List<SwitchmateItem> items) {
        Map<String, Integer> result = new HashMap<>();
        List<SwitchmateItem> filteredItems = new ArrayList<>();
        for (SwitchmateItem item : items) {
            if (item.getDragState() > 0 || item.getConnectionState() > 4) {
                continue;
            }
            filteredItems.add(item);
        }
        for (int i = 0; i < filteredItems.size(); ++i) {
            result.put(filteredItems.get(i).getAddress(), i);
        }
        return result;
    }
}
