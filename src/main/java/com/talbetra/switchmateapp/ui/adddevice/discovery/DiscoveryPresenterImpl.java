/*
 * Drives the discovery screen. setIntentExtras reads the launch arguments or falls back to the
 * current selection. onAttach loads all stored holders and splits them into devices recently
 * paired at the target IP and the other paired devices, and bindDevices turns both into
 * per-local-device rows diffed into the view model's lists. The constructor installs the continue
 * and hint actions; continue either saves the selected holder and closes, or just closes in dialog
 * mode. onAttach expects setIntentExtras to have run already, since its filters read the stored
 * address and IP.
 */
package com.talbetra.switchmateapp.ui.adddevice.discovery;

import android.support.v7.util.DiffUtil;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.util.Pair;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.cyvenix.core.util.ObservableFieldsUtils;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.local.LocalSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@UIScope
public class DiscoveryPresenterImpl extends BasePresenter<DiscoveryView, DiscoveryViewModel>
    implements DiscoveryPresenter {

  private final SwitchmateRepository switchmateRepository;
  private final SwitchmateDao finder;
  private final SwitchmateState selection;
  private final RxSchedulers schedulers;
  private final ScreenRouterManager router;
  private final ResourcesProvider resources;

  /**
   * Launch state written by setIntentExtras and read by onAttach and both view model actions.
   */
  private boolean isDialog;
  private String ipAddress;
  private String address;
  private int deviceType;

  public DiscoveryPresenterImpl(
      DiscoveryViewModel viewModel,
      SwitchmateRepository switchmateRepository,
      SwitchmateDao finder,
      SwitchmateState selection,
      RxSchedulers schedulers,
      ScreenRouterManager router,
      ResourcesProvider resources) {
    super(viewModel);
    this.switchmateRepository = switchmateRepository;
    this.finder = finder;
    this.selection = selection;
    this.schedulers = schedulers;
    this.router = router;
    this.resources = resources;
    // deviceType is read when the hint is clicked, not when the action is installed, so it follows
    // what setIntentExtras stored.
    viewModel.onHintClick = () -> {
      // device type 3 has its own texts, all other types share the zip texts
      String zipNameString =
          deviceType == Device.POWER_RECEPTACLE ? this.resources.getString(R.string.title_power)
              : this.resources.getString(R.string.title_zip);
      showOutOfRangeHint(zipNameString);
    };
    // Outside dialog mode the selected holder is added, and the screen closes on true or shows a
    // failure dialog on false. The isAttached filter drops results that arrive with no view
    // attached, take(1) handles at most one result, and errors are only logged, leaving the screen
    // open.
    viewModel.onContinue = () -> {
      if (!isDialog) {
        switchmateRepository.addSwitchmate(selection.getHolder())
            .compose(latestCache())
            .filter(result -> isAttached())
            .take(1)
            .subscribe(result -> {
              if (result) {
                getView().closeScreen();
              } else {
                showAddFailed(() -> getView().closeScreen());
              }
            }, Timber::e);
      } else {
        getView().closeScreen();
      }
    };
    // Runs on every presenter construction, which the component's cached provider limits to once
    // per component.
    BluetoothOperationExecutor.resetAll();
  }

  @Override protected void onAttach(boolean initialAttach) {
    super.onAttach(initialAttach);
    // first: devices found for the ip address, second: the remaining paired devices
    switchmateRepository.loadSwitchmates()
        .flatMap(switchmates -> {
          // When nothing is stored at all, both lists come back empty without querying for
          // recently paired devices.
          if (switchmates.isEmpty()) {
            return Observable.just(new Pair<List<SwitchmateHolder>, List<SwitchmateHolder>>(
                new ArrayList<>(), new ArrayList<>()));
          } else {
            // Recently paired at the IP, minus the device being set up (matched by address) and
            // minus holders of the POWER_RECEPTACLE or ZIP types.
            return Observable.fromCallable(() -> finder.getRecentlyPaired(ipAddress))
                .flatMap(Observable::from)
                .filter(holder -> !holder.getDevice().getAddress().equals(address))
                .filter(holder -> !holder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP))
                .toList()
                .map(recentlyPaired -> {
                  // The same exclusions are applied to all stored holders, and anything not
                  // already in the recent list goes into the second list. Example: stored A, B and
                  // C, recent returns B, and C has the excluded address, so the result is first
                  // [B] and second [A]. contains relies on the holder's equals.
                  List<SwitchmateHolder> otherPaired = new ArrayList<>();
                  for (SwitchmateHolder switchmate : switchmates) {
                    if (switchmate.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP)
                        || switchmate.getDevice().getAddress().equals(address)) {
                      continue;
                    }
                    if (!recentlyPaired.contains(switchmate)) {
                      otherPaired.add(switchmate);
                    }
                  }
                  return new Pair<>(recentlyPaired, otherPaired);
                });
          }
        })
        .compose(latestCache())
        .compose(bindUntilEvent(4))
        .observeOn(schedulers.main())
        .subscribe(result -> {
          // An empty result auto-continues outside dialog mode, so the add flow saves and closes
          // without showing a choice; in dialog mode the empty screen stays open.
          if (result.first.isEmpty() && result.second.isEmpty()) {
            if (!isDialog) viewModel.onContinue.invoke();
          } else {
            // Section 0 is the nearby list and section 1 the other list.
            bindDevices(result.first, 0, viewModel.nearbyDevices);
            bindDevices(result.second, 1, viewModel.otherDevices);
          }
        }, Timber::e);
  }

  @Override public void setIntentExtras(Bundle extras) {
    // A missing flag reads as false, so a missing argument behaves like the plain builder.
    isDialog = extras.getBoolean(DiscoveryDialog.ARG_IS_DIALOG);
    ipAddress = extras.getString(DiscoveryDialog.ARG_IP_ADDRESS, "");
    address = extras.getString(DiscoveryDialog.ARG_ADDRESS, "");
    deviceType = extras.getInt(DiscoveryDialog.ARG_TYPE, -1);
    // -1 means no type was passed, so the selected holder's device type is used instead.
    if (deviceType == -1) {
      deviceType = selection.getHolder().getDevice().getType();
    }

    viewModel.inRangeText.set(deviceType == Device.POWER_RECEPTACLE ? R.string.text_in_range_pr
        : R.string.text_in_range_zip);
    viewModel.outOfRangeText.set(deviceType == Device.POWER_RECEPTACLE ? R.string.text_out_range_pr
        : R.string.text_out_range_zip);
    // A passed IP is kept; otherwise the selected holder's remote must be a RemoteWifiConnectable,
    // or this cast throws ClassCastException.
    if (!ipAddress.isEmpty()) return;
    ipAddress = ((RemoteWifiConnectable) selection.getHolder().getRemoteSwitchmate()).getIp();
  }

  /**
   * Produces one row per local device in each holder, in holder order, then diffs the rows into
   * the given list.
   */
  private void bindDevices(List<SwitchmateHolder> holders,
      int section,
      ObservableList<DiscoveryAdapter.DiscoveryItem> devices) {
    List<DiscoveryAdapter.DiscoveryItem> items = new ArrayList<>();
    for (SwitchmateHolder holder : holders) {
      for (int i = 0; i < holder.getLocalSwitchmatesCount(); i++) {
        LocalSwitchmate localSwitchmate = holder.getLocalSwitchmate(i);
        DiscoveryAdapter.DiscoveryItem item =
            new DiscoveryAdapter.DiscoveryItem(localSwitchmate.getSubType(),
                localSwitchmate.getName(), localSwitchmate.getRoom().getName(),
                localSwitchmate.getAddress());
        item.section = section;
        // A holder with 2 local devices yields indexes 0 and 1, and a holder with one yields -1,
        // so rows of one holder stay distinct in equals and in the diff even if their addresses
        // match.
        item.index = holder.getLocalSwitchmatesCount() > 1 ? i : -1;
        items.add(item);
      }
    }
    applyDiff(devices, items);
  }

  /**
   * onOk runs on a result only while attached, and always on an error, since the filter does
   * not see errors.
   */
  private void showAddFailed(Functions.Function0 onOk) {
    router.openDialogWithResult(ConfirmationDialogFragment.newDialog(
        resources.getString(R.string.error_fail_add), null, resources.getString(R.string.btn_ok)))
        .filter(result -> isAttached())
        .subscribe(result -> onOk.invoke(), t -> onOk.invoke());
  }

  private void showOutOfRangeHint(String zipName) {
    // Picks the hint text from deviceType, the same way onHintClick picks the title passed in
    // here.
    int hintRes = deviceType == Device.POWER_RECEPTACLE ? R.string.text_hint_out_range_power
        : R.string.text_hint_out_range_zip;
    // The dialog's result is ignored, and an error is only logged at info level.
    router.openDialogWithResult(ConfirmationDialogFragment.newDialogWithTextRes(
        resources.getString(R.string.title_hint_out_range), hintRes, null,
        resources.getString(R.string.btn_ok)))
        .filter(result -> isAttached())
        .subscribe(result -> {
        }, Timber::i);
  }

  /**
   * currentItems is the current list and newItems the new one. Items match on address plus index.
   * Their contents are then compared with DiscoveryItem.equals, which checks the same two fields,
   * so a matched item never counts as changed.
   */
  private void applyDiff(ObservableList<DiscoveryAdapter.DiscoveryItem> currentItems,
      List<DiscoveryAdapter.DiscoveryItem> newItems) {
    // Changes go through ObservableFieldsUtils onto the view model's existing observable list
    // rather than replacing that list.
    ObservableFieldsUtils.applyDiff(currentItems, newItems, new DiffUtil.Callback() {
      @Override public int getOldListSize() {
        return currentItems.size();
      }

      @Override public int getNewListSize() {
        return newItems.size();
      }

      @Override public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return currentItems.get(oldItemPosition).address.equals(newItems.get(newItemPosition).address)
            && currentItems.get(oldItemPosition).index == newItems.get(newItemPosition).index;
      }

      @Override public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return currentItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
      }
    });
  }
}
