/*
 * Routes every device, room, firmware and account operation of the app to one of three channels:
 * the BLE service, the REST-style cloud API or the MQTT manager. It keeps each holder's BLE, cloud
 * and account visibility flags current from whichever channel reports. Read methods return
 * snapshots of deviceStore wrapped in notifier.withRefetch. Many flows mutate a holder in place
 * and then call updateSwitchmate, and the SwitchmateHolder notification that follows is what lets
 * waiting chains see the new state. Side effects such as geofences, doorbell linking, MQTT pool
 * membership and cloud sync start as detached subscriptions whose errors only reach Timber. Cloud
 * device updates and removals are first recorded in CloudSyncProperties and cleared once the
 * request emits.
 */
package com.talbetra.switchmateapp.wiring;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.cyvenix.core.di.context.ApplicationContext;
import com.cyvenix.core.reactive.RxNotifier;
import com.cyvenix.core.reactive.RxSchedulers;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.talbetra.switchmateapp.SwitchmateApplication;
import com.talbetra.switchmateapp.wiring.network.api.ApiEnvironment;
import com.talbetra.switchmateapp.wiring.network.api.FirmwareDownloadApi;
import com.talbetra.switchmateapp.wiring.network.api.GhAutoBindPushApi;
import com.talbetra.switchmateapp.wiring.network.api.StageApi;
import com.talbetra.switchmateapp.storage.switchmate.SwitchmateDao;
import com.talbetra.switchmateapp.data.connectivity.ConnectionType;
import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothConnectionFactory;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothDeviceService;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.BluetoothOperationExecutor;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.ConnectionKeeper;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.PassKeyStore;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.PooledScanResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.data.connectivity.wifi.ScanResultSource;
import com.talbetra.switchmateapp.data.local.DBManager;
import com.talbetra.switchmateapp.data.local.PrefsManager;
import com.talbetra.switchmateapp.data.location.GeofenceManager;
import com.talbetra.switchmateapp.data.location.LocationProvider;
import com.talbetra.switchmateapp.data.location.NoLocationException;
import com.talbetra.switchmateapp.data.mqtt.MqttManager;
import com.talbetra.switchmateapp.data.remote.request.DevicesInfoRequest;
import com.talbetra.switchmateapp.data.remote.request.LinkCubesToDoorbellRequest;
import com.talbetra.switchmateapp.data.remote.request.ManageCloudUserRequest;
import com.talbetra.switchmateapp.data.remote.request.PushNotificationRequest;
import com.talbetra.switchmateapp.data.remote.request.RequestWifiOtaRequest;
import com.talbetra.switchmateapp.data.remote.request.UpdateDeviceInfoRequest;
import com.talbetra.switchmateapp.data.remote.request.UpdateDeviceStateRequest;
import com.talbetra.switchmateapp.data.remote.request.contralcmd.ControlCmdOtaRequest;
import com.talbetra.switchmateapp.data.remote.request.contralcmd.ControlCmdSettingsRequest;
import com.talbetra.switchmateapp.data.remote.request.contralcmd.ControlCmdVideoRequest;
import com.talbetra.switchmateapp.data.remote.response.ManageCloudUserResponse;
import com.talbetra.switchmateapp.data.remote.response.MinAndLatestVersionResponse;
import com.talbetra.switchmateapp.data.remote.response.UpdateDeviceInfoResponse;
import com.talbetra.switchmateapp.data.remote.response.VersionsListResponse;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.helpers.NetworkUtils;
import com.talbetra.switchmateapp.model.VelravikCredentials;
import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.Room;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.model.WelcomeHome;
import com.talbetra.switchmateapp.model.advertisement.DeviceAdvertisementCamera;
import com.talbetra.switchmateapp.model.advertisement.VisibilityHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderCamera;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderDoorbell;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderFactory;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolderLightOld;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateCamera;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateDoorbell;
import com.talbetra.switchmateapp.model.local.LocalSwitchmateLightOld;
import com.talbetra.switchmateapp.model.local.WelcomeHomeSpecifiedData;
import com.talbetra.switchmateapp.model.old.BLEDevice;
import com.talbetra.switchmateapp.model.properies.CloudSyncProperties;
import com.talbetra.switchmateapp.model.properies.HubsOtaProperties;
import com.talbetra.switchmateapp.model.properies.LinkProperties;
import com.talbetra.switchmateapp.model.properies.NotificationProperties;
import com.talbetra.switchmateapp.model.properies.VersionProperties;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateBright;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateLight;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateLightOld;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateReceptacle;
import com.talbetra.switchmateapp.model.remote.RemoteWifiConnectable;
import com.talbetra.switchmateapp.model.version.Version;

import okio.BufferedSink;
import okio.Okio;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.exceptions.Exceptions;
import rx.subjects.BehaviorSubject;

/**
 * Central implementation of SwitchmateRepository. A device operation goes over BLE when the device is
 * visible there, and through the cloud API or MQTT otherwise. Every write goes to dbManager first
 * and to the in-memory deviceStore second, inside notifier.withNotify, so that withRefetch readers
 * of the same class re-emit. Database work runs on the db scheduler and results are observed on
 * io.
 */
public class WiringHelper implements SwitchmateRepository {

  /**
   * REST-style client for OTA, state, device info, WiFi MAC lookup, settings, video and cloud user
   * calls; most calls here add subscribeOn(io) themselves.
   */
  private final StageApi cloudApi;
  private final LocationProvider locationProvider;

  /**
   * The two request codes come from the class object's hash code and differ by one, so they never
   * collide; if the hash is Integer.MAX_VALUE the +1 wraps to Integer.MIN_VALUE, still distinct.
   */
  private static final int loginRequestCode = WiringHelper.class.hashCode();
  private static final int deviceListRequestCode = WiringHelper.class.hashCode() + 1;

  private final DBManager dbManager;
  /**
   * In-memory cache that all reads go through; dbManager is only written to, apart from seeding
   * and the room re-read in addRoom.
   */
  private final SwitchmateDao deviceStore;
  private final MqttManager mqttManager;
  private final GeofenceManager geofenceManager;
  private final Context context;
  /**
   * Handles every direct BLE operation; several public methods just forward to it under a
   * different method name.
   */
  private final BluetoothDeviceService bleConnector;
  private final ScanResultSource bleScanner;
  private final PrefsManager prefsManager;
  private final RxSchedulers schedulers;
  private final RxNotifier notifier;
  private final FirmwareDownloadApi firmwareDownloader;
  private final GhAutoBindPushApi pushService;

  /**
   * Receives all collaborators by injection. Construction has side effects: it seeds the store
   * synchronously on the calling thread, installs a connection factory that holds a reference back
   * to this repository, and in test mode starts a long-lived subscription.
   */
  public WiringHelper(BluetoothDeviceService bleConnector,
               ScanResultSource bleScanner,
               DBManager dbManager,
               SwitchmateDao deviceStore,
               RxSchedulers schedulers,
               RxNotifier notifier,
               LocationProvider locationProvider,
               GeofenceManager geofenceManager,
               @ApplicationContext Context context,
               PrefsManager prefsManager,
               StageApi api,
               FirmwareDownloadApi firmwareDownloader,
               GhAutoBindPushApi pushService,
               MqttManager mqttManager) {
    this.bleConnector = bleConnector;
    this.bleScanner = bleScanner;
    this.dbManager = dbManager;
    this.deviceStore = deviceStore;
    this.schedulers = schedulers;
    this.notifier = notifier;
    this.locationProvider = locationProvider;
    this.geofenceManager = geofenceManager;
    this.prefsManager = prefsManager;
    this.context = context;
    this.cloudApi = api;
    this.firmwareDownloader = firmwareDownloader;
    this.pushService = pushService;
    this.mqttManager = mqttManager;

    // The store is filled from the database before any method can read it. Rooms are kept
    // separately for room types 1, 2 and 3.
    this.deviceStore.replaceDevices(this.dbManager.getDevices());
    this.deviceStore.setRooms(this.dbManager.getRooms(1), 1);
    this.deviceStore.setRooms(this.dbManager.getRooms(2), 2);
    this.deviceStore.setRooms(this.dbManager.getRooms(3), 3);

    // The factory is handed this repository, so connections it creates can call back into it.
    // Other BluetoothDeviceService implementations are left unconfigured.
    if (this.bleConnector instanceof BluetoothOperationExecutor)
      ((BluetoothOperationExecutor) this.bleConnector).setConnectionFactory(
          new BluetoothConnectionFactory(context,
              schedulers,
              this,
              new PassKeyStore(context),
              prefsManager));

    // Because loadSwitchmates re-emits on every SwitchmateHolder notification, this subscription
    // records every holder's toString as a Crashlytics string keyed by its BLE address again after
    // each change, for the life of the process.
    if (SwitchmateApplication.isTestMode()) loadSwitchmates()
        .switchMap(Observable::from)
        .subscribeOn(this.schedulers.io())
        .observeOn(this.schedulers.main())
        .subscribe(holder -> Crashlytics.setString(holder.getDevice().getAddress(), holder.toString()))
    ;
  }

  /**
   * Camera firmware update. The command only starts the update; success means the stored camera
   * later reports isOtaUpdating within 40 s. Every failure becomes false instead of an error.
   */
  private Observable<Boolean> updateFirmware(SwitchmateHolder switchmate) {
    // File name is the latest CAMERA_WIFI_MODULE version string with ".bin" appended; a latest
    // version "1.2.3" gives "1.2.3.bin".
    String firmwareFile = prefsManager.getVersionProperties()
        .getVersions(Device.CAMERA_WIFI_MODULE).getLatest().get().concat(".bin");

    Observable<Boolean> otaCommand;

    // Without BLE visibility the command goes through the cloud, addressed by the normalized
    // reversed BLE address. Otherwise the file name is written over BLE with bleConnector.rename.
    if (!switchmate.getAdvertisement().isVisible(ConnectionType.BLE)) {
      String mac = BleCodec.normalizeReversedAddress(switchmate.getDevice().getAddress());
      otaCommand = cloudApi.sendOtaCommand(new ControlCmdOtaRequest(mac, firmwareFile, switchmate.getDevice().getType()))
          .subscribeOn(schedulers.io()).map(r -> true);
    } else {
      // A BLE result that is not a success becomes an error, which the final onErrorReturn turns
      // into false.
      otaCommand = bleConnector.rename(switchmate, firmwareFile)
          .flatMap(r -> r.isSuccess() ? Observable.just(true) :
              Observable.error(new RuntimeException("Request failed")));
    }

    // Waits on getSwitchmate, which re-emits only when some write notifies SwitchmateHolder, such
    // as updateSwitchmate from the MQTT handlers in connectCloud. The cast fails for a non-camera
    // holder, and that failure also ends as false. The timeout counts until the first matching
    // item.
    return otaCommand.flatMap(r ->
        getSwitchmate(switchmate.getDevice().getAddress())
            .map(h -> (SwitchmateHolderCamera) h)
            .map(SwitchmateHolder::getRemoteSwitchmate)
            .filter(RemoteSwitchmateCamera::isOtaUpdating)
            .take(1)
            .timeout(40, TimeUnit.SECONDS))
        .map(r -> true)
        .onErrorReturn(throwable -> false);
  }

