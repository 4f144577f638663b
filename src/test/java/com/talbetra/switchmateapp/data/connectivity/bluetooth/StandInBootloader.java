package com.talbetra.switchmateapp.data.connectivity.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.talbetra.standin.SwitchCloudServer;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.dfu.DFURunnerBase;
import com.talbetra.switchmateapp.data.connectivity.bluetooth.gatt2.HexUtils;
import com.talbetra.switchmateapp.model.Device;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * The bootloader of a stand-in device ({@link StandInDevice}), speaking Nordic's legacy DFU, the
 * protocol the app's DFU library speaks to these devices. A start written to the device's DFU
 * control point (by the app, or by the library's buttonless update) restarts the device into it:
 * the device's links drop, and the bootloader advertises (as DfuTarg) and answers at the device's
 * address + 1 with the DFU service: control point, packet and version (0.5: the init packet is
 * required).
 * It takes a package as the library sends it: the start and the image sizes, the init packet,
 * packet receipts when asked for, the image, the validation (the image's CRC-16 against the init
 * packet's, and the image naming this device's type) and the activation, after which the device
 * comes back at its own address running the version the image names (a bootloader image restarts
 * it into the new bootloader). Each answer is a notification of the control point: 0x10, the op
 * code and the status (0x11 and the bytes taken for a receipt).
 */
public class StandInBootloader {
    static final UUID DFU_PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
    static final UUID DFU_VERSION = UUID.fromString("00001534-1212-efde-1523-785feabcd123");
    private static final byte[] VERSION = {5, 0};
    /** What it advertises: the flags, the DFU service and its name. */
    static final byte[] RECORD = ByteBuffer.allocate(31).put(new byte[]{2, 1, 6, 17, 0x07})
            .put(HexUtils.fromHex("23D1BCEA5F782315DEEF121230150000")).put(new byte[]{8, 0x09})
            .put("DfuTarg".getBytes(StandardCharsets.US_ASCII)).array();
    private static final int SUCCESS = 1, NOT_SUPPORTED = 3, SIZE_EXCEEDED = 4, CRC_ERROR = 5, FAILED = 6;
    private static final int GATT_ERROR = 133;

    /** Set, the bootloader drops the link at the first packet of each image it is sent. */
    public volatile boolean interrupts;
    /** The images it was sent (each receive request). */
    public volatile int transfers;

    private final StandInDevice device;
    final BluetoothDevice bootloader;
    private final BluetoothGattService service = new BluetoothGattService(StandInDevice.DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic control = new BluetoothGattCharacteristic(StandInDevice.DFU_CONTROL,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
    /** Set by a write after which the bootloader resets (its link drops). */
    private boolean resetting;
    /** Set once the link dropped: nothing more is answered on it. */
    private boolean dropped;
    /** The start's upload mode (4 an application), the op code whose data the packet takes next. */
    private int mode;
    private int taking;
    private int size;
    private int receipts;
    private int packets;
    private boolean valid;
    private final ByteArrayOutputStream init = new ByteArrayOutputStream();
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();

    StandInBootloader(StandInDevice device) {
        this.device = device;
        control.addDescriptor(new BluetoothGattDescriptor(StandInDevice.CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(control);
        service.addCharacteristic(new BluetoothGattCharacteristic(DFU_PACKET,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // the library clears the value it reads before each read; the bootloader answers all the same
        service.addCharacteristic(new BluetoothGattCharacteristic(DFU_VERSION,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ) {
            @Override
            public byte[] getValue() {
                return VERSION.clone();
            }
        });
        bootloader = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(DFURunnerBase.incrementMac(device.address));
        shadowOf(bootloader).setName("DfuTarg");
        shadowOf(bootloader).setGattConnectionInterceptor(this::attach);
    }

    /** The device restarts into its bootloader: its links drop, and it answers at address + 1. */
    public void enter() {
        device.dfuMode = true;
        post(() -> {
            for (BluetoothGatt gatt : shadowOf(device.device).getBluetoothGatts()) {
                if (shadowOf(gatt).isConnected()) {
                    shadowOf(gatt).notifyDisconnection(device.address);
                }
            }
        });
    }

    /** A connection to an address where nothing answers fails, as Android reports it (133). */
    static void refuse(BluetoothGatt gatt) {
        post(() -> shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, GATT_ERROR, BluetoothProfile.STATE_DISCONNECTED));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void attach(BluetoothGatt gatt) {
        if (!device.dfuMode) {
            refuse(gatt);
            return;
        }
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(control);
        control.getDescriptor(StandInDevice.CLIENT_CONFIG).setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        BluetoothGattCallback callback = shadow.getGattCallback();
        taking = 0;
        dropped = false;
        // a write is taken when it is made; its acknowledgement, answer and the reset it asks for come
        // afterwards on another thread, as Android calls back (the library waits for some of them)
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                callback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                callback.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                post(() -> {
                    c.setValue(VERSION);
                    callback.onCharacteristicRead(g, c, VERSION, status);
                });
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] answer = c.getUuid().equals(DFU_PACKET) ? take(c.getValue()) : command(c.getValue());
                boolean reset = resetting;
                resetting = false;
                post(() -> {
                    if (!shadow.isConnected() || dropped) {
                        return;
                    }
                    callback.onCharacteristicWrite(g, c, status);
                    if (answer != null && Arrays.equals(control.getDescriptor(StandInDevice.CLIENT_CONFIG).getValue(),
                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                        control.setValue(answer);
                        callback.onCharacteristicChanged(g, control, answer);
                    }
                    if (reset) {
                        // the app hears the link drop; its own disconnect afterwards is still answered
                        // (the shadow answers one only while it holds the link up), as a phone's stack
                        // answers a disconnect whether the link is up or not
                        dropped = true;
                        callback.onConnectionStateChange(g, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
                    }
                });
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                // the library waits for this answer once its write call has returned: a connection interval later
                new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onDescriptorWrite(g, d, status),
                        StandInDevice.CONNECTION_INTERVAL);
            }
        });
        post(() -> shadow.notifyConnection(bootloader.getAddress()));
    }

    /** An op code on the control point; the answer, or null for none. */
    private byte[] command(byte[] op) {
        switch (op[0]) {
            case 1:
                mode = op.length > 1 ? op[1] : 4;
                taking = 1;
                valid = false;
                return null;
            case 2:
                if (op.length > 1 && op[1] == 0) {
                    init.reset();
                    taking = 2;
                    return null;
                }
                taking = 0;
                return answer(2, init.size() >= 14 ? SUCCESS : FAILED);
            case 3:
                transfers++;
                image.reset();
                packets = 0;
                taking = 3;
                return null;
            case 4:
                byte[] data = init.toByteArray();
                int crc = data.length < 2 ? -1 : (data[data.length - 2] & 0xFF) | (data[data.length - 1] & 0xFF) << 8;
                boolean named = name()[0].equals(Device.getTypeString(device.type));
                valid = crc == SwitchCloudServer.crc16(image.toByteArray()) && named;
                return answer(4, valid ? SUCCESS : named ? CRC_ERROR : FAILED);
            case 5:
                if (valid && (mode & 4) != 0) {
                    device.firmware = name()[1];
                    device.dfuMode = false;
                }
                drop();
                return null;
            case 6:
                drop();
                return null;
            case 8:
                receipts = (op[1] & 0xFF) | (op[2] & 0xFF) << 8;
                return null;
            default:
                return answer(op[0], NOT_SUPPORTED);
        }
    }

    /** Data on the packet characteristic: the image sizes, the init packet or the image. */
    private byte[] take(byte[] data) {
        if (taking == 1) {
            ByteBuffer sizes = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            size = sizes.getInt() + sizes.getInt() + sizes.getInt();
            taking = 0;
            return answer(1, SUCCESS);
        }
        if (taking == 2) {
            init.write(data, 0, data.length);
        } else if (taking == 3 && interrupts) {
            taking = 0;
            drop();
        } else if (taking == 3) {
            image.write(data, 0, data.length);
            packets++;
            if (image.size() >= size) {
                taking = 0;
                return answer(3, image.size() == size ? SUCCESS : SIZE_EXCEEDED);
            }
            if (receipts > 0 && packets % receipts == 0) {
                return ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0x11).putInt(image.size()).array();
            }
        }
        return null;
    }

    /** The type and the version the image names. */
    private String[] name() {
        String[] name = new String(image.toByteArray(), StandardCharsets.US_ASCII).trim().split(" ");
        return name.length == 2 ? name : new String[]{"", ""};
    }

    private static byte[] answer(int op, int status) {
        return new byte[]{0x10, (byte) op, (byte) status};
    }

    /** The bootloader resets once it has answered the write: the link drops. */
    private void drop() {
        resetting = true;
    }
}
