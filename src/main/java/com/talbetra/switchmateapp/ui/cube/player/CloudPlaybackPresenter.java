/*
 * Drives playback of one device's cloud recording on the cube player screen. setIntentExtras
 * stores the device id and play time from the arguments, and the first onAttach runs
 * loadCloudRecords, which finds the device, fetches its play info and keeps the resulting
 * CloudRecordDevice and recordId. The fragment hands over the player view through setPlayer.
 * Playback starts only once both the player and the loaded recording exist, so whichever of the
 * two arrives last starts it. Later attaches restart playback, detach stops it and destroy
 * releases it, and the constructor wires the view model's fullscreen callbacks to this presenter.
 */
package com.talbetra.switchmateapp.ui.cube.player;

import android.os.Bundle;

import com.cyvenix.core.ResourcesProvider;
import com.cyvenix.core.di.scope.UIScope;
import com.cyvenix.core.mvpvm.BasePresenter;
import com.cyvenix.core.reactive.RxSchedulers;
import com.cyvenix.core.ui.navigation.ScreenRouterManager;
import com.cyvenix.core.util.Functions;
import com.velravik.player.SPlayer;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.talbetra.switchmateapp.R;
import com.talbetra.switchmateapp.ui.confirmation.ConfirmationDialogFragment;

import timber.log.Timber;

import java.util.Collections;

import rx.Observable;