  /**
   * Resolves the WiFi MAC in this order: the device field, then the remote field, then a cloud
   * lookup. defer makes the checks run at subscription time, not when connectCloud builds the
   * chain.
   */
  private Observable<SwitchmateHolder> ensureWifiMac(SwitchmateHolder switchmate) {
    return Observable.defer(() -> {
      String mac;

      mac = switchmate.getDevice().getWifiMacAddress();

      if (BleCodec.isNonZeroAddress(mac)) {
        return Observable.just(switchmate);
      }

      // The cast requires a remote implementing RemoteWifiConnectable; the only caller,
      // connectCloud, passes POWER_RECEPTACLE and ZIP holders only.
      mac = ((RemoteWifiConnectable) (switchmate.getRemoteSwitchmate())).getWifiMacAddress();
      if (!BleCodec.isNonZeroAddress(mac)) {

        Timber.d(switchmate.getDevice().getAddress() + " Request mac from cloud");
        // The cloud lookup key is the BLE address with its colon-separated parts reversed and then
        // lowercased.
        String bleMac = BleCodec.reverseColonParts(switchmate.getDevice().getAddress())
            .toLowerCase();

        // If the cloud MAC is zero or invalid, the filter below drops it and nothing is emitted,
        // so connectCloud silently skips this holder. A valid MAC is set on both device and remote
        // and persisted before the holder is emitted.
        return cloudApi.getWifiMacFromBle(bleMac)
            .doOnNext(wifiMacFromBleResponse -> Timber.d(switchmate.getDevice().getAddress()
                + "Mac from cloud mac = " + wifiMacFromBleResponse.getMac()))
            .filter(wifiMacFromBleResponse -> BleCodec.isNonZeroAddress(wifiMacFromBleResponse.getMac()))
            .doOnNext(wifiMacFromBleResponse -> {
              switchmate.getDevice().setWifiMacAddress(wifiMacFromBleResponse.getMac());
              ((RemoteWifiConnectable) switchmate.getRemoteSwitchmate())
                  .setWifiMacAddress(wifiMacFromBleResponse.getMac());
            })
            .flatMap(wifiMacFromBleResponse -> updateSwitchmate(switchmate))
            .map(r -> switchmate);
      }
      // Reached when the remote already has a valid MAC. It is copied to the device field.
      switchmate.getDevice().setWifiMacAddress(mac);
      return Observable.just(switchmate);
    });
  }

  /**
   * On success the store's rooms for this type are replaced with a fresh database read rather than
   * the passed Room, so the store holds exactly what the database returned.
   */
  @Override
  public Observable<Boolean> addRoom(Room room, int roomType) {
    return notifier.withNotify(Room.class, () -> Observable.fromCallable(() -> {
      boolean result = dbManager.addRoom(room, roomType);
      if (result) {
        deviceStore.setRooms(
            dbManager.getRooms(roomType), roomType);
      }
      return result;
    }))
        .subscribeOn(schedulers.db())
        .observeOn(schedulers.io());
  }

  /**
   * The BLE timestamp is stamped before anything is stored. The callable validates every local
   * switchmate, attaches WelcomeHome objects and writes database then store. Further steps follow
   * in order: a geofence when coordinates are set, doorbell relinking for hubs, the cloud state
   * flag, and syncHolder only on success.
   */
  @Override
  public Observable<Boolean> addSwitchmate(final SwitchmateHolder holder) {

    ((VisibilityHolder.BleVisibility) holder.getAdvertisement()
        .getVisibility(ConnectionType.BLE)
    ).setTimeStamp(System.currentTimeMillis());

    return notifier.withNotify(SwitchmateHolder.class, () -> Observable.fromCallable(() -> {

      // Any kept connection for the holder is dropped before it is stored, so later operations do
      // not reuse a connection opened during setup.
      ConnectionKeeper.removeConnectionFor(holder);

      // The MQTT pool subscription below sits inside this loop, so it is started once per local
      // switchmate. For a hub with two slots, addToSubscriptionPool is called twice with the same
      // MAC.
      for (int i = 0, count = holder.getLocalSwitchmatesCount(); i < count; i++) {
        if (holder.getLocalSwitchmate(i) == null ||
            holder.getLocalSwitchmate(i).getSpecifiedData() == null) {
          // Returning false here skips both writes and the geofence. The later doOnNext still
          // relinks doorbells and sets the cloud state flag, but syncHolder is skipped.
          return false;
        }
        // Each WelcomeHome gets the holder and the slot index i, so a two-slot device gets two
        // independent WelcomeHome objects.
        if (holder.getLocalSwitchmate(i)
            .getSpecifiedData() instanceof WelcomeHomeSpecifiedData) {
          ((WelcomeHomeSpecifiedData) holder.getLocalSwitchmate(i)
              .getSpecifiedData())
              .setWelcomeHome(new WelcomeHome(holder, i));
        }

        // Types 4 and 3 only. The WiFi MAC is normalized and, if it is a valid serial, added to
        // the MQTT pool. This is fire-and-forget on io, and errors only go to Timber.e.
        Observable.just(holder)
            .filter(h -> h.isOneOf(Device.ZIP, Device.POWER_RECEPTACLE))
            .map(h -> holder.getDevice().getWifiMacAddress())
            .map(BleCodec::normalizeAddress)
            .filter(BleCodec::isValidSerial)
            .flatMap(mac -> mqttManager.addToSubscriptionPool(mac))
            .subscribeOn(schedulers.io())
            .subscribe(o -> {
            }, Timber::e);
      }

      // The && short-circuit means the store is touched only after the database insert succeeds.
      // If the store add then returns false, the database row stays but the result is false.
      return dbManager.addSwitchmate(holder) && deviceStore.addSwitchmate(holder);
    }))
        .flatMap(added -> {
          // Geofence failures are swallowed and the original true is emitted, so an added device
          // is never reported as failed because of the geofence.
          if (added) {
            double longitude = holder.getDevice().getLongitude();
            double latitude = holder.getDevice().getLatitude();
            // A zero coordinate is treated as unset and both must be non-zero; a stored latitude
            // of exactly 0.0 with any longitude therefore skips the geofence.
            if (longitude != 0 && latitude != 0) {
              int whRadius = prefsManager.getAppProperties().getWhRadius();
              return geofenceManager.addGeofence(holder, whRadius)
                  .map(r -> added)
                  .onErrorReturn(throwable -> added);
            }
            return Observable.just(added);
          }
          return Observable.just(added);
        })
        .subscribeOn(schedulers.db())
        .observeOn(schedulers.io())
        .doOnNext(result -> {

          // Adding a hub changes the set of WiFi MACs that every doorbell links to, so all stored
          // doorbells are relinked one at a time with concatMap. The first failure stops the rest
          // and sets massiveDoorbellLinking in LinkProperties.
          if (holder.isOneOf(Device.ZIP, Device.POWER_RECEPTACLE)) {
            Observable.from(deviceStore.getDevices())
                .filter(h -> h.isOneOf(Device.DOORBELL))
                .map(h -> (SwitchmateHolderDoorbell) h)
                .concatMap(this::connectDoorbell)
                .doOnError(throwable -> {
                  // Read-modify-write of the whole LinkProperties object; only the massive-linking
                  // flag is changed.
                  LinkProperties prefs = prefsManager.getLinkProperties();
                  prefs.setMassiveDoorbellLinking(true);
                  prefsManager.updateLinkProperties(prefs);
                })
                .subscribe(r -> {
                }, Timber::e);
          }

          ((VisibilityHolder.CloudVisibility) holder.getAdvertisement()
              .getVisibility(ConnectionType.CLOUD)
          ).setHasState(true);

        })
        .doOnNext(result -> {
          // Cloud device info is pushed only after a successful add; the sync runs detached and
          // its outcome does not change the emitted result.
          if (result) {

            syncHolder(holder)
                .subscribe(r -> {
                }, Timber::e);

          }
        });
  }

  /**
   * The store is updated only when the database delete succeeds. Unlike addRoom, the store is not
   * re-read afterwards.
   */
  @Override
  public Observable<Boolean> deleteRoom(Room room, int roomType) {
    return notifier.withNotify(Room.class, () -> Observable.fromCallable(() -> {
      boolean result = dbManager.deleteRoom(room, roomType);

      // && short-circuit: a database failure returns false without touching the store.
      return result &&
          deviceStore.deleteRoom(room, roomType);
    }))
        .subscribeOn(schedulers.db())
        .observeOn(schedulers.io());
  }

  /**
   * A null holder emits false without touching geofences, connections, MQTT or storage.
   */
  @Override
  public Observable<Boolean> deleteSwitchmate(final SwitchmateHolder holder) {
    // The null check runs at call time, before withNotify is entered, so no notification is
    // involved.
    if (holder == null) {
      return Observable.just(false);
    }

    return notifier.withNotify(SwitchmateHolder.class, () -> Observable.fromCallable(() -> {

      // Geofence removal is started and not awaited; deletion goes ahead whatever it returns.
      geofenceManager.removeGeofence(holder)
          .subscribe(r -> {
          }, Timber::e);

      // Both the kept connection and the factory's cached connection are dropped, so no BLE link
      // outlives the deleted device.
      ConnectionKeeper.removeConnectionFor(holder);
      BluetoothConnectionFactory.removeConnection(holder);

      // Types 4 and 3 are taken out of the MQTT pool here.
      Observable.just(holder)
          .filter(h -> h.isOneOf(Device.ZIP, Device.POWER_RECEPTACLE))
          .map(h -> holder.getDevice().getWifiMacAddress())
          .map(BleCodec::normalizeAddress)
          .filter(BleCodec::isValidSerial)
          .flatMap(mac -> mqttManager.removeFromSubscriptionPool(mac))
          .subscribeOn(schedulers.io())
          .subscribe(o -> {
          }, Timber::e);

      // Database first, then store; a database failure leaves the store unchanged and emits false.
      return dbManager.deleteSwitchmate(holder) && deviceStore.deleteSwitchmate(holder);
    }))
        .subscribeOn(schedulers.db())
        .observeOn(schedulers.io())
        .doOnNext(result -> {
          // The store removal above has already run, so connectDoorbell builds its hub list
          // without the deleted hub. The relinking then sends each doorbell the remaining WiFi
          // MACs, with the same massive-linking flag on the first failure.
          if (holder.isOneOf(Device.ZIP, Device.POWER_RECEPTACLE)) {
            Observable.from(deviceStore.getDevices())
                .filter(h -> h.isOneOf(Device.DOORBELL))
                .map(h -> (SwitchmateHolderDoorbell) h)
                .concatMap(this::connectDoorbell)
                .doOnError(throwable -> {
                  LinkProperties prefs = prefsManager.getLinkProperties();
                  prefs.setMassiveDoorbellLinking(true);
                  prefsManager.updateLinkProperties(prefs);
                })
                .subscribe(r -> {
                }, Timber::e);
          }

          // For cameras, the reversed, normalized BLE address is removed from the push device ids and the
          // ids are saved. The push registration is resent only if the properties still report
          // that a sync is needed.
          if (holder.isOneOf(Device.CAMERA)) {
            NotificationProperties prefs = prefsManager.getNotificationProperties();
            String uuid = BleCodec.normalizeReversedAddress(holder.getDevice().getAddress());

            if (prefs.getDeviceIds().contains(uuid))
              prefs.removeDeviceId(uuid);

            prefsManager.updateNotificationProperties(prefs);

            if (prefs.isNeedToSync()) {
              sync().subscribe(r -> {
              }, Timber::d);
            }
          }
        })
        .doOnNext(result -> {
          // The cloud unlink is started only when both removals succeeded; a failed local delete
          // leaves the cloud record alone.
          if (result) {
            unlinkFromCloud(holder)
                .subscribe(r -> {
                }, Timber::e);
          }
        });
  }

