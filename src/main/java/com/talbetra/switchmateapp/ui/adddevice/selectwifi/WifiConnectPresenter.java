/*
 * Drives the Wi-Fi setup step for a device: it turns on Wi-Fi and scans, collects network names
 * reported while the repository operation runs, lets the user pick a network and enter
 * credentials, then sends them to the device and routes on the result to error dialogs, a retry
 * loop or the next screen. setIntentExtras must run before any click handler, since it sets
 * isDialog, attemptSubject and the holder that connect, showUpdateDialog and appendWifiHint
 * dereference. isDialog chooses between the standalone flow, which moves on to room or device
 * selection, and dialog mode, which only closes the screen. attemptSubject links restart to the
 * running operation and to the 15-second progress timeout.
 */
package com.talbetra.switchmateapp.ui.adddevice.selectwifi;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Pair;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.context.UIContext;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;
import com.talbetra.switchmateapp.model.version.Version;
import com.talbetra.switchmateapp.ui.SwitchmatePresenter;
import com.talbetra.switchmateapp.ui.adddevice.room.RoomSelectDialogFragment;
import com.talbetra.switchmateapp.ui.adddevice.selectdevice.SelectDeviceFragment;
import com.talbetra.switchmateapp.ui.adddevice.wifilogin.WifiLoginDialog;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.wiring.SwitchmateState;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

