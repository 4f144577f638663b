package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talbetra.connectivity.BleCommands;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2.HexUtils;
import com.talbetra.switchmateapp.helpers.BleCodec;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * A stand-in BLE device behind Robolectric's Bluetooth shadows: it advertises its state to the LE
 * scanner, serves its GATT services to a connecting app and keeps the state the writes set (a
 * switch switched on reads and advertises on, and notifies the change). Type 1 speaks the legacy
 * frame protocol (commands checked against its key, replies on the same characteristic); the other
 * types the characteristic protocol behind the session-key login (CHAR_0200..0230). Each has the DFU
 * service of Nordic's legacy DFU: a start on its control point (or on CHAR_0310) restarts it into its
 * bootloader ({@link StandInBootloader}), and nothing answers at its own address until it comes back.
 */
public class StandInDevice {
    static final UUID LEGACY_SERVICE = UUID.fromString("00001523-1212-efde-1523-785feabcd123");
    static final UUID LEGACY_TOGGLE = UUID.fromString("00001526-1212-efde-1523-785feabcd123");
    static final UUID LEGACY_TIMER = UUID.fromString("00001527-1212-efde-1523-785feabcd123");
    static final UUID LEGACY_FIRMWARE = UUID.fromString("00001528-1212-efde-1523-785feabcd123");
    static final UUID LEGACY_AUTH = UUID.fromString("00001529-1212-efde-1523-785feabcd123");
    static final UUID DFU_SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    static final UUID DFU_CONTROL = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    static final UUID BATTERY_SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int GATT_INSUFFICIENT_AUTHENTICATION = 5;
    /**
     * The link's connection interval (ms), after which the device answers a descriptor write: longer
     * than a turn of the tests' main looper (10 ms), so the answer runs on a later turn than the write.
     */
    static final long CONNECTION_INTERVAL = 15;

    final String address;
    final int type;
    final BluetoothDevice device;
    final List<BluetoothGattService> services = new ArrayList<>();
    final boolean[] on = new boolean[2];
    /** Legacy: the key handed out on pairing; frames must carry its checksum. */
    byte[] legacyKey = {0x11, 0x22, 0x33, 0x44};
    /** Legacy: the eight setting bytes of each timer set (0 is welcome home). */
    final java.util.Map<Integer, byte[]> legacyTimers = new java.util.HashMap<>();
    /** Session login: what the device reads out (0200, 0210) and the firmware it reports. */
    final byte[] random = {1, 2, 3, 4, 5, 6};
    final byte[] sessionKey = {7, 8, 9, 10, 11, 12};
    volatile String firmware;
    /** Camera: its id on the video platform, read out on CHAR_0450 once authorized. */
    final String cameraId;
    boolean authorized;
    volatile boolean dfuMode;
    int control = -1;
    final List<String> ssids = new ArrayList<>(Arrays.asList("HomeWifi", "Office"));
    private final Set<UUID> notifying = new HashSet<>();
    private BluetoothGattCallback app;
    /** Where a start on the DFU control point restarts the device. */
    public final StandInBootloader bootloader;