@UIScope
public class CloudPlaybackPresenter
    extends BasePresenter<CubePlayerView, CubePlayerViewModel>
    implements CubePlayerPresenter, OnConnectListener {

  private final RxSchedulers schedulers;
  private final ScreenRouterManager routerManager;
  private final ResourcesProvider resourcesProvider;

  /**
   * Player view supplied by the fragment through setPlayer; it is null until then, which every
   * playback method checks.
   */
  private SPlayer player;

  private String deviceId;
  private long playTime;
  private CloudRecordDevice cloudRecordDevice;
  /**
   * Built in loadCloudRecords from deviceId plus the record's start time; every start, stop and
   * release call wraps it in a CloudId.
   */
  private String recordId;

  /**
   * Three distinct request ids taken from the class hash code with offsets 0, 1 and 2, one for
   * each service call in loadCloudRecords.
   */
  private static final int DEVICE_LIST_REQUEST_ID = CloudPlaybackPresenter.class.hashCode();
  private static final int CLOUD_PLAY_REQUEST_ID = CloudPlaybackPresenter.class.hashCode() + 1;
  private static final int DEVICE_SERVERS_REQUEST_ID = CloudPlaybackPresenter.class.hashCode() + 2;

  public CloudPlaybackPresenter(CubePlayerViewModel vm, RxSchedulers schedulers,
      ScreenRouterManager routerManager, ResourcesProvider resourcesProvider) {
    super(vm);
    this.schedulers = schedulers;
    this.routerManager = routerManager;
    this.resourcesProvider = resourcesProvider;
    vm.onFullscreenToggle = this::toggleFullscreenRequest;
    vm.onFullscreenStateChange = this::syncFullscreenState;
  }

  /**
   * Back action from the player: in fullscreen it sets failed and flips fullscreen to false
   * through syncFullscreenState; otherwise it closes the screen. It is also the cancel action of
   * the load error dialog.
   */
  private void toggleFullscreenRequest() {
    if (viewModel.fullscreen.get()) {
      viewModel.failed.set(true);
      syncFullscreenState();
    } else {
      getView().closeScreen();
    }
  }

  /**
   * Requests page 1 of the device list with Integer.MAX_VALUE as the size and keeps the first
   * device whose id equals deviceId; if none matches, the stream completes without a value and
   * only the loading flag changes. The device-servers result is discarded and the device passed
   * on. Each play info gets the id deviceId plus its start time, so "cam" and 1500 give "cam1500",
   * and only the first is kept; an empty list makes get(0) throw, which reaches showLoadError.
   * Retry reruns this method and cancel runs toggleFullscreenRequest.
   */
  private void loadCloudRecords() {
    Velravik.get()
        .getPlatformDeviceService()
        .getDeviceList(DEVICE_LIST_REQUEST_ID, 1, Integer.MAX_VALUE)
        .map(GetDeviceListResult::getDeviceList)
        .filter(list -> list != null)
        .flatMap(list -> Observable.from(list)
            .filter(device -> device.getDeviceId().equals(deviceId))
            .take(1))
        .flatMap(
            device -> Velravik.get()
                .getCloudService()
                .getDeviceServers(DEVICE_SERVERS_REQUEST_ID, Collections.singletonList(deviceId))
                .map(cloudResult -> device))
        .flatMap(
            device -> Velravik.get()
                .getCloudService()
                .getCloudRecordPlayInfo(CLOUD_PLAY_REQUEST_ID, deviceId, 1, playTime)
                .flatMap(infoResult -> Observable.from(infoResult.getCloudRecordPlayInfoList())
                    .doOnNext(info -> info.setId(deviceId + info.getStartTime()))
                    .toList())
                .map(list -> list.get(0))
                .doOnNext(info -> recordId = info.getId())
                .map(Collections::singletonList)
                .map(list -> new CloudRecordDevice(device, list)))
        .subscribeOn(schedulers.io())
        .compose(latestCache())
        .filter(device -> isAttached())
        .take(1)
        .observeOn(schedulers.main())
        .doOnSubscribe(() -> viewModel.loading.set(true))
        .doOnTerminate(() -> viewModel.loading.set(false))
        .doOnNext(device -> cloudRecordDevice = device)
        .filter(device -> player != null)
        .doOnNext(device -> player.setSource(device))
        .filter(device -> isAttached())
        .subscribe(device -> startPlayback(),
            e -> showLoadError(this::loadCloudRecords, this::toggleFullscreenRequest, e));
  }

  @Override
  protected void onAttach(boolean firstAttach) {
    super.onAttach(firstAttach);
    // Runs on every attach so playback resumes after a detach; it does nothing until both the
    // player and the recording exist.
    startPlayback();

    if (firstAttach) {
      // Loaded only on the first attach; later attaches reuse the stored cloudRecordDevice.
      loadCloudRecords();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Release runs only if both a player and a loaded recording exist, and it uses the same
    // recordId as the start calls.
    if (player != null && cloudRecordDevice != null) {
      player.release(new UniqueId.CloudId(recordId), true);
    }
  }

  @Override
  protected void onDetach() {
    super.onDetach();
    // Stops audio and video while the view is detached; the next onAttach starts them again.
    stopPlayback();
  }

  @Override
  public void onRetry(int type) {
    // A retry from the player listener restarts playback with the stored source without reloading
    // the records.
    startPlayback();
  }

  @Override
  public void onTimeout(int type) {

  }

  @Override
  public void setIntentExtras(Bundle bundle) {
    super.setIntentExtras(bundle);

    // Keys must match the ones CubePlayerFragment.newInstance writes; getLong gives 0 when
    // playtime is absent.
    deviceId = bundle.getString("id");
    playTime = bundle.getLong("playtime");

    viewModel.nameField.set(bundle.getString("name"));
    viewModel.dateField.set(bundle.getString("date"));
    viewModel.durationField.set(bundle.getString("duration"));

  }

  /**
   * Inverts the fullscreen flag, then passes the new value to the view, which picks landscape for
   * true and portrait for false.
   */
  private void syncFullscreenState() {
    viewModel.fullscreen.set(!viewModel.fullscreen.get());
    getView().setFullscreen(viewModel.fullscreen.get());
  }

  public void setPlayer(SPlayer player) {
    this.player = player;
    // Binds screen One and registers this presenter for onRetry and onTimeout before trying to
    // start.
    this.player.bindScreen(ScreenType.One);
    this.player.setOnConnectListener(this);
    startPlayback();
  }

  private void startPlayback() {
    if (player != null && cloudRecordDevice != null) {
      // The source is set here as well because loadCloudRecords sets it only if the player already
      // existed when the recording arrived.
      player.setSource(cloudRecordDevice);
      player.startVideo(new UniqueId.CloudId(recordId));
      player.startAudio(new UniqueId.CloudId(recordId));
    }
  }

  private void stopPlayback() {
    if (player != null && cloudRecordDevice != null) {
      player.stopAudio(new UniqueId.CloudId(recordId));
      player.stopVideo(new UniqueId.CloudId(recordId), false);
    }
  }

  private void showLoadError(Functions.Function0 retry, Functions.Function0 cancel, Throwable e) {
    Timber.d(e);
    // Shows a dialog with cancel and retry buttons. A failed result, or an error from the dialog
    // stream, runs cancel, and any other result runs retry. Results that arrive while the
    // presenter is detached are dropped.
    routerManager.openDialogWithResult(
        ConfirmationDialogFragment.newDialog(
            resourcesProvider.getString(R.string.error_load_videos),
            resourcesProvider.getString(R.string.btn_cancel),
            resourcesProvider.getString(R.string.btn_retry)))
        .filter(r -> isAttached())
        .subscribe(result -> {
          if (result.isFailed()) {
            cancel.invoke();
          } else {
            retry.invoke();
          }
        }, e1 -> cancel.invoke());
  }
}
