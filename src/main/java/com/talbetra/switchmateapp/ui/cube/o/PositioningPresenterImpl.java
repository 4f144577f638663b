/*
 * Runs the positioning screen. On first attach it switches the camera into positioning mode
 * through the repository, polls the platform device list until the camera is online and streaming,
 * then hands the device to the player and starts video. Video-state callbacks from the player
 * update the view model; a RUNNING state starts a watcher and any other state cancels it. The
 * watcher stops video and offers to reconnect when streaming drops. Detach stops video, attach
 * restarts it, and destroy cancels the watcher and switches positioning mode off, all using the id
 * and address from setIntentExtras.
 */
package com.talbetra.switchmateapp.ui.cube.o;

import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.velravik.player.SPlayer;
import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.model.advertisement.VisibilityHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscription;

public class PositioningPresenterImpl
    extends BasePresenter<PositioningView, PositioningViewModel>
    implements PositioningPresenter, OnConnectListener, OnMediaStateChangedListener {
  /**
   * The same value for every instance; passed as the first argument of each getDeviceList poll.
   */
  private static final int classHashCode = PositioningPresenterImpl.class.hashCode();
  private final SwitchmateRepository repository;
  private final RxSchedulers schedulers;
  private final ScreenRouterManager router;
  private final ResourcesProvider resources;
  /**
   * deviceId picks the camera out of each polled device list and names it to the player; address
   * selects the switchmate in the repository. Both are set only by setIntentExtras.
   */
  private String deviceId;
  private String address;
  /**
   * The last matching device seen while polling, even when offline. It is read by startVideo and
   * by the timeout fallback, and written from both the io chain and the main thread.
   */
  private Device device;
  /**
   * Set by attachPlayer and cleared in onDestroy; every other use checks it for null first.
   */
  private SPlayer player;
  /**
   * Watcher created by observePositioningState; when this is null or unsubscribed, a new watcher
   * may be started.
   */
  private Subscription positioningSubscription;
  /**
   * Kept from the first repository emission so that the success path can mark the advertisement's
   * visibility.
   */
  private SwitchmateHolder switchmateHolder;

  public PositioningPresenterImpl(
      PositioningViewModel viewModel,
      SwitchmateRepository repository,
      RxSchedulers schedulers,
      ScreenRouterManager router,
      ResourcesProvider resources) {
    super(viewModel);
    this.repository = repository;
    this.schedulers = schedulers;
    this.router = router;
    this.resources = resources;
    // getView() is evaluated when the action runs, not here in the constructor.
    viewModel.closeScreen = () -> getView().closeScreen();
  }

  /**
   * Runs on first attach and again from each retry button. The returned Subscription is not
   * stored, so stopPositioning does not end this chain; it ends through its take(1) steps or
   * through an error.
   */
  private void startPositioning() {
    // The device is stored even while offline, so the timeout fallback can use the last one seen.
    // Each attempt allows 20 s, and one retry resubscribes the whole chain, including
    // setPositioningMode. That gives up to 2 × 20 s = 40 s before the fallback. Only timeouts fall
    // back; any other error opens the error dialog. Results arriving after detach, or while no
    // player is attached, are dropped.
    repository
        .getSwitchmate(address)
        .take(1)
        .doOnNext(switchmate -> this.switchmateHolder = switchmate)
        .flatMap(switchmate -> repository.setPositioningMode(switchmate, true))
        .flatMap(result ->
            // Polls the device list every second until the camera is online and streaming.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .flatMap(aLong -> Velravik.get()
                    .getPlatformDeviceService()
                    .getDeviceList(classHashCode, 1, Integer.MAX_VALUE))
                .map(GetDeviceListResult::getDeviceList)
                .filter(devices -> devices != null)
                .flatMap(devices -> Observable.from(devices)
                    .filter(device -> device.getDeviceId().equals(deviceId))
                    .take(1)
                    .doOnNext(device -> PositioningPresenterImpl.this.device = device)
                    .filter(device -> device.getOnlineType() == OnlineType.ONLINE)
                    .flatMap(device -> repository.getSwitchmate(address))
                    .map(SwitchmateHolder::getRemoteSwitchmate)
                    .filter(remote -> ((RemoteSwitchmateCamera) remote).isConnectedToVidleoStreammingCloud())
                    .map(remoteSwitchmateCamera -> PositioningPresenterImpl.this.device))
                .take(1)
                .timeout(20, TimeUnit.SECONDS))
        // One retry on timeout, after that the last known device is used.
        .retry((integer, throwable) -> integer == 1 && throwable instanceof TimeoutException)
        .onErrorResumeNext(throwable -> throwable instanceof TimeoutException
            && PositioningPresenterImpl.this.device != null ?
            Observable.just(PositioningPresenterImpl.this.device) :
            Observable.error(throwable))
        .subscribeOn(schedulers.io())
        .compose(latestCache())
        .filter(device -> isAttached())
        .take(1)
        .observeOn(schedulers.main())
        .doOnSubscribe(() -> viewModel.loading.set(true))
        .doOnTerminate(() -> viewModel.loading.set(false))
        .doOnNext(device -> PositioningPresenterImpl.this.device = device)
        .filter(device -> player != null)
        .doOnNext(device -> player.setSource(device))
        .doOnNext(device ->
            ((VisibilityHolder.VelravikVisibility) switchmateHolder.getAdvertisement()
                .getVisibility(ConnectionType.VELRAVIK)).setVisible(true))
        .filter(device -> isAttached())
        .subscribe(device -> {
          // The player is non-null here because of the filter above; startVideo sets the source
          // again and starts the stream for deviceId.
          startVideo();
        }, throwable -> showErrorDialog(this::startPositioning, () -> getView().closeScreen(), throwable));
  }

  /**
   * Does nothing until both a player and a device exist. It is called from attachPlayer, onAttach,
   * onRetry and positioning success, so whichever of these comes last, with both present, starts
   * the video.
   */
  private void startVideo() {
    if (this.player != null && this.device != null) {
      this.player.setSource(this.device);
      this.player.startVideo(new UniqueId.DeviceId(deviceId));
    }
  }

  /**
   * Clearing the field lets the next RUNNING state start a fresh watcher.
   */
  private void stopPositioning() {
    if (positioningSubscription != null) {
      positioningSubscription.unsubscribe();
      positioningSubscription = null;
    }
  }

  /**
   * Only video state changes drive this screen; the audio, capture, talk and record callbacks are
   * left empty.
   */
  @Override
  public void OnAudioStateChanged(UniqueId uniqueId, MediaState mediaState) {
  }

  @Override
  public void OnCaptureStateChanged(UniqueId uniqueId, MediaState mediaState) {
  }

  @Override
  public void OnTalkStateChanged(UniqueId uniqueId, MediaState mediaState) {
  }

  /**
   * Example: going from RUNNING to DIS_CONNECTED cancels the watcher and opens the interrupted
   * dialog. Going from STARTING to START_FAIL opens only the error dialog, because isErrorState
   * does not count START_FAIL. Repeated RUNNING calls keep a single watcher.
   */
  @Override
  public void OnVideoStateChanged(UniqueId uniqueId, MediaState state) {
    // Read before the set below, so the interrupted check compares against the state before this
    // callback.
    MediaState previous = viewModel.mediaState.get();
    viewModel.mediaState.set(state);
    if (viewModel.mediaState.get() == MediaState.RUNNING) {
      observePositioningState();
    } else {
      stopPositioning();
    }
    if (isErrorState(state) && isStartingState(previous)) {
      showInterruptedDialog(this::startPositioning, () -> getView().closeScreen());
    }
    if (state == MediaState.START_FAIL) {
      showErrorDialog(this::startPositioning, () -> getView().closeScreen(),
          new RuntimeException("Fail to start video"));
    }
  }

  @Override
  public void OnVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState) {
  }

  /**
   * Registers this presenter for both connect and media-state callbacks, then tries to start at
   * once in case a device is already known.
   */
  public void attachPlayer(SPlayer player) {
    this.player = player;
    this.player.bindScreen(ScreenType.One);
    this.player.setOnConnectListener(this);
    this.player.setOnMediaStateChangedListener(this);
    startVideo();
  }

  /**
   * Calling startVideo on every attach resumes what onDetach stopped; positioning runs only on the
   * first attach.
   */
  @Override
  protected void onAttach(boolean firstAttach) {
    super.onAttach(firstAttach);
    startVideo();
    if (firstAttach) {
      startPositioning();
    }
  }

  /**
   * Switching positioning mode off is fire-and-forget: the chain is not kept, and an error is only
   * logged at debug level.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    stopPositioning();
    // Reverses the setPositioningMode(true) made when positioning started.
    repository.getSwitchmate(address)
        .take(1)
        .flatMap(switchmate -> repository.setPositioningMode(switchmate, false))
        .subscribe(result -> {}, Timber::d);
    // Cleared last, so results still arriving from startPositioning are dropped by its player
    // filter.
    this.player = null;
  }

  /**
   * Stops the stream but keeps the player and device, so onAttach can restart it; any exception
   * from stopVideo is logged rather than thrown.
   */
  @Override
  protected void onDetach() {
    super.onDetach();
    try {
      if (player != null && device != null) {
        player.stopVideo(new UniqueId.DeviceId(deviceId), false);
      }
    } catch (Exception ignore) {
      Timber.e(ignore);
    }
  }

  /**
   * A connection retry reported by the player restarts video; onTimeout below does nothing.
   */
  @Override
  public void onRetry(int type) {
    startVideo();
  }

  @Override
  public void onTimeout(int type) {
  }

  /**
   * If a string key is absent, deviceId or address stays null, and an absent motion flag reads as
   * false.
   */
  @Override
  public void setIntentExtras(Bundle bundle) {
    super.setIntentExtras(bundle);
    deviceId = bundle.getString("id");
    address = bundle.getString("address");
    viewModel.motionEnabled.set(bundle.getBoolean("motion"));
  }

  // Stops the video once the camera leaves positioning mode while it is running.
  private void observePositioningState() {
    // This guard keeps at most one watcher live, since RUNNING may be reported repeatedly.
    if (positioningSubscription == null || positioningSubscription.isUnsubscribed()) {
      // Example: connection flags false, true, true, false become false, true, false after
      // distinctUntilChanged. skipWhile drops the leading false, so only the later drop to false
      // counts as an interruption, and take(1) then ends the watcher.
      positioningSubscription =
          repository
              .getSwitchmate(address)
              .compose(bindUntilEvent(3))
              .filter(switchmate -> viewModel.mediaState.get() == MediaState.RUNNING)
              .map(SwitchmateHolder::getRemoteSwitchmate)
              .map(remote -> ((RemoteSwitchmateCamera) remote).isConnectedToVidleoStreammingCloud())
              .doOnNext(connected -> Timber.d("Positioning running: " + connected))
              .distinctUntilChanged(BooleanIdentityFunc.INSTANCE)
              .skipWhile(isPositioningRunning -> !isPositioningRunning)
              .filter(isPositioningRunning -> !isPositioningRunning)
              .take(1)
              .observeOn(schedulers.main())
              .doOnNext(interrupted -> {
                // onDestroy may have cleared the player before this runs on the main thread.
                if (player != null) {
                  player.stopVideo(new UniqueId.DeviceId(deviceId), false);
                }
              })
              .subscribe(interrupted -> {
                showInterruptedDialog(this::startPositioning, () -> getView().closeScreen());
              }, Timber::e);
    }
  }

  /**
   * Null counts as no error; START_FAIL is left out here and handled on its own in
   * OnVideoStateChanged.
   */
  private boolean isErrorState(MediaState state) {
    if (state == null) {
      return false;
    }
    switch (state) {
      case DIS_CONNECTED:
      case TIME_OUT:
      case OTHER_ERROR:
        return true;
      default:
        return false;
    }
  }

  /**
   * States from which a following error state counts as an interruption; null counts as none.
   */
  private boolean isStartingState(MediaState state) {
    if (state == null) {
      return false;
    }
    switch (state) {
      case STARTING:
      case STARTED:
      case RUNNING:
        return true;
      default:
        return false;
    }
  }

  /**
   * A failed button result cancels, and any other result retries. An error from the dialog stream
   * also cancels, and results that arrive after detach are ignored.
   */
  private void showErrorDialog(Functions.Function0 retry, Functions.Function0 cancel, Throwable throwable) {
    Timber.d(throwable);
    router.openDialogWithResult(ConfirmationDialogFragment.newDialog(
        resources.getString(R.string.error_load_video),
        resources.getString(R.string.btn_cancel),
        resources.getString(R.string.btn_retry)))
        .filter(result -> isAttached())
        .subscribe(buttonResult -> {
          if (buttonResult.isFailed()) {
            cancel.invoke();
          } else {
            retry.invoke();
          }
        }, error -> cancel.invoke());
  }

  /**
   * Opens nothing when detached. A non-failed result reconnects and a failed one cancels; dialog
   * errors are only logged, which leaves the screen open.
   */
  private void showInterruptedDialog(Functions.Function0 retry, Functions.Function0 cancel) {
    if (!isAttached()) {
      return;
    }
    router.openDialogWithResult(ConfirmationDialogFragment.newDialog(
        resources.getString(R.string.text_error_interruped),
        resources.getString(R.string.btn_im_done),
        resources.getString(R.string.btn_reconnect)))
        .filter(result -> isAttached())
        .subscribe(buttonResult -> {
          if (!buttonResult.isFailed()) {
            retry.invoke();
          } else {
            cancel.invoke();
          }
        }, Timber::e);
  }
}