  /**
   * Returns a synchronous snapshot from the store, with no refetch, no scheduler and no
   * notification subscription.
   */
  @Override
  public List<SwitchmateHolder> getAllSwitchmates() {
    return deviceStore.getDevices();
  }

  // Reads the device list exported by the legacy app, unless it was already transferred
  @Override
  public String getOldDevices() {
    // Returns null in four cases: the legacy data was already transferred, the provider gives no
    // cursor, the cursor has no rows, or any exception occurs. transferOldDevices sets the
    // transferred flag.
    if (prefsManager.isOldTransferred()) return null;

    String oldDevices = null;
    Uri devicesUri = Uri.parse("content://com.switchmate.devices/devices/1");

    try {
      // ContentResolver.query can return null when no provider answers, so the cursor is checked
      // before use.
      Cursor devicesCursor = context.getContentResolver().query(devicesUri, null, null, null, null);
      if (devicesCursor != null) {
        try {
          if (devicesCursor.moveToFirst()) {
            // getColumnIndex returns -1 when the column is missing, and getString(-1) then throws;
            // the outer catch turns that into null.
            oldDevices = devicesCursor.getString(devicesCursor.getColumnIndex("devices"));
          }
        } finally {
          devicesCursor.close();
        }
      }
      return oldDevices;
    } catch (Exception e) {
      Timber.e(e);
      return null;
    }
  }

  /**
   * Room.class is the notify key used by addRoom, deleteRoom and updateRoom, so subscribers
   * re-emit after any room change of any type.
   */
  @Override
  public Observable<List<Room>> getRooms(int roomType) {
    return notifier.withRefetch(Room.class, () -> Observable.fromCallable(
        () -> deviceStore.getRooms(roomType)))
        .subscribeOn(schedulers.db())
        .observeOn(schedulers.io());
  }

  /**
   * Emits whatever the store returns for the address and re-emits on each SwitchmateHolder
   * notification. Callers here use take(1) for a single lookup or a filter to wait for a state.
   */
  @Override
  public Observable<SwitchmateHolder> getSwitchmate(final String address) {
    return notifier.withRefetch(SwitchmateHolder.class, () -> Observable.fromCallable(
        () -> deviceStore.getSwitchmate(address)))
        .subscribeOn(schedulers.db())
        .observeOn(schedulers.io());
  }

  /**
   * Does nothing offline or when the stored properties say no sync is needed. The sync time is
   * saved before either request is sent, so it is recorded even when both requests fail.
   */
  @Override
  public void syncFirmwareVersions() {
    if (!NetworkUtils.isOnline(context)) {
      return;
    }
    VersionProperties properties = prefsManager.getVersionProperties();

    if (properties.needToSync()) {

      Timber.d("Called firmware synchronize!");

      properties.setSyncTime(System.currentTimeMillis());
      prefsManager.updateVersionProperties(properties);

      // The platform name and version string passed here are fixed literals. The response is
      // handled on the db scheduler.
      cloudApi.getRequiredVersion("android", "3.3.2", ApiEnvironment.environment)
          .subscribeOn(schedulers.io())
          .observeOn(schedulers.db())
          .subscribe(minAndLatestVersionResponse -> {

            // Both response handlers mutate the same VersionProperties instance captured above and
            // each saves the whole object. Whichever handler runs later therefore saves both its
            // own changes and any the other made first.
            for (MinAndLatestVersionResponse.MinAndLatastVersion v
                : minAndLatestVersionResponse.devices) {

              int type = v.getType();
              Version latest = new Version(type, v.latest);
              Version min = new Version(type, v.min);

              properties.getVersions(type).setLatest(latest);
              properties.getVersions(type).setMinRequired(min);

              // LIGHT_SWITCH_OLD values are copied to LIGHT_SWITCH, but as new Version objects
              // typed LIGHT_SWITCH.
              if (type == Device.LIGHT_SWITCH_OLD) {
                Version barLatest = new Version(Device.LIGHT_SWITCH, v.latest);
                Version barMin = new Version(Device.LIGHT_SWITCH, v.min);

                properties.getVersions(Device.LIGHT_SWITCH).setLatest(barLatest);
                properties.getVersions(Device.LIGHT_SWITCH).setMinRequired(barMin);
              }
            }

            prefsManager.updateVersionProperties(properties);

          }, Timber::e);

      // available versions request
      cloudApi.fetchVersionsList()
          .subscribeOn(schedulers.io())
          .observeOn(schedulers.db())
          .subscribe(versionsListResponse -> {

            // Each device type's available list is replaced wholesale; types missing from the
            // response keep their previous list.
            for (VersionsListResponse.Versions versions : versionsListResponse.devices) {
              List<Version> availableVersions = new ArrayList<>();
              int type = versions.getType();

              for (String version : versions.versions) {
                availableVersions.add(new Version(type, version));
              }

              properties.getVersions(type).setAvailableVersions(availableVersions);

              // Unlike the block above, LIGHT_SWITCH receives the same list instance, whose
              // Version objects carry the LIGHT_SWITCH_OLD type.
              if (type == Device.LIGHT_SWITCH_OLD) {
                properties.getVersions(Device.LIGHT_SWITCH).setAvailableVersions(availableVersions);
              }
            }

            prefsManager.updateVersionProperties(properties);

          }, Timber::e);
    }
  }

  /**
   * Re-emits the full list on every SwitchmateHolder notification; callers that need one snapshot
   * add take(1), as connectCloud, fetchCloudStates and disconnectAll do.
   */
  @Override
  public Observable<List<SwitchmateHolder>> loadSwitchmates() {
    return notifier.withRefetch(SwitchmateHolder.class, () -> Observable.fromCallable(
        deviceStore::getDevices))
        .subscribeOn(schedulers.db())
        .observeOn(schedulers.io());
  }

  /**
   * Returns the database result; the store is updated in place only when the database update
   * succeeded.
   */
  @Override
  public Observable<Boolean> updateRoom(final Room room, final int roomType) {
    return notifier.withNotify(Room.class, () -> Observable.fromCallable(() -> {

      boolean result = dbManager.updateRoom(room, roomType);
      if (result) {

        deviceStore.updateRoom(
            room, roomType);
      }
      return result;
    }))
        .subscribeOn(schedulers.db())
        .observeOn(schedulers.io());
  }

  /**
   * The same map goes to both layers; the store is updated only when the database update succeeds.
   */
  @Override
  public Observable<Boolean> updateSwichmatesOrder(Map<String, Integer> updatedOrderSwitchmates) {
    return notifier.withNotify(SwitchmateHolder.class, () -> Observable.fromCallable(() ->
        dbManager.updateSwichmatesOrder(updatedOrderSwitchmates) &&
            deviceStore.updateSwichmatesOrder(updatedOrderSwitchmates)))
        .subscribeOn(schedulers.db())
        .observeOn(schedulers.io());
  }

  /**
   * The common persist step: callers mutate the holder in place and then call this. The
   * SwitchmateHolder notification it causes is what wakes getSwitchmate waiters in setPosition and
   * updateFirmware.
   */
  @Override
  public Observable<Boolean> updateSwitchmate(final SwitchmateHolder device) {
    return notifier.withNotify(SwitchmateHolder.class, () -> Observable.fromCallable(
        () -> dbManager.updateSwitchmate(device) &&
            deviceStore.updateSwitchmate(device)))
        .subscribeOn(schedulers.db())
        .observeOn(schedulers.io());
  }

  /**
   * The address goes into the pending-removal list before the request, so it stays recorded if the
   * process ends before a response. Hubs are identified by normalized WiFi MAC, all other devices
   * by the normalized reversed BLE address.
   */
  public Observable<Boolean> unlinkFromCloud(final SwitchmateHolder holder) {
    CloudSyncProperties cloudSyncProp = prefsManager.getCloudSyncProperties();
    cloudSyncProp.addDeviceToRemove(holder.getDevice().getAddress());
    prefsManager.updateCloudSyncProperties(cloudSyncProp);

    UpdateDeviceInfoRequest request = new UpdateDeviceInfoRequest();
    request.setDeviceId(holder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP) ?
        BleCodec.normalizeAddress(holder.getDevice().getWifiMacAddress()) :
        BleCodec.normalizeReversedAddress(holder.getDevice().getAddress()));
    request.setAppUuidToRemove(prefsManager.getAppUuid());