@UIScope
public class WifiConnectPresenter
    extends SwitchmatePresenter<SelectWifiView, SelectWifiViewModel>
    implements SelectWifiPresenter {

  private final SwitchmateRepository switchmateRepository;
  /**
   * Supplies the holder when no address is passed in extras, and always supplies the device type
   * used by openNextScreen.
   */
  private final SwitchmateState switchmateProvider;
  private final RxSchedulers schedulers;
  private final ScreenRouterManager screenRouter;
  private final Context context;
  private WifiManager wifiManager;
  /**
   * The running repository operation; connect cancels it before sending credentials.
   */
  private Subscription connectSubscription;
  private boolean isDialog;
  /**
   * Seeded with one object, so subscribers get an emission at once; restart pushes another.
   */
  private BehaviorSubject<Object> attemptSubject;
  /**
   * Null until setIntentExtras assigns it or, in the address case, until the repository first
   * emits.
   */
  private SwitchmateHolder switchmate;
  /**
   * Only the most recently scheduled addToHistory task is kept here, so onDetach can cancel just
   * that one.
   */
  private Subscription scheduledSubscription;
  private final ResourcesProvider resources;

  public WifiConnectPresenter(
      @UIContext Context context,
      SelectWifiViewModel viewModel,
      SwitchmateRepository switchmateRepository,
      SwitchmateState switchmateProvider,
      RxSchedulers schedulers,
      ScreenRouterManager screenRouter,
      BluetoothAdapter bluetoothAdapter,
      PrefsManager prefsManager,
      ResourcesProvider resources) {
    super(viewModel, screenRouter, switchmateRepository, bluetoothAdapter, prefsManager, resources);

    this.switchmateRepository = switchmateRepository;
    this.switchmateProvider = switchmateProvider;
    this.schedulers = schedulers;
    this.screenRouter = screenRouter;
    this.context = context;
    this.resources = resources;

    // Callbacks are bound before the scan starts; they dereference state that only setIntentExtras
    // provides.
    viewModel.onRefreshClick = this::finishFlow;
    viewModel.onConnectClick = () -> connect(true);
    viewModel.onNextClick = this::restart;
    viewModel.onNetworkSelected = (ssid) -> showUpdateDialog(ssid, true);

    enableWifiScan(context);
  }

  private Observable<ScreenRouterManager.ActionResult<Object>> openWrongIpDialog() {
    // Results arriving after detach are filtered out so no routing happens on a gone view.
    return screenRouter.openDialogWithResult(
                      ConfirmationDialogFragment.newDialog(appendWifiHint(resources.getString(R.string.title_wrong_ip)),
                                                           resources.getString(R.string.btn_ok),
                                                           resources.getString(R.string.btn_skip)))
                  .filter(res -> isAttached());
  }

  private void openContactUs() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("http://www.devicemaker.example/contact-us"));

    screenRouter.openScreenWithResult(intent)
           .subscribe(r -> {}, Timber::i);
  }

  private void restart() {
    // attemptSubject is null before setIntentExtras; each emission is passed to performOperation
    // as its attempt trigger and, 15 seconds later, hides the progress shown here. For example,
    // restart at 0 s sets showProgress true and the delayed copy sets it false at 15 s.
    if (attemptSubject != null) {
      viewModel.showProgress.set(true);
      attemptSubject.onNext(new Object());
    }

    // The list is reset to a single empty entry, the same state setIntentExtras creates;
    // addToHistory inserts at index 0, so that entry stays last.
    viewModel.networks.clear();
    viewModel.networks.add("");
    enableWifiScan(context);
  }

  @Override
  protected void onAttach(boolean initial) {
    super.onAttach(initial);

    // In the standalone flow a missing holder closes the screen; in the address case the holder
    // arrives asynchronously, so an attach before the first emission closes it too.
    if (!isDialog) {
      if (switchmate == null) getView().closeScreen();
    }
  }

  @Override
  protected void onDetach() {
    super.onDetach();

    // Cancels a pending addToHistory task so it cannot change the network list after detach.
    if (scheduledSubscription != null && !scheduledSubscription.isUnsubscribed()) {
      scheduledSubscription.unsubscribe();
    }
  }

  @Override
  public void setIntentExtras(Bundle extras) {
    // extras must not be null; a missing is_dialog key reads as false, meaning the standalone
    // flow.
    isDialog = extras.getBoolean("is_dialog");
    String address = extras.getString("address");
    viewModel.networks.add("");
    attemptSubject = BehaviorSubject.create(new Object());
    viewModel.isConnecting.set(true);

    if (address != null) {
      // Kept subscribed until lifecycle event 4 so every later emission refreshes the holder, not
      // just the first.
      switchmateRepository.getSwitchmate(address)
                          .compose(bindUntilEvent(4))
                          .subscribe(holder -> switchmate = holder, Timber::e);

      // Only the first holder starts the operation, 200 ms after subscription and observed on the
      // main thread; progress shows while it runs and hides on termination or cancellation.
      connectSubscription = switchmateRepository.getSwitchmate(address)
                                                .take(1)
                                                .delaySubscription(200, TimeUnit.MILLISECONDS)
                                                .observeOn(schedulers.main())
                                                .doOnSubscribe(() -> viewModel.showProgress.set(true))
                                                .doOnTerminate(() -> viewModel.showProgress.set(false))
                                                .doOnUnsubscribe(() -> viewModel.showProgress.set(false))
                                                .doOnNext(holder -> switchmate = holder)
                                                .flatMap(holder -> switchmateRepository.performOperation(holder,
                                                                                                         this::addToHistory,
                                                                                                         attemptSubject))
                                                .compose(bindUntilEvent(3))
                                                .subscribe(res -> {}, Timber::e);
    }
    else {
      // Without an address the holder comes from the shared state at once, so the operation starts
      // from it with the same 200 ms delay and progress handling.
      switchmate = switchmateProvider.getHolder();
      connectSubscription = switchmateRepository.performOperation(switchmate,
                                                                  this::addToHistory,
                                                                  attemptSubject)
                                                .delaySubscription(200, TimeUnit.MILLISECONDS)
                                                .doOnSubscribe(() -> viewModel.showProgress.set(true))
                                                .doOnTerminate(() -> viewModel.showProgress.set(false))
                                                .doOnUnsubscribe(() -> viewModel.showProgress.set(false))
                                                .compose(bindUntilEvent(3))
                                                .subscribe(res -> {}, Timber::e);
    }

    // Every attempt emission, including the seed, is echoed 15 seconds later on the io scheduler
    // to hide progress, which bounds how long the spinner stays up per attempt.
    attemptSubject.delay(15, TimeUnit.SECONDS, schedulers.io())
                  .doOnNext(res -> viewModel.showProgress.set(false))
                  .compose(bindUntilEvent(3))
                  .subscribe(res -> {}, Timber::e);

    if (!isDialog) {
      // Dialog mode leaves the SSID field as it is; the standalone flow prefills it from the
      // phone's current connection.
      viewModel.ssid.set(getCurrentSsid(context));
    }
  }

  private void showUpdateDialog(String ssid, boolean cancellable) {
    // isOneOf(Device.CAMERA) is tested before isOneOf(Device.ZIP); any other holder falls through to POWER_LRW.
    Version actualVersion = switchmate.isOneOf(Device.CAMERA)
        ? VersionProperties.CAMERA_LRW
        : switchmate.isOneOf(Device.ZIP) ? VersionProperties.ZIP_LRW : VersionProperties.POWER_LRW;
    // The device's reported firmware is compared against the reference for its family, using the
    // device type from the holder.
    String currentVersionStr = switchmate.getRemoteSwitchmate().getFirmwareVersion();
    int type = switchmate.getDevice().getType();
    Version currentVersion = new Version(type, currentVersionStr);
    // updateAvailable is true only when the device's version compares greater than the reference.
    boolean updateAvailable = currentVersion.compareTo(actualVersion) > 0;

    // A failed result, as from a cancelled dialog, leaves the fields untouched; otherwise the
    // pair's first value becomes the SSID, the second the password, and connect runs with remember
    // set.
    screenRouter.<Pair<String, String>>openDialogWithResult(
        WifiLoginDialog.newInstance(ssid, cancellable, updateAvailable))
           .filter(res -> isAttached())
           .filter(res -> !res.isFailed())
           .subscribe(res -> {
             viewModel.ssid.set(res.getResult().first);
             viewModel.password.set(res.getResult().second);
             connect(true);
           }, Timber::e);
  }

  private void addToHistory(String ssid) {
    // performOperation may call this from any thread, so the list change is posted to the main
    // scheduler; names already listed are skipped and new ones go to the top.
    scheduledSubscription = schedulers.main()
                                      .createWorker()
                                      .schedule(() -> {
          if (!viewModel.networks.contains(ssid)) {
            viewModel.networks.add(0, ssid);
          }
        });
  }

  private String appendWifiHint(String message) {
    // Only camera holders can get the hint, and their remote is cast to the camera type to read
    // the Wi-Fi version.
    if (switchmate.isOneOf(Device.CAMERA)) {
      RemoteSwitchmateCamera rc = (RemoteSwitchmateCamera) switchmate.getRemoteSwitchmate();
      String remoteWifiVersion = rc.getWifiVersion();

      // A substring test, so any version string containing 0.2.5, such as 10.2.5, also gets the
      // hint after a blank line.
      if (remoteWifiVersion.contains("0.2.5")) {
        return message.concat("\n\n")
                      .concat(resources.getString(R.string.text_error_wifi_hint));
      }
    }

    return message;
  }

  private Observable<ScreenRouterManager.ActionResult<Object>> openNetworkErrorDialog() {
    // In connect, a non-failed result from this dialog opens the contact page.
    return screenRouter.openDialogWithResult(
                      ConfirmationDialogFragment.newDialogWithTitle(resources.getString(R.string.title_error_network_prop),
                                                                    resources.getString(R.string.text_error_network_prop),
                                                                    resources.getString(R.string.btn_cancel),
                                                                    resources.getString(R.string.btn_get_support) + "   "))
                  .filter(res -> isAttached());
  }

  private void openNextScreen() {
    if (!isDialog) {
      // The room type comes from the shared state's holder, not from the switchmate field.
      int type = Room.getType(switchmateProvider.getHolder()
                                                .getDevice()
                                                .getType());
      screenRouter.openScreen(RoomSelectDialogFragment.createDialogForType(type));
    }
    else if (isAttached()) {
      getView().closeScreen();
    }
  }

  private void finishFlow() {
    if (isAttached()) getView().hideKeyboard();

    viewModel.nextEnabled.set(true);
    // notifyChange forces observers to refresh even when nextEnabled was already true, since set
    // alone notifies only on a change.
    viewModel.nextEnabled.notifyChange();

    // The 200 ms pause runs before navigation and is dropped if the view detaches meanwhile;
    // dialog mode closes, the standalone flow opens device selection.
    Observable.timer(200, TimeUnit.MILLISECONDS)
              .observeOn(schedulers.main())
              .filter(aLong -> isAttached())
              .subscribe(aLong -> {
      if (isDialog) getView().closeScreen();
      else screenRouter.openScreen(SelectDeviceFragment.newInstance());
    }, Timber::e);
  }

  private void showWrongSsidDialog() {
    // Single OK button with no second action; the result is ignored, so the user stays on this
    // screen to fix the SSID.
    screenRouter.openDialogWithResult(
               ConfirmationDialogFragment.newDialogWithTitle(resources.getString(R.string.title_wring_ssid),
                                                             resources.getString(R.string.text_wring_ssid),
                                                             null,
                                                             resources.getString(R.string.btn_ok)))
           .filter(res -> isAttached())
           .subscribe(res -> {}, Timber::e);
  }

  private void showWrongPassDialog() {
    screenRouter.openDialogWithResult(
               ConfirmationDialogFragment.newDialogWithTitle(resources.getString(R.string.title_wring_pass),
                                                             resources.getString(R.string.text_wrong_pass),
                                                             null,
                                                             resources.getString(R.string.btn_ok)))
           .filter(res -> isAttached())
           .subscribe(res -> {}, Timber::e);
  }

  private void enableWifiScan(Context context) {
    wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    // Turns Wi-Fi on and requests a scan; scan results are not read in this class.
    wifiManager.setWifiEnabled(true);
    wifiManager.startScan();
  }

  private Observable<ScreenRouterManager.ActionResult<Object>> openRetryWifiDialog() {
    // In connect, a non-failed result moves to the next screen and a failed one calls connect
    // again with the same remember flag, so this dialog can repeat.
    return screenRouter.openDialogWithResult(
                      ConfirmationDialogFragment.newDialog(appendWifiHint(resources.getString(R.string.error_connect_wifi)),
                                                           resources.getString(R.string.btn_retry),
                                                           resources.getString(R.string.btn_skip)))
                  .filter(res -> isAttached());
  }

  private void connect(boolean remember) {
    if (isAttached()) getView().hideKeyboard();
    viewModel.nextEnabled.set(true);
    viewModel.nextEnabled.notifyChange();

    // Cancels the running operation so it does not compete with the configure call below.
    if (connectSubscription != null && !connectSubscription.isUnsubscribed()) {
      connectSubscription.unsubscribe();
    }
    int type = switchmate.getDevice().getType();
    // Throws ClassCastException if the holder's remote does not support Wi-Fi.
    RemoteWifiConnectable remote = (RemoteWifiConnectable) switchmate.getRemoteSwitchmate();
    String wifiVersion = remote.getWifiVersion();
    Version actualVersion = new Version(type, wifiVersion);
    Version threshold = new Version(type, "1.0");

    // Type 3 devices with Wi-Fi firmware below 1.0 are not sent credentials containing '#'
    boolean validDeviceNet = !(type == Device.POWER_RECEPTACLE
        && actualVersion.compareTo(threshold) < 0
        && (viewModel.ssid.get().contains("#")
        || viewModel.password.get().contains("#")));

    if (validDeviceNet) {
      // An empty SSID ends the call silently after the keyboard and next-button updates.
      if (viewModel.ssid.get().isEmpty()) return;

      // Short-circuits: the standalone flow skips the readiness check, while dialog mode must pass
      // it, which may also show an error.
      if (!isDialog || ensureDeviceReady(switchmate)) {
        switchmateRepository.configure(switchmate, viewModel.ssid.get(),
                                            viewModel.password.get(), remember, isDialog)
                            .compose(bindUntilEvent(3))
                            .observeOn(schedulers.main())
                            .doOnSubscribe(() -> viewModel.closeRequested.set(true))
                            .doOnTerminate(() -> viewModel.closeRequested.set(false))
                            .subscribe(res -> {
                              if (!res.isSuccess()) {
                                switch (res.getStatusCode()) {
                                  // Codes 416, 420 and 421 get dedicated dialogs; after the 416
                                  // dialog a non-failed result still moves on, while the 420 and
                                  // 421 dialogs leave the user here.
                                  case 416:
                                    openWrongIpDialog()
                                        .filter(r -> !r.isFailed())
                                        .subscribe(r -> openNextScreen(), Timber::e);
                                    break;
                                  case 420:
                                    showWrongSsidDialog();
                                    break;
                                  case 421:
                                    showWrongPassDialog();
                                    break;
                                  default:
                                    openRetryWifiDialog().subscribe((r) -> {
                                      if (!r.isFailed()) openNextScreen();
                                      else connect(remember);
                                    }, Timber::e);
                                }
                              }
                              else {
                                // Only dialog mode saves the updated holder, without waiting,
                                // before moving on.
                                if (isDialog) {
                                  switchmateRepository.updateSwitchmate(switchmate)
                                                      .subscribe(o -> {}, Timber::e);
                                }

                                openNextScreen();
                              }
                            }, Timber::i);
      }
    }
    else {
      // Reached, for example, by a device of type POWER_RECEPTACLE whose Wi-Fi version compares
      // below 1.0 when the password is a#b; the user is offered the support page instead of a
      // connection attempt.
      openNetworkErrorDialog()
          .filter(res -> !res.isFailed())
          .subscribe(res -> openContactUs(), Timber::i);
    }
  }

  public String getCurrentSsid(Context context) {
    final ConnectivityManager connManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();

    // Only checks that some network is connected; the active network need not be Wi-Fi.
    if (activeNetwork != null && activeNetwork.isConnected()) {
      WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
      WifiInfo wifiInfo = wifiMgr.getConnectionInfo();

      if (wifiInfo != null && !wifiInfo.getSSID().isEmpty()) {
        String ssid = wifiInfo.getSSID();

        // If the first and last chars are quotes, then trim them
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
          if (ssid.length() > 2) {
            return ssid.substring(1, ssid.length() - 1);
          }
        }
        else if (!ssid.equals("<unknown ssid>")) {
          return ssid;
        }
      }
    }

    return "";
  }

  @Override
  protected boolean ensureDeviceReady(SwitchmateHolder holder) {
    // A reset device shows the auth error; otherwise an advertisement that is not visible shows
    // the out-of-range error.
    if (holder.getDevice().isReset()) {
      showAuthError();
    }
    else if (!holder.getAdvertisement()
                    .isVisible()) {
      showOutOfRangeError();
    }

    // Visibility only triggers the message and does not affect the result, which is true only when
    // Bluetooth is enabled and the device is not reset; a disabled adapter shows no error here.
    return bluetoothAdapter.isEnabled() && !holder.getDevice().isReset();
  }
}
