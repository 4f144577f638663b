/*
 * Drives a camera screen: it streams live video from a remote camera through an SPlayer and offers
 * recording, snapshots, audio, talk and motion-detection toggles, with changes persisted through
 * SwitchmateRepository. setIntentExtras must supply the device id and address, and setPlayer must
 * supply the player, before the view attaches. The first onAttach loads the switchmate holder,
 * which connecting and motion detection later rely on. Connecting enables live video on the
 * switchmate, then polls the platform device list until the camera is online and streaming. Player
 * callbacks update the view model's media state, which drives the stream watcher and the reconnect
 * and error dialogs.
 */
package com.talbetra.switchmateapp.ui.cube.m;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.di.scope.UIScope;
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
import com.talbetra.switchmateapp.wiring.SwitchmateRepository;
import com.talbetra.switchmateapp.helpers.ImageSaver;
import com.talbetra.switchmateapp.model.MotionDetection;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateFactory;
import com.talbetra.switchmateapp.ui.cube.videofolder.VideoFolderFragment;
import com.talbetra.switchmateapp.ui.cube.o.PositioningPresenterImpl;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;

import timber.log.Timber;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscription;

/**
 * Presenter for one camera, which also acts as the player's connect and media-state listener, so
 * setPlayer registers this instance for both.
 */