    // updateCloudDeviceInfo turns errors into false, so this runs and clears the pending removal
    // on failure as well as on success.
    return updateCloudDeviceInfo(request)
        .doOnNext(result -> {
          cloudSyncProp.removeDeviceToRemove(holder.getDevice().getAddress());
          prefsManager.updateCloudSyncProperties(cloudSyncProp);
        });
  }

  /**
   * When no sync is needed, emits true without a network call.
   */
  @Override
  public Observable<Boolean> sync() {
    NotificationProperties notificationProperties = prefsManager.getNotificationProperties();

    if (!notificationProperties.isNeedToSync()) {
      return Observable.just(true);
    }

    // Sends the current Firebase token, the app UUID and a copy of the stored device id set.
    PushNotificationRequest pushNotificationRequest = new PushNotificationRequest(
        FirebaseInstanceId.getInstance().getToken(),
        prefsManager.getAppUuid(),
        new ArrayList<>(notificationProperties.getDeviceIds()));

    // A non-null response counts as success. The need-to-sync flag is cleared on any emitted
    // value; an error from the push call skips this step, so the flag stays set.
    return pushService.sendPushNotification(pushNotificationRequest)
        .subscribeOn(schedulers.io())
        .map(response -> response != null)
        .doOnNext(result -> {
          notificationProperties.setNeedToSync(false);
          prefsManager.updateNotificationProperties(notificationProperties);
        });
  }

  /**
   * Uses the welcome-home radius from app properties; errors are not handled here.
   */
  @Override
  public Observable<Boolean> addGeofence(SwitchmateHolder holder) {
    int whRadius = prefsManager.getAppProperties().getWhRadius();
    return geofenceManager.addGeofence(holder, whRadius);
  }

  /**
   * Sends every stored camera's device UUID and serial number. With no cameras an empty list is
   * still sent. The stored credentials are added in manageCloudUser.
   */
  public Observable<Boolean> syncCameraUsers() {
    ManageCloudUserRequest request = new ManageCloudUserRequest();

    List<ManageCloudUserRequest.UserCloudDevice> userCloudDevices = new ArrayList<>();
    List<SwitchmateHolder> holders = deviceStore.getDevices();
    for (SwitchmateHolder h : holders) {
      if (h.isOneOf(Device.CAMERA)) {
        RemoteSwitchmateCamera c = ((RemoteSwitchmateCamera) h.getRemoteSwitchmate());
        userCloudDevices.add(new ManageCloudUserRequest.UserCloudDevice(c.getDeviceUUID(),
            c.getSerialNumber()));
      }
    }
    request.setDevices(userCloudDevices);
    return manageCloudUser(request);
  }

  @Override
  public void connectCloud() {
    // Starts three independent subscriptions. The first takes one snapshot of hubs, resolves each
    // WiFi MAC with ensureWifiMac, drops zero MACs and invalid serials, and adds each to the MQTT
    // pool. It continues only for holders whose addToSubscriptionPool emits true.
    loadSwitchmates()
        .take(1)
        .flatMap(Observable::from)
        .filter(h -> h.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP))
        .flatMap(this::ensureWifiMac)
        .filter(holder -> BleCodec.isNonZeroAddress(holder.getDevice().getWifiMacAddress()))
        .flatMap(h -> Observable.just(h)
            .map(holder -> BleCodec.normalizeAddress(holder.getDevice().getWifiMacAddress()))
            .filter(BleCodec::isValidSerial)
            .flatMap(mqttManager::addToSubscriptionPool)
            .filter(connected -> connected)
            .doOnNext(o -> {
              // As soon as any one hub's subscription reports true, that hub and every non-hub
              // device are marked cloud-connected. With two hubs this loop runs twice and sets the
              // same flags again.
              Timber.d("Cloud visibility connected update for " + h.getDevice().getAddress());
              ((VisibilityHolder.CloudVisibility) h.getAdvertisement()
                      .getVisibility(ConnectionType.CLOUD))
                  .setConnected(true);

              // The no-op action exists only to fire the SwitchmateHolder notification, so
              // withRefetch readers re-read the mutated flags.
              notifier.notify(SwitchmateHolder.class, () -> {
              });

              for (SwitchmateHolder inList : deviceStore.getDevices()) {
                if (!inList.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP)) {
                  ((VisibilityHolder.CloudVisibility) inList.getAdvertisement()
                          .getVisibility(ConnectionType.CLOUD))
                      .setConnected(true);

                  notifier.notify(SwitchmateHolder.class, () -> {
                  });
                }
              }
            })
        )
        .subscribeOn(schedulers.io())
        .subscribe(r -> {
        }, Timber::e);

    // Cloud state messages are matched to stored holders by BLE MAC; unknown addresses yield null
    // and are dropped. One error ends this subscription for good, because the onError handler only
    // logs.
    mqttManager.subscribeForCloudStates()
        .flatMap(stateData -> getSwitchmate(stateData.getBleMac())
            .take(1)
            .filter(h -> h != null)
            .doOnNext(h -> {
              Timber.d("Cloud visibility state update for " + h.getDevice().getAddress());
              ((VisibilityHolder.CloudVisibility) h.getAdvertisement()
                  .getVisibility(ConnectionType.CLOUD)).setHasState(true);

              // Enabled flags from the cloud are applied only while the device is not BLE-visible,
              // so BLE-visible devices keep their BLE-derived flags. Receptacles set slots 0 and
              // 1; other types use the single-argument setEnabled.
              if (!h.getAdvertisement().isVisible(ConnectionType.BLE)) {
                if (h.isOneOf(Device.POWER_RECEPTACLE)) {
                  h.getAdvertisement().setEnabled(stateData.isEnabled(0), 0);
                  h.getAdvertisement().setEnabled(stateData.isEnabled(1), 1);
                } else {
                  h.getAdvertisement().setEnabled(stateData.isEnabled());
                }
              }

            })
            .flatMap(this::updateSwitchmate))
        .subscribeOn(schedulers.io())
        .subscribe(o -> {
        }, Timber::i);

    // Cloud advertisements are parsed into the holder whatever its BLE visibility, then persisted.
    mqttManager.subscribeForCloudAdvertisement()
        .flatMap(advData -> getSwitchmate(advData.getBleMac())
            .take(1)
            .filter(h -> h != null)
            .doOnNext(h -> {
              Timber.d("Cloud visibility state update for " + h.getDevice().getAddress());
              ((VisibilityHolder.CloudVisibility) h.getAdvertisement()
                  .getVisibility(ConnectionType.CLOUD)).setHasState(true);

              h.parseAdvertisementData(advData.getAdvertisementData());
            })
            .flatMap(this::updateSwitchmate))
        .subscribeOn(schedulers.io())
        .subscribe(o -> {
        }, Timber::i);
  }

  /**
   * Forwards to bleConnector.forget and returns its result unchanged.
   */
  @Override
  public Observable<OperationResult> pair(final SwitchmateHolder holder) {
    return bleConnector.forget(holder);
  }

  /**
   * The BLE step is bleConnector.unlock. On success every WelcomeHome on the remote is disabled,
   * both slots for a receptacle, and the holder is persisted. LIGHT_SWITCH_OLD devices are then
   * deleted as well.
   */
  @Override
  public Observable<OperationResult> factoryReset(final SwitchmateHolder holder) {

    return bleConnector.unlock(holder)
        .doOnNext(result -> {

          if (result.isSuccess()) {
            RemoteSwitchmate rs = holder.getRemoteSwitchmate();

            // Only these four remote types are checked; any other remote type is persisted without
            // WelcomeHome changes.
            if (rs instanceof RemoteSwitchmateLight) {
              ((RemoteSwitchmateLight) rs).getWelcomeHome().setEnabled(false);
            } else if (rs instanceof RemoteSwitchmateBright) {
              ((RemoteSwitchmateBright) rs).getWelcomeHome().setEnabled(false);
            } else if (rs instanceof RemoteSwitchmateLightOld) {
              ((RemoteSwitchmateLightOld) rs).getWelcomeHome().setEnabled(false);
            } else if (rs instanceof RemoteSwitchmateReceptacle) {
              ((RemoteSwitchmateReceptacle) rs).getWelcomeHomeOne().setEnabled(false);
              ((RemoteSwitchmateReceptacle) rs).getWelcomeHomeTwo().setEnabled(false);
            }

            // Both the update here and the delete below run detached; the caller's result does not
            // wait for either, and their relative order is not fixed.
            updateSwitchmate(holder).subscribe();
          }

          if (result.isSuccess() && holder.isOneOf(Device.LIGHT_SWITCH_OLD)) {
            deleteSwitchmate(holder).subscribe();
          }
        });
  }

  /**
   * Forwards to bleConnector.start.
   */
  @Override
  public Observable<OperationResult> refresh(SwitchmateHolder holder) {
    return bleConnector.start(holder);
  }

  /**
   * Pushes local names, room and firmware details to the cloud. The address is first recorded as
   * pending and removed once the call emits; false from a swallowed error clears it too.
   */
  @Override
  public Observable<Boolean> syncHolder(final SwitchmateHolder holder) {
    CloudSyncProperties cloudSyncProp = prefsManager.getCloudSyncProperties();
    cloudSyncProp.addDeviceToUpdate(holder.getDevice().getAddress());
    prefsManager.updateCloudSyncProperties(cloudSyncProp);

    UpdateDeviceInfoRequest request = new UpdateDeviceInfoRequest();
    request.setType(Device.getTypeString(holder.getDevice().getType()));
    request.setBleFiremwareVersion(holder.getRemoteSwitchmate().getFirmwareVersion());
    request.setBleMac(holder.getDevice().getAddress());
    // Requires local switchmate 0 and its room to be non-null.
    request.setDeviceLocationName(holder.getLocalSwitchmate(0).getRoom().getName());
    String serial;
    // The same serial is used as both serial number and device id: normalized WiFi MAC for hubs,
    // normalized reversed BLE address otherwise.
    if (holder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP)) {
      serial = BleCodec.normalizeAddress(holder.getDevice().getWifiMacAddress());
    } else {
      serial = BleCodec.normalizeReversedAddress(holder.getDevice().getAddress());
    }

    request.setSerialNumber(serial);
    request.setDeviceId(serial);

    // Only a two-slot device sends a second name; with one local switchmate, DeviceFriendlyName2
    // is null.
    String localName1 = holder.getLocalSwitchmate(0).getName();
    String localName2 = holder.getLocalSwitchmatesCount() > 1 ?
        holder.getLocalSwitchmate(1).getName() : null;

    request.setDeviceFriendlyName1(localName1);
    request.setDeviceFriendlyName2(localName2);

    return updateCloudDeviceInfo(request)
        .doOnNext(result -> {
          cloudSyncProp.removeDeviceToUpdate(holder.getDevice().getAddress());
          prefsManager.updateCloudSyncProperties(cloudSyncProp);
        });
  }

  /**
   * POWER_RECEPTACLE and ZIP get a cloud WiFi OTA for their own module type, and CAMERA goes
   * through updateFirmware. Every other type emits true at once without any update.
   */
  @Override
  public Observable<Boolean> startFirmwareUpdate(final SwitchmateHolder holder) {
    switch (holder.getDevice().getType()) {
      case Device.POWER_RECEPTACLE:
        return updateWifiFirmware(holder, Device.RECEPTACLE_WIFI_MODULE);

      case Device.ZIP:
        return updateWifiFirmware(holder, Device.ZIP_WIFI_MODULE);

      case Device.CAMERA:
        return updateFirmware(holder);

      default:
        return Observable.just(true);
    }
  }

  /**
   * For non-cameras the BLE refresh result is persisted and then re-emitted unchanged. Cameras get
   * an immediate ok result with no BLE traffic.
   */
  @Override
  public Observable<OperationResult> readFirmwareVersion(SwitchmateHolder holder) {
    if (!holder.isOneOf(Device.CAMERA)) {
      return bleConnector.refresh(holder).flatMap(r -> {
        return updateSwitchmate(holder).map(aBoolean -> r);
      });
    }
    return Observable.just(OperationResult.ok(holder));
  }

  /**
   * Takes one snapshot and fetches the cloud state for each device except LIGHT_SWITCH_OLD.
   * Results are only logged; the subscription has no scheduler of its own and relies on
   * loadSwitchmates observing on io.
   */
  @Override
  public void fetchCloudStates() {
    loadSwitchmates()
        .take(1)
        .flatMap(Observable::from)
        .filter(h -> h.getDevice().getType() != Device.LIGHT_SWITCH_OLD)
        .flatMap(holder -> {
          // Hubs are looked up by WiFi MAC and other devices by BLE address. Despite the variable
          // name, it holds the BLE address for non-hubs.
          final String wifiMac = holder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP) ?
              holder.getDevice().getWifiMacAddress() : holder.getDevice().getAddress();

          // A zero address yields Observable.empty(), so that device is skipped without logging.
          if (BleCodec.isNonZeroAddress(wifiMac)) {
            String normalizedMac = BleCodec.normalizeAddress(!holder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP) ?
                BleCodec.reverseColonParts(wifiMac) :
                wifiMac
            );
            return cloudApi.getState(normalizedMac)
                .flatMap(stateResponse -> {

                  // The WiFi firmware version is stored only for hubs and only when the cloud
                  // reports one.
                  if (BleCodec.isNotNotAvailable(stateResponse.getWifiFwVersion())
                      && holder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP)) {
                    ((RemoteWifiConnectable) holder.getRemoteSwitchmate())
                        .setWifiVersion(stateResponse.getWifiFwVersion());
                  }

                  Timber.d("Cloud WiFi FW Version " + stateResponse.getWifiFwVersion());
                  Timber.d("Cloud Ble FW Version " + stateResponse.getBleFwVersion());

                  // An empty state for the device type emits the holder unchanged and skips
                  // persisting and the cloud state flag.
                  if (stateResponse.isEmpty(holder.getDevice().getType())) {
                    return Observable.just(holder);
                  }

                  // Only when not BLE-visible: slot 0 is set for every type except ZIP, and
                  // receptacles also get slot 1.
                  if (!holder.getAdvertisement().isVisible(ConnectionType.BLE)) {
                    if (!holder.isOneOf(Device.ZIP)) {
                      holder.getAdvertisement()
                          .setEnabled(stateResponse.isEnabled(0), 0);
                    }

                    if (holder.isOneOf(Device.POWER_RECEPTACLE)) {
                      holder.getAdvertisement()
                          .setEnabled(stateResponse.isEnabled(1), 1);
                    }
                  }

                  Timber.d("Cloud visibility state update for " + holder.getDevice().getAddress());
                  ((VisibilityHolder.CloudVisibility) holder.getAdvertisement()
                      .getVisibility(ConnectionType.CLOUD)).setHasState(true);

                  return updateSwitchmate(holder);
                });
          } else {
            return Observable.empty();
          }
        })
        .subscribe(aBoolean -> Timber.i(aBoolean.toString()), Timber::e);
  }

  /**
   * Converts legacy JSON records into LIGHT_SWITCH_OLD holders, marks the transfer done and stores
   * them. Holders the database call returns are left out of the store call.
   */
  @Override
  public Observable<List<SwitchmateHolder>> transferOldDevices(String oldDevicesJson) {
    return notifier.withNotify(SwitchmateHolder.class, () -> Observable.fromCallable(
        () -> {

          Type t = new BleDeviceListType(this).getType();

          // The element type comes from BleDeviceListType and the result is assigned to
          // List<BLEDevice>; a null result makes the loop below throw, which reaches the
          // subscriber as an error.
          List<BLEDevice> oldDevices = new Gson().fromJson(oldDevicesJson, t);

          List<SwitchmateHolder> switchmateHolders = new ArrayList<>();

          // Each record becomes one holder with a single local switchmate holding its name,
          // address, room and a WelcomeHome built from the stored hours and minutes.
          for (BLEDevice oldDevice : oldDevices) {

            Device device = new Device(Device.LIGHT_SWITCH_OLD, oldDevice.address);
            WelcomeHome welcomeHome = new WelcomeHome();

            device.setAuthkey(oldDevice.getAuthKey());
            device.setLatitude(oldDevice.latitude);
            device.setLongitude(oldDevice.longitude);

            welcomeHome.setEnabled(oldDevice.isWelcomeFeatureEnabled);
            welcomeHome.setActiveFrom(new Time(
                oldDevice.welcomeOnHH,
                oldDevice.welcomeOnMM
            ));
            welcomeHome.setActiveTo(new Time(
                oldDevice.welcomeOffHH,
                oldDevice.welcomeOffMM
            ));
            // welcomeOffValue 14 selects turn-off-at-dawn. Any other value indexes
            // BLEDevice.offHoursMinutes, so it must lie within that table's bounds or the transfer
            // fails with an error.
            welcomeHome.setTurnOffOnDawn(oldDevice.welcomeOffValue == 14);
            if (!welcomeHome.isTurnOffOnDawn()) {
              welcomeHome.setTurnOffAfter(new Time(
                  BLEDevice.offHoursMinutes[oldDevice.welcomeOffValue][0],
                  BLEDevice.offHoursMinutes[oldDevice.welcomeOffValue][1]
              ));
            }

            SwitchmateHolder h = new SwitchmateHolderLightOld(device);
            ((LocalSwitchmateLightOld) h.getLocalSwitchmate()).setName(oldDevice.name);
            ((LocalSwitchmateLightOld) h.getLocalSwitchmate()).setAddress(oldDevice.address);
            ((LocalSwitchmateLightOld) h.getLocalSwitchmate()).setSubType(11);
            ((LocalSwitchmateLightOld) h.getLocalSwitchmate()).setRoom(
                new Room(oldDevice.switchLocation));
            ((LocalSwitchmateLightOld) h.getLocalSwitchmate()).getSpecifiedData()
                .setWelcomeHome(welcomeHome);

            switchmateHolders.add(h);
          }

          // The transferred flag is saved before the database write, so a later failure still
          // leaves getOldDevices returning null.
          prefsManager.setOldTransferred(true);

          // removeAll relies on equality between the holders built here and those returned by the
          // database call.
          switchmateHolders.removeAll(dbManager.transferOldSwichmates(switchmateHolders));

          // The result is whatever the store returns for the remaining holders.
          return deviceStore.transferOldSwichmates(switchmateHolders);
        }
    ))
        .subscribeOn(schedulers.db())
        .observeOn(schedulers.io());
  }

  /**
   * Forwards to bleConnector.reset.
   */
  @Override
  public Observable<OperationResult> disconnect(SwitchmateHolder holder) {
    return bleConnector.reset(holder);
  }

  /**
   * Returns true as soon as any slot of any stored device has a non-null WelcomeHome that meets
   * all six conditions, and false otherwise.
   */
  @Override
  public boolean isWelcomeHomeDue() {
    for (SwitchmateHolder holder : deviceStore.getDevices()) {
      for (int i = 0, c = holder.getLocalSwitchmatesCount(); i < c; i++) {

        if (holder.getLocalSwitchmate(i).getSpecifiedData() instanceof WelcomeHomeSpecifiedData) {

          WelcomeHome welcomeHome =
              ((WelcomeHomeSpecifiedData) holder.getLocalSwitchmate(i)
                  .getSpecifiedData())
                  .getWelcomeHome();
          // The six conditions: not triggered today, enabled, left geofence, entered geofence, and
          // within the time range.
          if (welcomeHome != null && !welcomeHome.isTriggerToday() && welcomeHome.isEnabled()
              && welcomeHome.isLeaveGeofence() && welcomeHome.isEnteredGeofence()
              && welcomeHome.isInTimeRange()) {

            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public boolean isConnected(SwitchmateHolder holder) {
    return bleConnector.isConnected(holder);
  }

  @Override
  public Observable<OperationResult> setLocked(
      final SwitchmateHolder holder, boolean isLocked) {
    return bleConnector.setLocked(holder, isLocked);
  }

  /**
   * Sends every device's serial, using the same rule as syncHolder, and applies cloud names and
   * rooms to matching local devices. Because toList sits inside the outer flatMap, one Boolean is
   * emitted per returned device-info entry: true when that entry caused at least one update.
   */
  @Override
  public Observable<Boolean> logout() {

    DevicesInfoRequest request = new DevicesInfoRequest();
    List<SwitchmateHolder> holders = deviceStore.getDevices();

    // Hubs are identified by normalized WiFi MAC, others by normalized reversed BLE address.
    for (SwitchmateHolder h : holders) {
      String serial;
      if (h.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP)) {
        serial = BleCodec.normalizeAddress(h.getDevice().getWifiMacAddress());
      } else {
        serial = BleCodec.normalizeReversedAddress(h.getDevice().getAddress());
      }

      request.addDevice(serial);
    }
    // The call runs on io; errors are not caught and reach the subscriber.
    return cloudApi.getDevicesInfo(request)
        .subscribeOn(schedulers.io())
        .flatMap(devicesInfoResponse -> Observable.from(devicesInfoResponse.getDevicesInfo().values()))
        .flatMap(deviceInfo -> Observable.from(deviceStore.getDevices())
            .filter(h -> h.getDevice().getAddress().equals(deviceInfo.getBleMac()))
            .filter(localDevice -> {
              // Local devices match when their BLE address equals the cloud's BLE MAC exactly,
              // using case-sensitive equals.
              String name1 = localDevice.getLocalSwitchmate(0).getName();
              String name2 = localDevice.getLocalSwitchmatesCount() > 1 ?
                  localDevice.getLocalSwitchmate(1).getName() : null;

              String roomName = localDevice.getLocalSwitchmate(0).getRoom().getName();

              // A null on either side counts as unchanged. A local name "Hall" against cloud
              // "Hallway" changes, but a local "Hall" against a cloud null does not.
              boolean isNameChanged = (name1 != null && deviceInfo.getDeviceFriendlyName() != null
                  && !name1.equals(deviceInfo.getDeviceFriendlyName()));
              boolean isName2Changed = (name2 != null && deviceInfo.getDeviceFriendlyName2() != null
                  && !name2.equals(deviceInfo.getDeviceFriendlyName2()));
              boolean isRoomChanged = (roomName != null && deviceInfo.getDeviceLocationName() != null
                  && !roomName.equals(deviceInfo.getDeviceLocationName()));

              return isNameChanged || isName2Changed || isRoomChanged;
            })
            .doOnNext(localDevice -> {

              // Once any field differs, both names are overwritten, including slot 1 with
              // DeviceFriendlyName2 even when that is null.
              if (localDevice.getLocalSwitchmatesCount() > 1) {
                localDevice.getLocalSwitchmate(1)
                    .setName(deviceInfo.getDeviceFriendlyName2());
              }

              localDevice.getLocalSwitchmate(0)
                  .setName(deviceInfo.getDeviceFriendlyName());
            })
            .flatMap(localDevice -> {
              // Rooms are matched by exact name within the room type derived from the device type;
              // the first match is assigned to both slots.
              int roomType = Room.getType(localDevice.getDevice().getType());
              for (Room room : deviceStore.getRooms(roomType)) {
                if (room.getName().equals(deviceInfo.getDeviceLocationName())) {
                  if (localDevice.getLocalSwitchmatesCount() > 1) {
                    localDevice.getLocalSwitchmate(1)
                        .setRoom(room);
                  }
                  localDevice.getLocalSwitchmate(0)
                      .setRoom(room);
                  return Observable.just(localDevice);
                }
              }
              // With no matching name a new room is added. The room is assigned whether or not
              // addRoom reports success, as long as it emits.
              Room room = new Room(deviceInfo.getDeviceLocationName());

              return addRoom(room, roomType)
                  .doOnNext(b -> {
                    if (localDevice.getLocalSwitchmatesCount() > 1) {
                      localDevice.getLocalSwitchmate(1).setRoom(room);
                    }
                    localDevice.getLocalSwitchmate(0)
                        .setRoom(room);
                  })
                  .map(added -> localDevice);
            })
            .flatMap(this::updateSwitchmate)
            .toList()
    )
        .map(l -> !l.isEmpty());
  }

  /**
   * On success the BLE timestamp is set on the holder inside the result, which may be a different
   * object from the one passed in.
   */
  @Override
  public Observable<OperationResult> connect(
      final SwitchmateHolder holder) {
    return bleConnector.connect(holder)
        .doOnNext(result -> {
          if (result.isSuccess()) {
            ((VisibilityHolder.BleVisibility) result.getHolder()
                .getAdvertisement().getVisibility(ConnectionType.BLE)
            ).setTimeStamp(System.currentTimeMillis());
          }
        });
  }

  /**
   * Sends to the cloud only when the device is not BLE-visible, enabled is false and the device is
   * cloud-visible. All other cases use BLE setLevel, persist the reset flag and return the BLE
   * result.
   */
  @Override
  public Observable<OperationResult> setPosition(
      final SwitchmateHolder holder, final int slotNumber, final boolean enabled) {
    // The non-short-circuit & evaluates both sides; the outcome equals &&.
    if (!holder.getAdvertisement().isVisible(ConnectionType.BLE) & !enabled) {

      if (holder.getAdvertisement().isVisible(ConnectionType.CLOUD)) {

        // LIGHT_SWITCH_OLD cannot be switched through the cloud and gets code 400.
        if (!holder.isOneOf(Device.LIGHT_SWITCH_OLD)) {

          // A receptacle with a zero WiFi MAC cannot be reached over MQTT and gets code 400 before
          // any request.
          if (holder.isOneOf(Device.POWER_RECEPTACLE)) {
            if (!BleCodec.isNonZeroAddress(holder.getDevice().getWifiMacAddress())) {
              return Observable.just(
                  OperationResult.forCode(400, holder));
            }
          }

          // The device is addressed by reversed, lowercased and normalized BLE address;
          // receptacles over MQTT also use the normalized WiFi MAC and the raw reversed BLE
          // address.
          String bleMac = BleCodec.reverseColonParts(holder.getDevice().getAddress())
              .toLowerCase();
          String validMac = BleCodec.normalizeAddress(bleMac);
          String wifiMac = BleCodec.normalizeAddress(holder.getDevice().getWifiMacAddress());
          // The current slot state is sent as is, and success means the store later shows the
          // opposite: a slot now true sends true and waits for false.
          boolean isEnabled = holder.getAdvertisement().isEnabled(slotNumber);

          Observable<Boolean> cloudPositionObservable;

          UpdateDeviceStateRequest updateDeviceStateRequest = new UpdateDeviceStateRequest(
              validMac,
              isEnabled);

          // Receptacles toggle over MQTT and other types through updateDeviceState. The wait below
          // has its 40 s timeout before the filter, so any SwitchmateHolder notification restarts
          // it. A timeout or any error becomes code 412.
          if (holder.isOneOf(Device.POWER_RECEPTACLE)) {
            cloudPositionObservable = mqttManager.toggle(wifiMac, bleMac, slotNumber, isEnabled);
          } else {
            cloudPositionObservable = cloudApi.updateDeviceState(updateDeviceStateRequest)
                .map(response -> true);
          }

          // Wait until the cloud reports the toggled state
          return cloudPositionObservable
              .flatMap(b -> getSwitchmate(holder.getDevice().getAddress())
                  .timeout(40, TimeUnit.SECONDS)
            .filter(localSwitchmateHolder -> localSwitchmateHolder.getAdvertisement()
                          .isEnabled(slotNumber) == !isEnabled)
                  .take(1))
            .flatMap(o -> Observable.just(OperationResult.ok(holder)))
              .onErrorResumeNext(throwable -> Observable.just(
                  OperationResult.forCode(412, holder)))
              .subscribeOn(schedulers.io());

        } else {
          // Code 400 for LIGHT_SWITCH_OLD on the cloud path.
          return Observable.just(
              OperationResult.forCode(
                  400, holder));
        }
      } else {
        // Reached when the device is visible on neither BLE nor cloud. BLE is still tried, and
        // reset is set only for a failed result with status 407.
        return bleConnector.setLevel(holder, slotNumber)
            .doOnNext(result -> holder.getDevice().setReset(
              !result.isSuccess() & result.getStatusCode() == 407))
            .switchMap(result -> updateSwitchmate(holder)
                .map(aBoolean -> result));
      }

    } else {
      // switchMap drops a pending persist if the BLE call emits again; the emitted value is always
      // the BLE result, not the save outcome.
      return bleConnector.setLevel(holder, slotNumber)
          .doOnNext(result -> holder.getDevice().setReset(
            !result.isSuccess() & result.getStatusCode() == 407))
          .switchMap(result -> updateSwitchmate(holder)
              .map(aBoolean -> result
              ));
    }
  }

  /**
   * Removes each hub's valid serial from the MQTT pool and marks every device cloud-disconnected.
   * Then, once after the whole snapshot has been processed, it disconnects MQTT.
   */
  @Override
  public void disconnectAll() {
    // take(1) makes the snapshot complete, which lets toList below finish and trigger the single
    // disconnect.
    loadSwitchmates()
        .take(1)
        .subscribeOn(schedulers.io())
        .flatMap(Observable::from)
        .filter(h -> h.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP))
        .flatMap(h -> Observable.just(h)
            .map(holder -> BleCodec.normalizeAddress(holder.getDevice().getWifiMacAddress()))
            .filter(BleCodec::isValidSerial)
            .flatMap(mqttManager::removeFromSubscriptionPool)
            .doOnNext(o -> {
              // Any one hub's removal marks that hub and every non-hub device disconnected and
              // notifies after each change.
              Timber.d("Cloud visibility states cleared");
              ((VisibilityHolder.CloudVisibility) h.getAdvertisement()
                  .getVisibility(ConnectionType.CLOUD))
                  .setConnected(false);

              notifier.notify(SwitchmateHolder.class, () -> {
              });

              for (SwitchmateHolder inList : deviceStore.getDevices()) {
                if (!inList.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP)) {
                  ((VisibilityHolder.CloudVisibility) inList.getAdvertisement()
                          .getVisibility(ConnectionType.CLOUD))
                      .setConnected(false);

                  notifier.notify(SwitchmateHolder.class, () -> {
                  });
                }
              }
            }))
        .toList()
        .doOnNext(list -> Timber.d("Cloud visibility states cleared"))
        .flatMap((r) -> mqttManager.disconnect())
        .subscribe(r -> {
        }, Timber::i);
  }

  /**
   * Reads settings over BLE and, on success, records location, adds a geofence and saves the reset
   * flag. Cameras that are not BLE-visible return ok at once without any BLE call.
   */
  @Override
  public Observable<OperationResult> readAllSettings(
      final SwitchmateHolder holder) {
    boolean isCamera = holder.isOneOf(Device.CAMERA);
    // The non-short-circuit & evaluates both sides; the result equals &&.
    if (!holder.getAdvertisement().getVisibility(ConnectionType.BLE).isVisible()
        &
        isCamera) {
      return Observable.just(OperationResult.ok(holder));
    }
    // The BLE step is bleConnector.pair; a failed result skips location and geofence but is still
    // persisted.
    return bleConnector.pair(holder)

        .flatMap(result -> {

          if (result.isSuccess()) {

            // Waits up to 2 s for a fix, else uses getLastLocation, which is read when this chain
            // is built right after pairing, not when the timeout fires. A null location throws,
            // and onErrorReturn then keeps the BLE result with coordinates unchanged.
            return locationProvider.observeLocation()
                .timeout(2, TimeUnit.SECONDS, Observable.just(locationProvider.getLastLocation()))
                .map(location -> {
                  if (location != null) {
                    holder.getDevice().setLatitude(location.getLatitude());
                    holder.getDevice().setLongitude(location.getLongitude());
                  } else {
                    throw Exceptions.propagate(new NoLocationException());
                  }
                  return result;
                })
                .onErrorReturn(throwable -> result);
          } else {
            return Observable.just(result);
          }
        })
        .flatMap(result -> {
          // Coordinates are read from the result's holder, but the geofence is added for the
          // holder passed in; geofence errors are swallowed.
          if (result.isSuccess()) {
            double longitude = result.getHolder().getDevice().getLongitude();
            double latitude = result.getHolder().getDevice().getLatitude();
            if (longitude != 0 && latitude != 0) {
              int whRadius = prefsManager.getAppProperties().getWhRadius();
              return geofenceManager.addGeofence(holder, whRadius)
                  .map(added -> result)
                  .onErrorReturn(throwable -> result);
            }
            return Observable.just(result);
          }
          return Observable.just(result);
        })
        .flatMap(result -> updateSwitchmate(holder).map(aBoolean -> result))
        .doOnNext(result -> {
          // Reset is true only for a failed result with status 407, otherwise false, and the
          // holder is then saved again. The earlier updateSwitchmate stores the location before
          // this flag is set.
          if (!result.isSuccess() &
              result.getStatusCode() == 407) {
            holder.getDevice().setReset(true);
          } else {
            holder.getDevice().setReset(false);
          }
        })
        .switchMap(result -> updateSwitchmate(holder)
            .map(aBoolean -> result));
  }

  /**
   * BLE-visible devices use bleConnector.setSecure and persist; otherwise cloud video command 5 is
   * sent with byte 1 for enabled and 0 for disabled.
   */
  @Override
  public Observable<OperationResult> setPositioningMode(
      final SwitchmateHolder holder, final boolean enabled) {
    if (holder.getAdvertisement().isVisible(ConnectionType.BLE)) {
      return bleConnector.setSecure(holder, enabled)
          .flatMap(localSwitchmateHolderOperationResult -> updateSwitchmate(holder)
              .map(aBoolean -> localSwitchmateHolderOperationResult));
    } else {
      return sendVideoCommand(
          holder,
          5,
          enabled ? (byte) 0x01 : (byte) 0x00);
    }
  }

  /**
   * Passes the WiFi scan source's results through unchanged.
   */
  @Override
  public Observable<AdvertisementData> getScanResults() {
    return bleScanner.getScanResults();
  }

  /**
   * Failures come back as false rather than an error, through manageCloudUser.
   */
  @Override
  public Observable<Boolean> addCloudUserDevice(String deviceUuid, String dpcsn) {
    ManageCloudUserRequest manageCloudUserRequest = new ManageCloudUserRequest();
    // The given device UUID and dpcsn become the device to add. The account credentials come from stored
    // preferences in manageCloudUser.
    manageCloudUserRequest.setDeviceToAdd(
        new ManageCloudUserRequest.UserCloudDevice(deviceUuid, dpcsn));
    return manageCloudUser(manageCloudUserRequest);
  }

  /**
   * BLE-visible devices use bleConnector.setPaired and persist; otherwise cloud video command 2 is
   * sent with byte 1 or 0.
   */
  @Override
  public Observable<OperationResult> setLiveVideo(
      final SwitchmateHolder holder, boolean enabled) {
    if (holder.getAdvertisement().isVisible(ConnectionType.BLE)) {
      return bleConnector.setPaired(holder, enabled)
          .flatMap(localSwitchmateHolderOperationResult -> updateSwitchmate(holder)
              .map(aBoolean -> localSwitchmateHolderOperationResult));
    } else {
      return sendVideoCommand(
          holder,
          2,
          enabled ? (byte) 0x01 : (byte) 0x00);
    }
  }

  /**
   * Forwards all arguments to bleConnector.updateSettings in order; nothing is persisted here.
   */
  @Override
  public Observable<OperationResult> configure(final SwitchmateHolder holder, final String ssid,
                                               final String password, final boolean useCelsius,
                                               final boolean isTwentyFourHourFormat) {
    return bleConnector.updateSettings(
        holder,
        ssid,
        password,
        useCelsius,
        isTwentyFourHourFormat
    );
  }

  /**
   * Same as the three-argument form with local false, so cameras without BLE visibility go through
   * the cloud.
   */
  @Override
  public Observable<OperationResult> linkRemote(
      final SwitchmateHolder holder, final RemoteSwitchmate remote) {
    return linkRemote(holder, remote, false);
  }

  /**
   * Camera settings go through the cloud only when the camera is not BLE-visible and local is
   * false. Every other case shares settings over BLE and, on success, syncs device info to the
   * cloud.
   */
  @Override
  public Observable<OperationResult> linkRemote(
      final SwitchmateHolder holder, final RemoteSwitchmate remote,
      final boolean local) {
    if (holder.isOneOf(Device.CAMERA) && !local && !holder.getAdvertisement().getVisibility(ConnectionType.BLE).isVisible()) {
      // Camera settings packed into one flag byte, sent through the cloud
      byte networkPropertiesByte = 0b000;
      RemoteSwitchmateCamera camera = (RemoteSwitchmateCamera) remote;

      // Flag layout: bit 0 motion detection, bit 1 night vision, bit 2 recording LED, bits 3 to 4
      // sensitivity and bits 5 to 7 video quality. This assumes sensitivity fits 2 bits and
      // quality 3 bits, since |= narrows to byte and drops higher bits.
      if (camera.getMotionDetection().isEnabled()) {
        networkPropertiesByte |= 0b001;
      }
      if (camera.isNightVision()) {
        networkPropertiesByte |= 0b010;
      }
      if (camera.isRecordingLed()) {
        networkPropertiesByte |= 0b100;
      }
      // Worked example: motion on, night off, LED on, sensitivity 2, quality 1 gives 1 | 4 | 16 |
      // 32 = 53.
      networkPropertiesByte |= camera.getMotionDetection().getSensitivity() << 3;
      networkPropertiesByte |= camera.getVideoQuality() << 5;

      // Payload is two bytes: the motion duration cast to a byte, which keeps its low 8 bits, then
      // the flag byte.
      byte[] payload = new byte[]{
          (byte) (camera.getMotionDetection().getDuration()),
          networkPropertiesByte
      };

      return cloudApi.sendSettingsCommand(new ControlCmdSettingsRequest(
          BleCodec.normalizeReversedAddress(holder.getDevice().getAddress()),
          payload, holder.getDevice().getType())
      )
          .subscribeOn(schedulers.io())
          .flatMap(response -> {
            // Success is the first cloud advertisement for this BLE address within 40 s; its
            // content is not compared with what was sent. Any error, including a failed command or
            // timeout, gives code 400.
            return mqttManager.subscribeForCloudAdvertisement()
                .filter(d -> d.getBleMac().equals(holder.getDevice().getAddress()))
                .take(1)
                .timeout(40, TimeUnit.SECONDS)
                .map(o -> OperationResult.ok(holder));
          })
          .onErrorReturn(throwable ->
              OperationResult.forCode(400, holder));
    }

    // BLE path via shareWithRemote; failed results are passed through with no side effects.
    return bleConnector.shareWithRemote(holder, remote)
        .doOnNext(result -> {

          if (result.isSuccess()) {

            // The address is recorded as pending before syncHolder, which records and clears it
            // itself.
            CloudSyncProperties cloudSyncProp = prefsManager.getCloudSyncProperties();
            cloudSyncProp.addDeviceToUpdate(holder.getDevice().getAddress());
            prefsManager.updateCloudSyncProperties(cloudSyncProp);

            syncHolder(holder)
                .subscribe(r -> {
                }, Timber::e);

            // Only these three types have their UTC settings marked as saved for the address.
            if (holder.isOneOf(Device.LIGHT_SWITCH_BRIGHT, Device.LIGHT_SWITCH, Device.POWER_RECEPTACLE)) {
              prefsManager.setUTCSettingsSaved(holder.getDevice().getAddress());
            }
          }
        });
  }

  /**
   * Forwards the holder and room numbers to bleConnector.setTimers.
   */
  @Override
  public Observable<OperationResult> activateWelcomeHome(final SwitchmateHolder holder, final int... rooms) {
    return bleConnector.setTimers(holder, rooms);
  }

  /**
   * Turns each discovered device into a holder, stamps its BLE time and adds location when
   * available. A missing location or a location error leaves the holder's coordinates as they
   * were.
   */
  @Override
  public Observable<SwitchmateHolder> getSwitchmatesByFilter(boolean filter, final int... deviceTypes) {
    // The stored devices are passed to discovery together with the filter and type list.
    return bleConnector.discoverDevices(deviceStore.getDevices(), filter, deviceTypes)
        .map(SwitchmateHolderFactory::produceSwitchmateHolder)
        .doOnNext(holder ->
            ((VisibilityHolder.BleVisibility) holder.getAdvertisement()
                .getVisibility(ConnectionType.BLE)
            ).setTimeStamp(System.currentTimeMillis()))
        .flatMap(h -> locationProvider.observeLocation()
            .timeout(2, TimeUnit.SECONDS, Observable.just(locationProvider.getLastLocation()))
            .map(location -> {
              if (location != null) {
                h.getDevice().setLatitude(location.getLatitude());
                h.getDevice().setLongitude(location.getLongitude());
              }
              return h;
            })
            .onErrorReturn(throwable -> h));
  }

  @Override
  public Observable<AdvertisementData> observeAdvertisements(int deviceType) {
    return bleConnector.scanFor(deviceType);
  }

  /**
   * Emits new, unstored devices as triples of holder, ready flag and button-pushed flag. It scans
   * with Device.CAMERA whatever types are requested, and the type filter below decides what
   * passes.
   */
  @Override
  public Observable<org.apache.commons.lang3.tuple.ImmutableTriple<SwitchmateHolder, Boolean, Boolean>> getSwitchmateStates(
      final int... deviceTypes) {
    // distinct keys on address plus button flag over the whole stream, so each address is emitted
    // at most twice: once with false and once with true.
    return bleConnector.scanFor(Device.CAMERA)
        .distinct(localSwitchmateAdvertisement -> localSwitchmateAdvertisement.getAddress() +
            localSwitchmateAdvertisement.isButtonPushed())

        .filter(localSwitchmateAdvertisement ->
            deviceStore.getSwitchmate(localSwitchmateAdvertisement.getAddress()) == null)
        .filter(localSwitchmateAdvertisement -> {
          // An empty deviceTypes array lets nothing through.
          for (int type : deviceTypes) {
            if (localSwitchmateAdvertisement.getDeviceType() == type) {
              return true;
            }
          }
          return false;
        })
        .map(localSwitchmateAdvertisement -> {

          // The holder is built from the advertised type and address and filled from the
          // advertisement, with no stored data.
          SwitchmateHolder holder = SwitchmateHolderFactory.produceSwitchmateHolder(new Device(
              localSwitchmateAdvertisement.getDeviceType(),
              localSwitchmateAdvertisement.getAddress()));

          holder.parseAdvertisementData(localSwitchmateAdvertisement);
          return new org.apache.commons.lang3.tuple.ImmutableTriple<>(
              holder,
              localSwitchmateAdvertisement.isReady(),
              localSwitchmateAdvertisement.isButtonPushed());
        })
        .doOnNext(entry -> ((VisibilityHolder.BleVisibility) (entry.left).getAdvertisement()
            .getVisibility(ConnectionType.BLE)
        ).setTimeStamp(System.currentTimeMillis()))
        .flatMap(entry -> {

          // Location is fetched only when the button is pushed, with the same 2 s timeout and
          // last-location fallback.
          if (entry.right) {

            return locationProvider.observeLocation()
                .timeout(2, TimeUnit.SECONDS, Observable.just(locationProvider.getLastLocation()))
                .map(location -> {
                  if (location != null) {
                    entry.left.getDevice().setLatitude(location.getLatitude());
                    entry.left.getDevice().setLongitude(location.getLongitude());
                  }
                  return entry;
                })
                .onErrorReturn(throwable -> entry);
          } else {
            return Observable.just(entry);
          }
        });
  }

  /**
   * Links every hub's WiFi MAC and the doorbell's linked cubes to the doorbell in the cloud. Any
   * response maps to true; errors propagate, and the doorbell relinking in addSwitchmate and
   * deleteSwitchmate uses them.
   */
  @Override
  public Observable<Boolean> connectDoorbell(SwitchmateHolderDoorbell doorbell) {

    List<String> addresses = new ArrayList<>();
    List<String> cubesAddresses = new ArrayList<>();
    List<SwitchmateHolder> holders = deviceStore.getDevices();

    // Hub MACs come from the remote's WiFi MAC, not the device field; zero MACs are left out.
    for (SwitchmateHolder holder : holders) {
      if (holder.isOneOf(Device.ZIP, Device.POWER_RECEPTACLE)) {
        RemoteWifiConnectable hubRemote = ((RemoteWifiConnectable) holder.getRemoteSwitchmate());
        if (BleCodec.isNonZeroAddress(hubRemote.getWifiMacAddress())) {
          addresses.add(BleCodec.normalizeAddress(hubRemote.getWifiMacAddress()));
        }
      }
    }
    // Linked cube addresses are sent as normalized reversed BLE addresses, like the doorbell
    // address.
    for (String address : ((LocalSwitchmateDoorbell.SpecifiedData) doorbell
        .getLocalSwitchmate().getSpecifiedData()).getLinkedCubes()) {
      cubesAddresses.add(BleCodec.normalizeReversedAddress(address));
    }

    // The app UUID identifies the requester alongside the doorbell, cube and hub addresses.
    String doorbellAddress = BleCodec.normalizeReversedAddress(doorbell.getDevice().getAddress());
    LinkCubesToDoorbellRequest requestModel =
        new LinkCubesToDoorbellRequest(prefsManager.getAppUuid(), doorbellAddress,
            cubesAddresses, addresses);

    // Runs on io; there is no onErrorReturn, so failures reach the caller as errors.
    return cloudApi.linkCubesToDoorbell(requestModel)
        .subscribeOn(schedulers.io())
        .map(r -> true);
  }

  /**
   * Requests a cloud WiFi OTA to the latest version of the given module type. It resolves the WiFi
   * MAC from the device field, then the remote, then the cloud, and marks the hub's update as
   * checked once the request succeeds.
   */
  private Observable<Boolean> updateWifiFirmware(SwitchmateHolder holder, int type) {
    VersionProperties versionProperties = prefsManager.getVersionProperties();
    Observable<RequestWifiOtaRequest> observableOtaRequest;

    String wifiMac = holder.getDevice().getWifiMacAddress();
    // The version comes from the given version type, 8 or 10 from startFirmwareUpdate.
    String latestVersion = versionProperties.getVersions(type).getLatest().get();

    // A stored non-zero MAC is used as is, after normalizing.
    if (BleCodec.isNonZeroAddress(wifiMac)) {
      observableOtaRequest = Observable.just(
          new RequestWifiOtaRequest(BleCodec.normalizeAddress(wifiMac), latestVersion));
    } else {
      String mac = ((RemoteWifiConnectable) holder.getRemoteSwitchmate()).getWifiMacAddress();

      if (BleCodec.isNonZeroAddress(mac)) {
        observableOtaRequest = Observable.just(
            new RequestWifiOtaRequest(BleCodec.normalizeAddress(mac), latestVersion));
      } else {

        // The cloud lookup uses the reversed, lowercased BLE address. A found MAC is stored on
        // device and remote and persisted before the OTA request is built.
        observableOtaRequest = cloudApi.getWifiMacFromBle(
            BleCodec.reverseColonParts(holder.getDevice().getAddress()).toLowerCase()
        )
            .flatMap(wifiMacFromBleResponse -> {

              if (BleCodec.isNonZeroAddress(wifiMacFromBleResponse.getMac())) {

                holder.getDevice().setWifiMacAddress(wifiMacFromBleResponse.getMac());
                ((RemoteWifiConnectable) holder.getRemoteSwitchmate())
                    .setWifiMacAddress(wifiMacFromBleResponse.getMac());

                return updateSwitchmate(holder)
                    .map(aBoolean -> new RequestWifiOtaRequest(
                        BleCodec.normalizeAddress(wifiMacFromBleResponse.getMac()),
                        latestVersion
                    ));
              } else {
                // A zero MAC from the cloud ends the chain with an error; no OTA request is sent.
                return Observable.error(new RuntimeException("No wifi Mac address"));
              }
            });
      }
    }

    // In the shown code only startFirmwareUpdate calls this, with POWER_RECEPTACLE and ZIP
    // holders, so the hub check below passes for those calls.
    return observableOtaRequest
        .flatMap(cloudApi::requestWifiOta)
        .subscribeOn(schedulers.io())
        .map(requestWifiOtaResponse -> true)
        .doOnNext(result -> {
          if (holder.isOneOf(Device.POWER_RECEPTACLE, Device.ZIP)) {
            HubsOtaProperties pref = prefsManager.getHubsOtaProperties();
            pref.setUpdateChecked(holder.getDevice().getAddress());
            prefsManager.updateHubsOtaProperties(pref);
          }
        });
  }

  /**
   * Logs in with stored email credentials, saves the returned user id and token, and marks stored
   * cameras found in the account's device list as visible. It then registers push ids and finally
   * emits the result of syncCameraUsers.
   */
  @Override
  public Observable<Boolean> login(VelravikCredentials velravikCredentials) {
    // Empty credentials emit false without any network call.
    if (velravikCredentials.isEmpty()) {
      return Observable.just(false);
    }

    // Login errors are not caught, so they reach the subscriber and stop the camera matching and
    // user sync.
    return AccountService.getService()
        .login(
            loginRequestCode,
            velravikCredentials.getEmail(),
            velravikCredentials.getPassword(),
            UserType.EMAIL,
            "", "", null, LoginDetect.CLOSE, "")
        .doOnNext(result -> {
          // The credentials object is updated in place and saved before the device list is
          // requested.
          Timber.d("Login to Velravik");
          velravikCredentials.setId(result.getUserId());
          velravikCredentials.setToken(result.getToken());
          prefsManager.updateVelravikCredentials(velravikCredentials);
        })
        .flatMap(userLoginResult -> Velravik.get()
            .getPlatformDeviceService()
            .getDeviceList(deviceListRequestCode, 1, Integer.MAX_VALUE)
            .map(GetDeviceListResult::getDeviceList)
            .filter(dl -> dl != null)
            .flatMap(velravikDeviceList -> Observable.from(velravikDeviceList)
                .flatMap(velravikDevice -> Observable.from(deviceStore.getDevices())
                    .filter(h -> h.getDevice().getType() == Device.CAMERA)
                    .map(h -> (SwitchmateHolderCamera) h)
                    .filter(holder -> velravikDevice.getDeviceId()
                        .equals(((RemoteSwitchmateCamera) holder
                            .getRemoteSwitchmate()).getDeviceUUID()))
                    .doOnNext(holder -> {
                      ((VisibilityHolder.VelravikVisibility) ((DeviceAdvertisementCamera) holder
                          .getAdvertisement())
                          .getVisibility(ConnectionType.VELRAVIK)
                      ).setVisible(true);

                      // A camera's push id, the normalized reversed BLE address, is added only
                      // when its local push setting is on and the id is not already stored;
                      // existing ids are never removed here.
                      NotificationProperties prefs = prefsManager.getNotificationProperties();
                      String uuid = BleCodec
                          .normalizeReversedAddress(holder.getDevice().getAddress());

                      // The properties are saved even when no id was added.
                      if (((LocalSwitchmateCamera) holder.getLocalSwitchmate())
                          .isPushNotifications() && !prefs.getDeviceIds().contains(uuid)) {
                        prefs.addDeviceId(uuid);
                      }

                      prefsManager.updateNotificationProperties(prefs);
                    })
                    .flatMap(this::updateSwitchmate)
                )
            )
        )
        .toList()
        .doOnNext(result -> {
          // After all matches, the push registration is resent if needed. A null device list is
          // filtered out and gives an empty list, which still reaches this step and the camera
          // user sync.
          NotificationProperties prefs = prefsManager.getNotificationProperties();
          if (prefs.isNeedToSync()) {
            sync().subscribe(r -> {
            }, Timber::d);
          }
        }).flatMap(aBoolean -> syncCameraUsers());

  }

  /**
   * Downloads a firmware image, writes it to the version's zip path and stores the absolute path
   * on the same Version. toSingle fails unless exactly one response arrives.
   */
  @Override
  public Single<Version> downloadFirmware(final Version version) {
    return firmwareDownloader
        .downloadFirmware(version.getDeviceType(), version.get())
        .map(responseBody -> {

          File file = new File(version.getZipPath(context));
          try {

            // Tracing the condition: an existing file that deletes is recreated; an existing file
            // that will not delete throws; a missing file is created. A failed createNewFile also
            // throws "Fail to create file".
            if (file.exists() && !(file.exists() && file.delete()) ||
                !file.createNewFile()) {
              throw Exceptions.propagate(new Exception("Fail to create file"));
            } else {
              // The response body and sink are both closed in finally, even when writeAll throws.
              BufferedSink sink = Okio.buffer(Okio.sink(file));
              try {
                sink.writeAll(responseBody.source());
              } finally {
                responseBody.close();
                sink.close();
              }

              // The path is updated only after a complete write.
              version.setZipPath(file.getAbsolutePath());
            }
          } catch (IOException e) {
            // Any IOException, from creating or writing, is reported as "Fail to write file".
            throw Exceptions.propagate(new Exception("Fail to write file"));
          }

          return version;
        })
        .toSingle()
        .subscribeOn(schedulers.io());
  }

  /**
   * Sends one cloud video command addressed by the normalized reversed BLE address. Any response
   * becomes an ok result and any error becomes code 400, so callers never see an error.
   */
  private Observable<OperationResult> sendVideoCommand(SwitchmateHolder holder, int operation, byte enabled) {
    return cloudApi.sendVideoCommand(new ControlCmdVideoRequest(
        BleCodec.normalizeReversedAddress(holder.getDevice().getAddress()),
        enabled,
        operation, holder.getDevice().getType())
    )
        .subscribeOn(schedulers.io())
        .map(response -> OperationResult.ok(holder))
        .onErrorReturn(throwable ->
            OperationResult.forCode(400, holder));
  }

  /**
   * Failures come back as false rather than an error.
   */
  @Override
  public Observable<Boolean> removeCloudUserDevice(String deviceUuid, String dpcsn) {
    ManageCloudUserRequest manageCloudUserRequest = new ManageCloudUserRequest();
    // The given device UUID and dpcsn become the device to remove.
    manageCloudUserRequest.setDeviceToRemove(
        new ManageCloudUserRequest.UserCloudDevice(deviceUuid, dpcsn));
    return manageCloudUser(manageCloudUserRequest);
  }

  /**
   * Adds the stored account email and password to the request, read when called. A false response
   * or any error emits false.
   */
  private Observable<Boolean> manageCloudUser(ManageCloudUserRequest request) {
    // Credentials are read twice from preferences, so both values come from stored state, not from
    // a login in progress.
    final String userName = prefsManager.getVelravikCredentials().getEmail();
    final String password = prefsManager.getVelravikCredentials().getPassword();

    request.setUsername(userName);
    request.setPassword(password);

    return cloudApi
        .manageCloudUser(request)
        .subscribeOn(schedulers.io())
        .map(ManageCloudUserResponse::isSuccess)
        .onErrorReturn(throwable -> false);
  }

  /**
   * Every device info request also carries the app UUID as the one to add. Errors are swallowed
   * into false, and callers rely on that to clear their pending entries.
   */
  private Observable<Boolean> updateCloudDeviceInfo(UpdateDeviceInfoRequest request) {
    final String uuid = prefsManager.getAppUuid();
    request.setAppUuidToAdd(uuid);

    return cloudApi.updateDeviceInfo(request)
        .subscribeOn(schedulers.io())
        .map(UpdateDeviceInfoResponse::isSuccess)
        .onErrorReturn(throwable -> false);
  }

  /**
   * Forwards the holder, SSID listener and duplex channel to bleConnector.executeAction.
   */
  @Override
  public Observable<OperationResult> performOperation(
      final SwitchmateHolder holder,
      final GattConnection.SsidListener listener,
      final BehaviorSubject<Object> ssidDuplexChannel) {
    return bleConnector.executeAction(holder, listener, ssidDuplexChannel);
  }

  /**
   * BLE-visible devices use bleConnector.setPower and persist; otherwise cloud video command 7 is
   * sent with byte 1 or 0.
   */
  @Override
  public Observable<OperationResult> setRecordVideo(
      final SwitchmateHolder holder,
      final boolean isCheck) {
    Timber.d("setRecordVideo device: " + holder.getDevice().getAddress());

    if (holder.getAdvertisement().isVisible(ConnectionType.BLE)) {
      return bleConnector.setPower(holder, isCheck)
          .flatMap(localSwitchmateHolderOperationResult -> updateSwitchmate(holder)
              .map(aBoolean -> localSwitchmateHolderOperationResult));
    } else {
      return sendVideoCommand(
          holder,
          7,
          isCheck ? (byte) 0x01 : (byte) 0x00);
    }
  }

  /**
   * Forwards the filter flag to bleConnector.scanResults.
   */
  @Override
  public Observable<PooledScanResult> scan(boolean filter) {
    return bleConnector.scanResults(filter);
  }
}
