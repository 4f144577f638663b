/*
 * Drives a camera-type device over BLE, reading and writing its settings, sending camera commands,
 * and provisioning and inspecting its Wi-Fi link. The constructor builds step objects that all
 * share one ConnectionContext. It also registers a chain step, so every authentication on that
 * context runs camera authorization and then setup. Most public operations call context.execute
 * with a lambda that feeds the first GATT result through one or more steps, then map the outcome
 * to an OperationResult for the current holder. Commands addressed to the device also carry the
 * holder's address as bytes.
 */
package com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.refactor;

import com.talbetra.switchmateapp.data.connectivity.OperationResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.connection.ConnectionResult;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt.GattConnection;
import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateCamera;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class CameraConnection extends BaseConnection {
    protected CameraSettingsStep cameraSettings;
    protected PowerStatusStep powerStatus;

    protected ReadWifiMacStep wifiMacStep;
    protected ReadWifiVersionStep wifiVersionStep;
    protected ReadIpAddressStep ipAddressStep;
    protected WifiConnectStep wifiConnectStep;
    protected ScanWifiStep scanWifiStep;
    protected ReadSsidPasswordStep ssidPasswordStep;
    protected CameraCommandStep cameraCommandStep;
    protected CameraAuthStep cameraAuthStep;
    protected CameraSetupStep cameraSetupStep;


    public CameraConnection(ConnectionContext context) {
        super(context);
        cameraSettings = new CameraSettingsStep(context);
        powerStatus = new PowerStatusStep(context);
        wifiMacStep = new ReadWifiMacStep(context);
        wifiVersionStep = new ReadWifiVersionStep(context);
        ipAddressStep = new ReadIpAddressStep(context);
        // The same IP-address step instance used by readAllSettings is handed to the Wi-Fi connect
        // step, so both act on one object.
        wifiConnectStep = new WifiConnectStep(context, ipAddressStep);
        scanWifiStep = new ScanWifiStep(context);
        ssidPasswordStep = new ReadSsidPasswordStep(context);
        cameraCommandStep = new CameraCommandStep(context);
        cameraAuthStep = new CameraAuthStep(context);
        new PlaceholderConnectionOperation(context);
        cameraSetupStep = new CameraSetupStep(context);

        // Chain steps run inside ConnectionContext.authFunc after the key write; here authorize
        // runs first and setUp receives its output.
        context.addStep(ob -> cameraSetupStep.setUp(cameraAuthStep.authorize(ob)));
    }

    @Override
    public Observable<OperationResult> toggleSlot(int slot) {
        // Slot toggling, DFU and welcome-home are not available on this device type; callers get
        // an UnsupportedOperationException at call time, before any observable exists.
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<OperationResult> connect() {
        return context.execute(result -> {
            // The Wi-Fi MAC is read only when the device has no usable one yet
            String wifiMacAddress = currentHolder().getDevice().getWifiMacAddress();
            // Stripping the colons and then the zeros leaves an empty string only when every hex
            // digit is zero, so such a value is handled like a missing one.
            if (wifiMacAddress == null || wifiMacAddress.isEmpty() || wifiMacAddress.replace(":", "").replace("0", "").isEmpty()) {
                // Only the first GATT result is used, so the MAC read runs once per execute call.
                return wifiMacStep.readWifiMac(result.take(1));
            }
            return result.take(1);
        })
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult
                                .forCode(result.code, currentHolder()));
    }

    @Override
    public Observable<OperationResult> startDfu() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<OperationResult> fetchStatus() {
        return context.execute(result -> {
            // Reads the Wi-Fi module version, then the Wi-Fi MAC, then the firmware version; each
            // step takes the first item of the one before.
            Observable<ConnectionResult<Object>> ob = wifiVersionStep.apply(result);
            ob = wifiMacStep.readWifiMac(ob);
            return context.readFirmwareVersion(ob);
        })
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult
                                .forCode(result.code, currentHolder()));
    }

    @Override
    public Observable<OperationResult> fetchVersion() {
        // Unlike the operations around them, these two delegate straight to their steps without an
        // execute wrapper here.
        return cameraSettings.fetch();
    }

    @Override
    public Observable<OperationResult> fetchPower() {
        return powerStatus.fetch();
    }

    @Override
    public Observable<OperationResult> writeWelcomeHome(int... cmds) {
        throw new UnsupportedOperationException();
    }

    /**
     * Converts pairs of hex digits into bytes, high digit first, and expects an even length.
     * Example: "0A1B" gives a 2-byte array, with (0<<4)+10 = 10 and (1<<4)+11 = 27.
     */
    public static byte[] hexToBytes(String hexValue) {
        int length = hexValue.length();
        byte[] result = new byte[length / 2];
        for (int charIndex = 0, strIndex = 0; charIndex < length; charIndex += 2, strIndex++) {
            result[strIndex] = (byte) ((Character.digit(hexValue.charAt(charIndex), 16) << 4)
                    + Character.digit(hexValue.charAt(charIndex + 1), 16));
        }
        return result;
    }

    private byte[] addressBytes() {
        // Called inside each operation lambda, so it uses the holder's address at the moment the
        // operation runs.
        return hexToBytes(BleCodec.normalizeReversedAddress(currentHolder().getDevice().getAddress()));
    }

    @Override
    public Observable<OperationResult> syncRemote(RemoteSwitchmate remoteSwitchmate) {

        return context
                .execute(lastResult -> {
                    Timber.d(logPrefix() + "setAllSettings");
                    // remoteSwitchmate must be a RemoteSwitchmateCamera, otherwise the cast fails
                    // when the operation lambda runs.
                    RemoteSwitchmateCamera remoteSwitchmateCamera = (RemoteSwitchmateCamera) remoteSwitchmate;
                    byte[] baseAddress = addressBytes();

                    // All six settings go out in one command together with the address bytes,
                    // applied to the first GATT result only.
                    return cameraCommandStep.
                            writeSettings(remoteSwitchmateCamera.getMotionDetection().getDuration(), remoteSwitchmateCamera.getMotionDetection()
                                    .isEnabled(), remoteSwitchmateCamera.isNightVision(), remoteSwitchmateCamera.isRecordingLed(), remoteSwitchmateCamera.getMotionDetection()
                                    .getSensitivity(), remoteSwitchmateCamera.getVideoQuality(), baseAddress, lastResult.take(1)
                            );
                })
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult.forCode(result.code, currentHolder()));
    }

    public Observable<OperationResult> setPositioningMode(boolean binding) {

        return context
                .execute(lastResult -> {
                    Timber.d(logPrefix() + "setPositioningMode" + binding);
                    byte[] baseAddress = addressBytes();
                    // Same pattern as the other camera setters: the address bytes are built when
                    // the lambda runs, and the command is applied to the first GATT result only.
                    return cameraCommandStep.writePositioningMode(binding, baseAddress, lastResult.take(1)
                    );
                })
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult.forCode(result.code, currentHolder()));
    }

    @Override
    public Observable<OperationResult> readAllSettings() {

        return context.execute(lastResult -> {
            Timber.d(logPrefix() + "readAllSettings");

            // Reads camera settings, bootloader version, device info, SSID and password, IP
            // address and Wi-Fi MAC in that order, then runs the firmware-version check;
            // reassigning lastResult threads each step's output into the next.
            lastResult = cameraCommandStep.readSettings(lastResult.take(1));
            lastResult = bootloaderReader.readBootloaderVersion(lastResult);
            lastResult = deviceInfoStep.readDeviceInfo(lastResult);
            lastResult = ssidPasswordStep.readSsidAndPass(lastResult);
            lastResult = ipAddressStep.readIpAddress(lastResult);
            lastResult = wifiMacStep.readWifiMac(lastResult);
            return context.readFirmwareVersion(lastResult);
        })
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult.forCode(result.code, currentHolder()));
    }

    public Observable<OperationResult> setRecordVideo(boolean enabled) {
        return context.execute(lastResult -> {
            Timber.d(logPrefix() + "setRecordVideo" + enabled);
            byte[] baseAddress = addressBytes();
            return cameraCommandStep.writeRecordVideo(enabled, baseAddress, lastResult.take(1)
            );
        })
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult.forCode(result
                                .code, currentHolder()));
    }

    public Observable<OperationResult> setLiveVideo(boolean enabled) {
        return context.execute(lastResult -> {
            Timber.d(logPrefix() + "setLiveVideo" + enabled);
            byte[] baseAddress = addressBytes();
            return cameraCommandStep.writeLiveVideo(enabled, baseAddress, lastResult.take(1)
            );
        })
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult.forCode(result
                                .code, currentHolder()));
    }

    public Observable<OperationResult> setCameraEnabled(boolean enabled) {
        // Unlike the other setters, this one bypasses context.execute, so it starts no GATT
        // subscription or authentication of its own and reads the address when the method is
        // called, not on subscription.
        byte[] baseAddress = addressBytes();
        return cameraCommandStep.writeCameraEnabled(enabled, baseAddress);
    }

    @Override
    public Observable<OperationResult> connectWifi(String ssid, String password, boolean oneTimeAction, boolean
            verificationFailed) {
        return context.execute(result -> {
            addressBytes();
            // The first GATT result is held back four seconds before the Wi-Fi connect step sees
            // it, on every call.
            return wifiConnectStep.connectWifi(ssid, password, oneTimeAction, result.take(1).delay(4, TimeUnit.SECONDS)
            );
        })
                .map(res -> res.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult.forCode(res.code, currentHolder()));
    }

    @Override
    public Observable<OperationResult> scanWifi(GattConnection.SsidListener ssidListener, BehaviorSubject<Object> trigger) {
        // Delegates to the scan step directly, passing ssidListener and trigger through unchanged.
        return scanWifiStep.scanWifis(ssidListener, trigger);
    }

    public Observable<OperationResult> setOtaUrl(String url) {
        return context.execute(lastResult -> {
            Timber.d(logPrefix() + "setOtaUrl" + url);
            byte[] baseAddress = addressBytes();
            return cameraCommandStep.writeOtaUrl(url, baseAddress, lastResult.take(1)
            );
        })
                .map(result -> result.isSuccess() ?
                        OperationResult.ok(currentHolder()) :
                        OperationResult.forCode(result
                                .code, currentHolder()));
    }
}