    public StandInDevice(String address, int type) {
        this.address = address;
        this.type = type;
        firmware = type == 1 ? "2.99.11" : type == 3 ? "1.29.11" : "1.39";
        cameraId = "cam-" + address.replace(":", "").toLowerCase();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        BluetoothGattService dfu = new BluetoothGattService(DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        dfu.addCharacteristic(characteristic(DFU_CONTROL));
        if (type == 1) {
            BluetoothGattService legacy = new BluetoothGattService(LEGACY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (UUID id : new UUID[]{LEGACY_AUTH, LEGACY_TOGGLE, LEGACY_TIMER, LEGACY_FIRMWARE}) {
                legacy.addCharacteristic(characteristic(id));
            }
            services.add(legacy);
            services.add(dfu);
        } else {
            BluetoothGattService main = new BluetoothGattService(BleCodec.MAIN_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (UUID id : new UUID[]{BleCodec.CHAR_0010, BleCodec.CHAR_0020, BleCodec.CHAR_0025, BleCodec.CHAR_0030,
                    BleCodec.CHAR_0035, BleCodec.CHAR_0040, BleCodec.CHAR_0045, BleCodec.CHAR_0050, BleCodec.CHAR_0070,
                    BleCodec.CHAR_0075, BleCodec.CHAR_0080, BleCodec.CHAR_00A0, BleCodec.CHAR_00B0, BleCodec.CHAR_00C0,
                    BleCodec.CHAR_00C5, BleCodec.CHAR_00C7, BleCodec.CHAR_00C9, BleCodec.CHAR_00CA, BleCodec.CHAR_0200,
                    BleCodec.CHAR_0210, BleCodec.CHAR_0220, BleCodec.CHAR_0230, BleCodec.CHAR_0300, BleCodec.CHAR_0310,
                    BleCodec.CHAR_0400, BleCodec.CHAR_0410, BleCodec.CHAR_0450}) {
                main.addCharacteristic(characteristic(id));
            }
            BluetoothGattService info = new BluetoothGattService(BleCodec.DEVICE_INFO_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (UUID id : new UUID[]{BleCodec.MANUFACTURER_NAME, BleCodec.FIRMWARE_REVISION, BleCodec.MODEL_NUMBER, BleCodec.SERIAL_NUMBER}) {
                info.addCharacteristic(characteristic(id));
            }
            BluetoothGattService battery = new BluetoothGattService(BATTERY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            battery.addCharacteristic(characteristic(BATTERY_LEVEL));
            services.add(main);
            services.add(info);
            services.add(battery);
            // more than three services and no DFU version: the library's legacy buttonless update
            services.add(dfu);
            value(BleCodec.CHAR_0220).setValue(new byte[16]);
            value(BleCodec.CHAR_0410).setValue(new byte[]{1, 2, 3, 2, 1, 0, 6, 10, 0x09, 0});
            value(BleCodec.CHAR_00C0).setValue(new byte[4]);
            value(BleCodec.CHAR_00C5).setValue(new byte[]{0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f});
            value(BleCodec.CHAR_00A0).setValue("");
            value(BleCodec.CHAR_00B0).setValue("");
            for (UUID id : new UUID[]{BleCodec.CHAR_0020, BleCodec.CHAR_0025, BleCodec.CHAR_0030, BleCodec.CHAR_0035, BleCodec.CHAR_0080}) {
                value(id).setValue(new byte[6]);
            }
        }
        shadowOf(device).setGattConnectionInterceptor(this::attach);
        bootloader = new StandInBootloader(this);
    }

    private BluetoothGattCharacteristic characteristic(UUID id) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(id,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        characteristic.setValue(new byte[]{0});
        return characteristic;
    }

    BluetoothGattCharacteristic value(UUID id) {
        for (BluetoothGattService service : services) {
            if (service.getCharacteristic(id) != null) {
                return service.getCharacteristic(id);
            }
        }
        throw new IllegalArgumentException(id.toString());
    }

    /**
     * Starts advertising: every 100 ms each running LE scan gets this device's advertisement, built
     * from its state at that moment (or its bootloader's, at the DFU address, once in DFU mode).
     */
    public void advertise() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                boolean inBootloader = dfuMode;
                BluetoothDevice advertised = inBootloader ? bootloader.bootloader : device;
                ScanResult result = new ScanResult(advertised, ScanRecord.parseFromBytes(inBootloader ? StandInBootloader.RECORD : record()),
                        -50, SystemClock.elapsedRealtimeNanos());
                for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
                handler.postDelayed(this, 100);
            }
        });
    }

    /**
     * The scan record: the legacy marker and service data, or the new marker with a header and
     * the per-type state (the camera's: its settings).
     */
    byte[] record() {
        byte[] record = new byte[62];
        ByteBuffer data = ByteBuffer.wrap(record);
        data.put(new byte[]{2, 1, 6});
        if (type == 1) {
            byte state = (byte) ((on[0] ? 1 : 0) | (6 << 1));
            data.put(new byte[]{9, 0x16, 0, 0, 0, 0, 0, 0, state, 0});
            data.position(30);
            data.put(new byte[]{17, 0x07});
            data.put(HexUtils.fromHex("23D1BCEA5F782315DEEF121223150000"));
        } else {
            data.put(new byte[]{17, 0x07});
            data.put(HexUtils.fromHex("ABD0F555EB40E7B2AC49DDEB83D32BA2"));
            int code = type == 2 ? 1 : type == 3 ? 2 : type == 4 ? 3 : type == 7 ? 4 : type == 5 ? 6 : 8;
            data.put(new byte[]{5, (byte) 0xFF, (byte) code, 1, 90, 0x01});
            byte[] sub = type == 5 ? value(BleCodec.CHAR_0410).getValue()
                    : new byte[]{(byte) (on[0] ? 1 : 0), 0, 0, 0, (byte) (on[1] ? 1 : 0), 0, 0, 0, 6};
            data.put((byte) (sub.length + 1)).put((byte) 0xFF).put(sub);
        }
        return record;
    }

    /**
     * A connecting app gets this device's services; the link comes up on the next main-loop turn.
     */
    private void attach(BluetoothGatt gatt) {
        if (dfuMode) {
            StandInBootloader.refuse(gatt);
            return;
        }
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        for (BluetoothGattService service : services) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                shadow.allowCharacteristicNotification(characteristic);
            }
        }
        BluetoothGattCallback link = shadow.getGattCallback();
        app = link;
        authorized = false;
        notifying.clear();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                link.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                link.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                byte[] answer = read(c);
                if (answer != null) {
                    c.setValue(answer);
                }
                link.onCharacteristicRead(g, c, answer != null ? answer : new byte[0],
                        answer != null ? status : GATT_INSUFFICIENT_AUTHENTICATION);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                link.onCharacteristicWrite(g, c, write(g, c, c.getValue()) ? status : GATT_INSUFFICIENT_AUTHENTICATION);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                if (Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    notifying.add(d.getCharacteristic().getUuid());
                }
                if (d.getCharacteristic().getUuid().equals(DFU_CONTROL)) {
                    // the DFU library waits for this answer once its write call has returned (an answer
                    // before that wakes no one): it comes on another thread a connection interval later
                    new Handler(Looper.getMainLooper()).postDelayed(() -> link.onDescriptorWrite(g, d, status), CONNECTION_INTERVAL);
                    return;
                }
                link.onDescriptorWrite(g, d, status);
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(address));
    }

    private void notify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        characteristic.setValue(value);
        if (notifying.contains(characteristic.getUuid())) {
            app.onCharacteristicChanged(gatt, characteristic, value);
        }
    }

    /**
     * The value the device answers a read with; null when the session is not open.
     */
    private byte[] read(BluetoothGattCharacteristic c) {
        UUID id = c.getUuid();
        if (type == 1) {
            return id.equals(LEGACY_FIRMWARE) ? firmware.getBytes() : c.getValue();
        }
        if (id.equals(BleCodec.MANUFACTURER_NAME)) return firmware.getBytes();
        if (id.equals(BleCodec.CHAR_0200)) return random;
        if (id.equals(BleCodec.CHAR_0210)) return sessionKey;
        if (id.equals(BleCodec.CHAR_0220)) return c.getValue();
        if (!authorized) return null;
        if (id.equals(BleCodec.CHAR_0070) || id.equals(BleCodec.CHAR_0075)) {
            return new byte[]{(byte) (on[id.equals(BleCodec.CHAR_0070) ? 0 : 1] ? 1 : 0)};
        }
        if (id.equals(BleCodec.FIRMWARE_REVISION)) return "2.1.0".getBytes();
        if (id.equals(BleCodec.MODEL_NUMBER)) return ("SM-" + type).getBytes();
        if (id.equals(BleCodec.SERIAL_NUMBER)) return "SN0042".getBytes();
        if (id.equals(BleCodec.CHAR_0300)) return "1.0.4".getBytes();
        if (id.equals(BATTERY_LEVEL)) return new byte[]{80};
        if (id.equals(BleCodec.CHAR_00CA)) return ("\u0001" + ssids.get(0)).getBytes();
        if (id.equals(BleCodec.CHAR_0450)) return cameraId.getBytes();
        return c.getValue();
    }

    /**
     * Applies a write; false refuses it (session not open, or a legacy frame with a wrong key).
     */
    private boolean write(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value) {
        UUID id = c.getUuid();
        if (id.equals(DFU_CONTROL)) {
            if (value[0] == 1) {
                bootloader.enter();
            }
            return true;
        }
        if (type == 1) {
            return writeLegacy(gatt, c, value);
        }
        if (id.equals(BleCodec.CHAR_0230)) {
            authorized = loginMatches(value);
            return authorized;
        }
        if (!authorized) {
            return false;
        }
        if (id.equals(BleCodec.CHAR_0070) || id.equals(BleCodec.CHAR_0075)) {
            int slot = id.equals(BleCodec.CHAR_0070) ? 0 : 1;
            on[slot] = value[0] == 1;
            notify(gatt, c, new byte[]{value[0]});
        } else if (id.equals(BleCodec.CHAR_0310)) {
            control = value[0];
            if (value[0] == 1) {
                // the start of a DFU, as on the DFU control point: the device restarts into its bootloader
                bootloader.enter();
            }
        } else if (id.equals(BleCodec.CHAR_00C9)) {
            value(BleCodec.CHAR_00C0).setValue(new byte[]{(byte) 192, (byte) 168, 1, 50});
            if (type == 5) {
                // a camera on the network reaches the video cloud, and its settings say so
                value(BleCodec.CHAR_0410).getValue()[9] |= 2;
                new Handler(Looper.getMainLooper()).post(
                        () -> notify(gatt, value(BleCodec.CHAR_0410), value(BleCodec.CHAR_0410).getValue()));
            }
        } else if (id.equals(BleCodec.CHAR_00C7)) {
            // the scan takes a while; then the device says its result is ready to read
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> notify(gatt, value(BleCodec.CHAR_00CA), "ReadMe".getBytes()), 300);
        } else if (id.equals(BleCodec.CHAR_0400) && value[0] == 3) {
            byte[] settings = value(BleCodec.CHAR_0410).getValue();
            settings[7] = value[7];
            settings[8] = value[8];
        }
        return true;
    }

    /**
     * The session-key packet (nonce1, nonce2, key) must hold the key computed from this device's
     * key and random with those nonces.
     */
    private boolean loginMatches(byte[] packet) {
        if (packet.length != 16) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.wrap(packet);
        long nonce1 = buffer.getInt() & 0xffffffffL;
        long nonce2 = buffer.getInt() & 0xffffffffL;
        SessionKeyGenerator generator = new SessionKeyGenerator(sessionKey, random);
        generator.setNonce2(nonce2);
        ReflectionHelpers.setField(generator, "nonce1", nonce1);
        return Arrays.equals(generator.computeKey(), Arrays.copyOfRange(packet, 8, 16));
    }

    private boolean writeLegacy(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] frame) {
        UUID id = c.getUuid();
        if (id.equals(LEGACY_AUTH) && frame.length == 5 && frame[4] == 0x01 && frame[0] == 0) {
            byte[] reply = ByteBuffer.allocate(7).put(new byte[]{0x20, 0x01, 0x00}).put(legacyKey).array();
            notify(gatt, c, reply);
            return true;
        }
        boolean valid = frame.length > 4 && Arrays.equals(frame, signed(frame));
        byte command = frame.length > 4 ? frame[4] : 0;
        byte[] reply = {0x20, command, (byte) (valid ? 0 : 1)};
        if (valid && id.equals(LEGACY_TOGGLE) && command == 0x01) {
            on[0] = frame[5] == 1;
        } else if (valid && id.equals(LEGACY_TIMER) && command == 0x03 && frame.length == 14) {
            legacyTimers.put((int) frame[5], Arrays.copyOfRange(frame, 6, 14));
        } else if (valid && id.equals(LEGACY_TIMER) && command == 0x05) {
            byte[] unset = {-1, -1, -1, -1, -1, -1, -1, -1};
            reply = ByteBuffer.allocate(12).put(new byte[]{0x20, 0x05, 0x00, frame[5]})
                    .put(legacyTimers.containsKey((int) frame[5]) ? legacyTimers.get((int) frame[5]) : unset).array();
        }
        notify(gatt, c, reply);
        return true;
    }

    /**
     * The frame as the device's key signs it: the key in front, then the checksum over it.
     */
    private byte[] signed(byte[] frame) {
        ByteBuffer data = ByteBuffer.allocate(frame.length);
        data.put(legacyKey).put(frame, 4, frame.length - 4);
        BleCommands.applyChecksum(data, legacyKey.length);
        return data.array();
    }
}