@UIScope
public class CameraPresenter extends BasePresenter<CubeView, CubeViewModel> implements CubePresenter, OnConnectListener,
    OnMediaStateChangedListener {

  /**
   * Passed as the first argument to every getDeviceList poll in waitForCameraOnline.
   */
  private static final int SCREEN_KEY = PositioningPresenterImpl.class.hashCode();

  private final RxSchedulers schedulers;
  private final SwitchmateRepository switchmateRepository;
  private final ScreenRouterManager screenRouter;
  private final ResourcesProvider resources;
  /**
   * Used only to broadcast the media-scanner intent after a snapshot is saved.
   */
  private final Context context;

  /**
   * Set by waitForCameraOnline as soon as the device appears in the list, even before it is
   * online; snapshot, audio, talk and a non-reconnect startLiveView all do nothing to the player
   * while it is null.
   */
  private Device device;
  /**
   * The start methods for both subscriptions treat null or unsubscribed as inactive, so repeated
   * starts never stack.
   */
  private Subscription timerSubscription;
  private Subscription liveViewSubscription;

  /**
   * Both come from setIntentExtras; address keys every repository lookup and deviceId every player
   * call.
   */
  private String address;
  private UniqueId deviceId;
  private SPlayer player;
  /**
   * Loaded on the first attach; setMotionDetection and waitForCameraOnline dereference it.
   */
  private SwitchmateHolder switchmate;
  /**
   * Holds whether the continue-recording dialog returned a failed result; when true, onDestroy
   * does not send a stop-recording request.
   */
  private boolean recordingFailed;
  /**
   * True when fullscreen was toggled during live video, so onDetach leaves the stream running and
   * onAttach restarts it; startLiveView clears it.
   */
  private boolean pendingResume;

  public CameraPresenter(CubeViewModel viewModel, RxSchedulers schedulers,
      SwitchmateRepository switchmateRepository, ScreenRouterManager screenRouter,
      ResourcesProvider resources, @ApplicationContext Context context) {
    super(viewModel);
    this.schedulers = schedulers;
    this.switchmateRepository = switchmateRepository;
    this.screenRouter = screenRouter;
    this.resources = resources;
    this.context = context;

    // Handlers are wired by action rather than by name: the stop click takes a snapshot, the pause
    // click opens playback, the capture click toggles talk and the back click forces a reconnect.
    viewModel.onPlayClick = () -> closeOrConfirm();
    viewModel.onBackClick = () -> startLiveView(true);
    // The recording flag changes only after the repository confirms, so a failed request leaves it
    // as it was.
    viewModel.onRecordClick = () -> setRecording(!viewModel.recording.get());

    viewModel.onSoundClick = () -> toggleAudio();
    viewModel.onFullscreenClick = () -> toggleOption();
    viewModel.onCaptureClick = () -> toggleTalk();
    viewModel.onStopClick = () -> takeSnapshot();
    viewModel.onPauseClick = () -> openPlayback();

    viewModel.onVisibilityChange = (value) -> setMotionDetection(value);
  }

  /**
   * While recording, asks whether to keep recording; the screen closes once the dialog finishes,
   * whatever the answer.
   */
  private void closeOrConfirm() {
    if (viewModel.recording.get()) {
      openContinueRecordingDialog()
          .doAfterTerminate(() -> {
            if (isAttached()) {
              getView().closeScreen();
            }
          }).subscribe((result) -> {
        recordingFailed = result.isFailed();
      }, Timber::e);
      // Returning here keeps the screen from closing a second time before the dialog answers.
      return;
    }
    if (isAttached()) {
      getView().closeScreen();
    }
  }

  /**
   * Makes up to two 20-second online checks: if the first yields false, the flatMap runs
   * waitForCameraOnline once more. The emitted item is replaced by the device field the checks
   * set. Errors open a retry dialog that calls this method again, and success ends in
   * startLiveView(false).
   */
  private void connectDevice() {
    Observable.just(false)
        .compose(waitForCameraOnline())
        .flatMap(success -> success ? Observable.just(success) :
            Observable.just(success).compose(waitForCameraOnline()))
        .map((success) -> this.device).subscribeOn(schedulers.io())
        .compose(latestCache())
        .filter(loadedDevice -> isAttached())
        .take(1)
        .observeOn(schedulers.main())
        .doOnSubscribe(() -> viewModel.loadingVisible.set(true))
        .doOnTerminate(() -> viewModel.loadingVisible.set(false))
        .doOnTerminate(() -> viewModel.loadingVisible.set(false))
        .filter(loadedDevice -> player != null)
        .doOnNext(loadedDevice -> {
          // Sets the source before startLiveView, which sets it again before starting video.
          player.setSource(loadedDevice);
        })
        .filter(device -> isAttached())
        .subscribe(loadedDevice -> startLiveView(false),
            error -> showLoadErrorDialog(this::connectDevice, error));
  }

  /**
   * Passes the device id, screen title and address to the video folder screen.
   */
  private void openPlayback() {
    screenRouter.openScreen(VideoFolderFragment.newInstance((String) deviceId.getUniqueId(), viewModel.title.get(),
        address));
  }

  private Observable<ScreenRouterManager.ActionResult<Object>> openContinueRecordingDialog() {
    return screenRouter.openDialogWithResult(ConfirmationDialogFragment
        .newTitledCancelableDialog(
            resources.getString(R.string.title_continue_recording),
            resources.getString(R.string.text_continue_recording),
            resources.getString(R.string.btn_continue),
            resources.getString(R.string.btn_stop),
            false
        )).filter((result) -> isAttached());
  }

  /**
   * Emits once when the remote's streaming-cloud flag falls from true to false while media is
   * RUNNING. For example, updates false, true, true, false become false, true, false after
   * distinctUntilChanged; skipWhile drops the leading false and the filter keeps the final false.
   * The video is then stopped and the reconnect dialog offered.
   */
  private void watchLiveStream() {
    if (liveViewSubscription == null || liveViewSubscription.isUnsubscribed()) {
      liveViewSubscription = switchmateRepository.getSwitchmate(address)
          .compose(bindUntilEvent(3))
          .filter((value) -> viewModel.mediaState.get() == MediaState.RUNNING)
          .map(SwitchmateHolder::getRemoteSwitchmate)
          .map(remote -> ((RemoteSwitchmateCamera) remote).isConnectedToVidleoStreammingCloud())
          .doOnNext((value) -> Timber.d("General IsLiveViewRunning = " + value))
          .distinctUntilChanged((value) -> value)
          .skipWhile((value) -> !value)
          .filter((value) -> !value)
          .take(1)
          .observeOn(schedulers.main())
          .doOnNext((aBoolean) -> {
            if (player != null) {
              player.stopVideo(deviceId, false);
            }
          })
          .subscribe((value) -> showReconnectDialog(() -> startLiveView(true)), Timber::e);
    }
  }

  /**
   * The incoming value is ignored; each item turns on live video, then polls the device list every
   * second from time zero. A poll yields true only when the device matching deviceId is ONLINE and
   * a fresh lookup of the switchmate reports a cloud connection. take(1) keeps the first true, and
   * a 20-second timeout becomes false while other errors pass through.
   */
  private <T> Observable.Transformer<T, Boolean> waitForCameraOnline() {
    return observable -> observable.flatMap((success) -> switchmateRepository.setLiveVideo(switchmate, true))
        .flatMap((triggered) -> Observable.interval(0, 1, TimeUnit.SECONDS)
            .flatMap((interval) -> Velravik.get().getPlatformDeviceService().getDeviceList(SCREEN_KEY, 1, Integer.MAX_VALUE))
            .map(GetDeviceListResult::getDeviceList)
            .filter(deviceList -> deviceList != null)
            .flatMap((deviceList) -> Observable.from(deviceList)
                .filter((device) -> device.getDeviceId().equals(deviceId.getUniqueId()))
                .take(1)
                .doOnNext((device) -> this.device = device)
                .filter(device -> device.getOnlineType() == OnlineType.ONLINE)
                .flatMap((device) -> switchmateRepository.getSwitchmate(address))
                .map(SwitchmateHolder::getRemoteSwitchmate)
                .filter(remote -> ((RemoteSwitchmateCamera) remote).isConnectedToVidleoStreammingCloud())
                .map(remote -> true))
            .take(1)
            .timeout(20, TimeUnit.SECONDS)
            .onErrorResumeNext(throwable -> throwable instanceof TimeoutException
                ? Observable.just(false) : Observable.error(throwable))
        );
  }

  /**
   * Ticks every second from 0 and shows the elapsed time, for example 75 shows 01:15. From tick
   * 120 on, each tick requests a stop until the timer is stopped, while the filter holds the
   * subtitle at 02:00.
   */
  private void startRecordingTimer() {
    if (timerSubscription == null || timerSubscription.isUnsubscribed()) {
      timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
          .subscribeOn(schedulers.io())
          .observeOn(schedulers.main())
          .compose(bindUntilEvent(4))
          .doOnNext((value) -> {
            if (value >= 120) {
              setRecording(false);
            }
          })
          .filter((value) -> value <= 120)
          .subscribe((value) -> viewModel.subtitle.set(formatElapsed(value)), Timber::e);
    }
  }

  /**
   * Nulling after unsubscribing lets watchLiveStream start a new watcher next time.
   */
  private void stopLiveWatch() {
    if (liveViewSubscription != null) {
      liveViewSubscription.unsubscribe();
      liveViewSubscription = null;
    }
  }

  /**
   * Nulling lets startRecordingTimer restart from zero on the next recording.
   */
  private void stopRecordingTimer() {
    if (timerSubscription != null) {
      timerSubscription.unsubscribe();
      timerSubscription = null;
    }
  }

  /**
   * The file name is built once, so the saved file and the scanned path match. Permissions are
   * requested first, and the bitmap is saved before the 500 ms delay and the switch to the main
   * thread. Any error, including a refused permission, is silently dropped.
   */
  private void takeSnapshot() {
    if (player == null || device == null) {
      return;
    }
    String fileName = ImageSaver.buildImageFileName(viewModel.title.get());
    Observable.timer(0, TimeUnit.MILLISECONDS)
        .compose(requirePermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE}))
        .doOnNext((value) -> {
          Bitmap screenShotBitmap = player.getScreenShotBitmap(deviceId);
          ImageSaver.saveBitmap(screenShotBitmap, fileName);
        })
        .delay(500, TimeUnit.MILLISECONDS)
        .observeOn(schedulers.main())
        .doOnSubscribe(() -> viewModel.loadingVisible.set(true))
        .doOnTerminate(() -> viewModel.loadingVisible.set(false))
        .filter((value) -> isAttached())
        .subscribe((value) -> {
          getView().showInformationToast(R.string.text_snapshot);
          Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
          intent.setData(Uri.fromFile(new File(ImageSaver.getPicturesDirectory(), fileName)));
          context.sendBroadcast(intent);
        }, (error) -> {
          //NOOP
        });
  }

  /**
   * Captures whether video is live before flipping fullscreen, so the detach and attach that
   * follow resume the stream instead of stopping it.
   */
  private void toggleOption() {
    pendingResume = isLiveState(viewModel.mediaState.get());
    viewModel.fullscreen.set(!viewModel.fullscreen.get());
    getView().setFullscreen(viewModel.fullscreen.get());
  }

  /**
   * The flag flips even when there is no player or device yet; startLiveView applies it later when
   * the video starts.
   */
  private void toggleAudio() {
    if (!viewModel.audioEnabled.get() && player != null && device != null) {
      player.startAudio(deviceId);
    } else if (player != null && device != null) {
      player.stopAudio(deviceId);
    }
    viewModel.audioEnabled.set(!viewModel.audioEnabled.get());
    getView().showInformationToast(viewModel.audioEnabled.get() ?
        R.string.audio_enabled : R.string.audio_disabled);
  }

  /**
   * Needs RECORD_AUDIO; any error in the chain, including a refused permission, shows the
   * no-permission toast. As with audio, the talk flag flips even without a player and is applied
   * by startLiveView.
   */
  private void toggleTalk() {
    Observable.just(1)
        .compose(requirePermissions(new String[]{Manifest.permission.RECORD_AUDIO}))
        .filter((permissions) -> isAttached())
        .subscribe((permissions) -> {
          if (!viewModel.talkEnabled.get() && player != null && device != null) {
            player.talk(deviceId);
          } else if (player != null && device != null) {
            player.stopTalk(deviceId);
          }
          viewModel.talkEnabled.set(!viewModel.talkEnabled.get());
          getView().showInformationToast(viewModel.talkEnabled.get() ?
              R.string.voice_enabled : R.string.voice_disabled);
        }, error -> {
          getView().showInformationToast(R.string.voice_no_perm);
        });
  }

  /**
   * Retries by restarting video for the same device id.
   */
  @Override
  public void onRetry(int channelId) {
    if (player != null) {
      player.startVideo(deviceId);
    }
  }

  @Override
  public void onTimeout(int type) {
    // NOOP
  }

  /**
   * Only RUNNING keeps the cloud watcher active. A drop to DIS_CONNECTED from STARTING, STARTED or
   * RUNNING offers a reconnect, and START_FAIL offers a retry through a full connectDevice.
   */
  @Override
  public void OnVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
    MediaState prevState = viewModel.mediaState.get();
    viewModel.mediaState.set(mediaState);
    Timber.d("Callback IsLiveViewRunning = " + isLiveState(mediaState));
    Timber.d("Media state = " + mediaState);
    if (viewModel.mediaState.get() == MediaState.RUNNING) {
      watchLiveStream();
    } else {
      stopLiveWatch();
    }
    if (mediaState == MediaState.DIS_CONNECTED && isLiveState(prevState)) {
      showReconnectDialog(() -> startLiveView(true));
    }
    if (mediaState == MediaState.START_FAIL) {
      showLoadErrorDialog(this::connectDevice, new RuntimeException("Fail ro start video"));
    }
  }

  /**
   * Every attach resumes live view when the last state was live or a fullscreen change is pending,
   * so a non-reconnect start reuses the cached device. Only the first attach loads the switchmate
   * and its motion-detection flag.
   */
  @Override
  protected void onAttach(boolean firstAttach) {
    super.onAttach(firstAttach);
    if (isLiveState(viewModel.mediaState.get()) || pendingResume) {
      startLiveView(false);
    }

    if (!firstAttach) {
      return;
    }

    switchmateRepository
        .getSwitchmate(address)
        .take(1)
        .observeOn(schedulers.main())
        .doOnNext(switchmateHolder -> this.switchmate = switchmateHolder)
        .map(SwitchmateHolder::getRemoteSwitchmate)
        .map(remoteSwitchmate -> ((RemoteSwitchmateCamera) remoteSwitchmate).getMotionDetection().isEnabled())
        .subscribe((enabled) -> viewModel.motionDetectionEnabled.set(enabled), Timber::e);

  }

  /**
   * Turns live video off using a freshly fetched holder and stops any running recording unless the
   * dialog result was failed. Nulling the player makes later callbacks skip their player calls.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    stopRecordingTimer();
    stopLiveWatch();

    switchmateRepository.getSwitchmate(address)
        .take(1)
        .flatMap(holder -> switchmateRepository.setLiveVideo(holder, false))
        .subscribe(aBoolean -> {

        }, Timber::d);

    if (viewModel.recording.get() && !recordingFailed) {
      setRecording(false);
    }
    player = null;
  }

  /**
   * Stops talk, audio and video only for a real leave while live, not for a fullscreen transition;
   * exceptions are logged so detaching always completes.
   */
  @Override
  protected void onDetach() {
    super.onDetach();

    try {
      if (isLiveState(viewModel.mediaState.get()) && player != null && !pendingResume) {
        player.stopTalk(deviceId);
        player.stopAudio(deviceId);
        player.stopVideo(deviceId, true);
      }
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  @Override
  public void OnAudioStateChanged(UniqueId uniqueId, MediaState mediaState) {
    // NOOP
  }

  @Override
  public void OnTalkStateChanged(UniqueId uniqueId, MediaState mediaState) {
    // NOOP
  }

  @Override
  public void OnVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState) {
    // NOOP
  }

  @Override
  public void OnCaptureStateChanged(UniqueId uniqueId, MediaState mediaState) {
    // NOOP
  }

  /**
   * Reads the "id", "address" and "name" extras; this must happen before attach because onAttach
   * looks up the switchmate by address.
   */
  @Override
  public void setIntentExtras(Bundle extras) {
    super.setIntentExtras(extras);
    deviceId = new UniqueId.DeviceId(extras.getString("id"));
    address = extras.getString("address");
    viewModel.title.set(extras.getString("name"));
  }

  /**
   * Binds the player to a single screen and registers this presenter for connect and media-state
   * callbacks; video can only start after this call.
   */
  public void setPlayer(SPlayer player) {
    this.player = player;
    this.player.bindScreen(ScreenType.One);
    this.player.setOnConnectListener(this);
    this.player.setOnMediaStateChangedListener(this);
  }

  /**
   * Fetches the current holder and asks the repository to change the record state; any error maps
   * to false. Only a successful result updates the recording flag and timer; otherwise a start- or
   * stop-specific toast appears.
   */
  private void setRecording(boolean isReocrding) {
    switchmateRepository
        .getSwitchmate(address)
        .take(1)
        .flatMap((prevHolder) -> switchmateRepository.setRecordVideo(prevHolder, isReocrding))
        .compose(latestCache())
        .filter((updated) -> isAttached())
        .take(1)
        .observeOn(schedulers.main())
        .doOnSubscribe(() -> viewModel.loadingVisible.set(true))
        .doOnTerminate(() -> viewModel.loadingVisible.set(false))
        .map((updated) -> updated.isSuccess())
        .onErrorReturn((error) -> false)
        .subscribe((result) -> {
          if (result) {
            applyRecordingState(isReocrding);
          } else {
            getView().showInformationToast(isReocrding ?
                R.string.error_start_record : R.string.error_stop_record);
          }
        }, Timber::e);
  }

  /**
   * Starting shows the recording toast and the timer; stopping cancels the timer, and the subtitle
   * keeps its last value.
   */
  private void applyRecordingState(boolean isReocrding) {
    viewModel.recording.set(isReocrding);
    if (viewModel.recording.get()) {
      getView().showInformationToast(R.string.text_mac_recording);
      startRecordingTimer();
    } else {
      stopRecordingTimer();
    }
  }

  /**
   * Requires the switchmate loaded on the first attach. It acts only when the requested state
   * differs, saving the holder and then linking the modified copy from
   * RemoteSwitchmateFactory.copy. A false success becomes an error. On error the view flag and the
   * copy's flag are reverted and the holder saved again before the toast.
   */
  private void setMotionDetection(boolean enabled) {
    RemoteSwitchmateCamera remoteSwitchmateCamera =
        RemoteSwitchmateFactory.copy((RemoteSwitchmateCamera) switchmate.getRemoteSwitchmate());
    MotionDetection motionDetection = remoteSwitchmateCamera.getMotionDetection();

    if (enabled != motionDetection.isEnabled()) {
      motionDetection.setEnabled(enabled);
      switchmateRepository
          .updateSwitchmate(switchmate)
          .flatMap((ignored) -> switchmateRepository.linkRemote(switchmate, remoteSwitchmateCamera))
          .observeOn(schedulers.main())
          .doOnSubscribe(() -> viewModel.loadingVisible.set(true))
          .flatMap((remoteUpdated) -> remoteUpdated.isSuccess()
              ? Observable.just(remoteUpdated)
              : Observable.error(new RuntimeException()))
          .doOnTerminate(() -> viewModel.loadingVisible.set(false))
          .subscribe((result) -> viewModel.motionDetectionEnabled.set(enabled),
              (throwable) -> {
                viewModel.motionDetectionEnabled.set(!enabled);
                motionDetection.setEnabled(!enabled);
                switchmateRepository.updateSwitchmate(switchmate).subscribe();
                if (!isAttached()) {
                  return;
                }
                getView().showInformationToast(R.string.error_some);
              });
    }
  }

  /**
   * STARTING, STARTED and RUNNING count as live; null and every other state do not.
   */
  private boolean isLiveState(MediaState mediaState) {
    if (mediaState == null) {
      return false;
    }
    return mediaState == MediaState.STARTING
        || mediaState == MediaState.STARTED
        || mediaState == MediaState.RUNNING;
  }

  /**
   * With a player, a known device and no reconnect, restarts video and reapplies the saved audio
   * and talk choices. A missing device or a reconnect runs connectDevice, which calls back here
   * with reconnect false. With no player but a known device nothing happens.
   */
  private void startLiveView(boolean reconnect) {
    pendingResume = false;
    if (player != null && device != null && !reconnect) {
      player.setSource(device);
      player.startVideo(deviceId);
      if (viewModel.audioEnabled.get()) {
        player.startAudio(deviceId);
      }
      if (viewModel.talkEnabled.get()) {
        player.talk(deviceId);
      }
    } else if (device == null || reconnect) {
      connectDevice();
    }
  }

  /**
   * Minutes wrap at 60, for example 3725 seconds gives 62 % 60 = 2 minutes and 5 seconds, shown as
   * 02:05.
   */
  private String formatElapsed(long value) {
    long minutes = value / 60 % 60;
    long seconds = value % 60;
    return String.format("%02d", minutes) + ":"
        + String.format("%02d", seconds);
  }

  /**
   * Runs the action only if the dialog result is not failed and the view is still attached.
   */
  private void showReconnectDialog(Functions.Function0 actions) {
    if (!isAttached()) {
      return;
    }
    screenRouter.openDialogWithResult(ConfirmationDialogFragment
        .newDialog(
            resources.getString(R.string.text_error_interruped),
            resources.getString(R.string.btn_im_done),
            resources.getString(R.string.btn_reconnect)))
        .filter((result) -> isAttached())
        .filter((result) -> !result.isFailed())
        .subscribe((result) -> {
          actions.invoke();
        }, Timber::e);
  }

  /**
   * Logs the cause, then follows the same pattern as the reconnect dialog, so retrying runs the
   * given action.
   */
  private void showLoadErrorDialog(Functions.Function0 actions, Throwable error) {
    if (!isAttached()) {
      return;
    }
    Timber.d(error);
    screenRouter.openDialogWithResult(ConfirmationDialogFragment
        .newDialog(
            resources.getString(R.string.error_load_video),
            resources.getString(R.string.btn_cancel),
            resources.getString(R.string.btn_retry)))
        .filter((result) -> isAttached())
        .filter((result) -> !result.isFailed())
        .subscribe((result) -> {
          actions.invoke();
        }, Timber::e);
  }
}
