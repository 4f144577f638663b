/*
 * Turns one raw Bluetooth advertisement into a pooled record holding the device type, status flags
 * and a device-specific SubAdvertisement. The static factories take an object from the shared
 * pool, call reset and then fill it. A caller hands it back with release and must not use it
 * afterwards. fromScan chooses between two byte layouts by checking for the primary or the sub
 * marker, copies the matching payload into subData, and then passes deviceType and subData to
 * SubAdvertisementFactory. When the needed payload is missing or the factory returns null, the
 * record is flagged corrupted rather than dropped; the fromCache paths return null instead.
 */
package com.talbetra.switchmateapp.data.connectivity.advertisement;

import com.talbetra.switchmateapp.helpers.BleCodec;
import com.talbetra.switchmateapp.helpers.ObjectPool;
import com.talbetra.switchmateapp.model.Device;

public class AdvertisementData {

    /**
     * Pool shared by every factory method; create supplies new instances to it. Because objects
     * are reused, each factory calls reset before filling fields.
     */
    static private ObjectPool<AdvertisementData> pool = new ObjectPool<AdvertisementData>() {
        @Override
        protected AdvertisementData create() {
            return new AdvertisementData();
        }
    };

    /**
     * fromCache sets this to 1 and fromCacheCompact sets it to 2; fromScan and createNamed do not
     * set it, and reset does not touch it.
     */
    private int source;

    //device type
    private int deviceType = Device.NONE;
    //device's address
    private String address;
    //has an auth code been assigned
    private boolean authCodeAssigned;
    //device's battery
    private int battery;
    //device's sequence
    private int sequence;
    //button pushed state
    private boolean buttonPushed;
    //need time sync
    private boolean timeSyncNeeded;
    //device's sub data
    private byte[] subData;
    //rssi
    private int rssi;
    //signal timestamp
    private long timestamp;
    //advertisement is corrupted
    private boolean corrupted = false;
    //indicate the readiness of the data set
    private boolean ready = true;
    //advertisement parsed data
    private SubAdvertisement subAdvertisement;
    //cached stuff - device name
    private String deviceName;
    //is advertisement was cached
    private boolean cached;
    //device's serial number
    private String serialNumber;

    /**
     * Determines if some data has device primary marker
     */
    public static boolean hasPrimaryMarker(byte[] data) {
        // 58 bytes is the smallest array accepted; the 16-byte window read below ends at index 47,
        // well inside that.
        if (data == null || data.length < 58)
            return false;

        // The marker is compared at a fixed offset rather than found by walking the length-type
        // records.
        int pos = 32;

        StringBuilder stringBuilder = new StringBuilder(16);

        for (int i = pos; i < pos + 16; i++) {
            // Each byte becomes two upper-case hex digits, so 16 bytes give a 32-character string;
            // for example byte 0x0A appends "0A" and byte -1 appends "FF".
            stringBuilder.append(String.format("%02X", data[i]));
        }

        // Case-insensitive comparison with a fixed 32-digit constant; any difference yields false.
        return stringBuilder.toString().equalsIgnoreCase("23D1BCEA5F782315DEEF121223150000");
    }

    /**
     * Determines if some data has device sub marker
     */
    public static boolean hasSubMarker(byte[] data) {
        if (data == null || data.length < 58)
            return false;

        // Walks length-type records: a length byte counts the type byte plus the payload, so the
        // next record starts len + 1 bytes further on.
        int pos = 0;

        do {
            // Read unsigned so that length bytes 0x80..0xFF give 128..255 rather than negative
            // values.
            int len = data[pos] & 0xFF;

            // Stops when there is no room for a type byte after the length byte.
            if (pos + 1 >= data.length) {
                return false;
            }

            int type = data[pos + 1];

            // Only records of type 7 are examined, and the first such record alone decides the
            // result.
            if (type == 7) {

                StringBuilder stringBuilder = new StringBuilder(16);

                //start just after type
                int dataPos = pos + 2;

                //minus type
                len -= 1;

                // A length byte of 0 makes len -1 and returns false; a payload running past the
                // array end also returns false instead of throwing.
                if (len < 0 || dataPos + len > data.length) {
                    return false;
                }

                for (int i = 0; i < len; i++) {
                    stringBuilder.append(String.format("%02X", data[i + dataPos]));
                }

                // The whole payload is compared, so only a 16-byte payload can match the 32-digit
                // constant.
                return stringBuilder.toString().equalsIgnoreCase("ABD0F555EB40E7B2AC49DDEB83D32BA2");
            }

            // Example: a length byte of 2 at pos 0 moves pos to 3; a length byte of 0 still
            // advances by one, so the loop always progresses.
            pos += len + 1;
        } while (pos < data.length);

        return false;
    }

    /**
     * Copies the payload of the first type-22 record into subData, walking records the same way as
     * hasSubMarker; when no such record exists or it is malformed, subData is left as it was.
     */
    private void parseSubData(byte[] data) {
        int pos = 0;

        do {
            int len = data[pos] & 0xFF;

            if (pos + 1 >= data.length) {
                return;
            }

            int type = data[pos + 1];

            if (type == 22) {

                //start just after type
                int dataPos = pos + 2;

                //minus type
                len -= 1;

                if (len < 0 || dataPos + len > data.length) {
                    return;
                }

                // Example: a length byte of 8 gives a 7-byte payload starting at pos + 2.
                subData = new byte[len];

                for (int i = 0; i < len; i++) {
                    subData[i] = data[i + dataPos];
                }

                return;
            }

            pos += len + 1;
        } while (pos < data.length);
    }

    /**
     * Reads two records of type 0xFF in sequence: the first supplies device type, auth, battery
     * and status bytes, and the next 0xFF record after it supplies the raw payload kept in
     * subData.
     */
    private void parseFields(byte[] data) {
        int pos = 0;

        //field 1 (type & flags)
        do {
            int len = data[pos] & 0xFF;

            if (pos + 1 >= data.length) {
                break;
            }

            // Masked to 0..255 so it can equal 0xFF; the signed byte value -1 would never match.
            int type = data[pos + 1] & 0xFF;

            if (type == 0xFF) {

                // Bytes pos+2 through pos+5 are needed; a shorter record ends parsing with every
                // field still at its reset value, so deviceType stays NONE.
                if (pos + 5 >= data.length) {
                    return;
                }

                // Writes the raw type code to standard output on each parse.
                System.out.println("AdvertisementData " + data[pos + 2]);

                //map the advertised type code to a device type
                switch (data[pos + 2]) {
                    // Codes 1 and 5 both map to LIGHT_SWITCH_BRIGHT, but only code 5 clears ready;
                    // codes 6 and 7 both map to CAMERA; unknown codes give NONE and leave ready
                    // true.
                    case 1:
                        deviceType = Device.LIGHT_SWITCH_BRIGHT;
                        break;
                    case 2:
                        deviceType = Device.POWER_RECEPTACLE;
                        ready = false;
                        break;
                    case 3:
                        deviceType = Device.ZIP;
                        ready = false;
                        break;
                    case 4:
                        deviceType = Device.LIGHT_SWITCH;
                        ready = false;
                        break;
                    case 5:
                        deviceType = Device.LIGHT_SWITCH_BRIGHT;
                        ready = false;
                        break;
                    case 6:
                        deviceType = Device.CAMERA;
                        ready = false;
                        break;
                    case 7:
                        deviceType = Device.CAMERA;
                        ready = false;
                        break;
                    case 8:
                        deviceType = Device.DOORBELL;
                        ready = false;
                        break;
                    default:
                        deviceType = Device.NONE;
                        break;
                }

                // Only the exact value 1 counts as assigned.
                authCodeAssigned = data[pos + 3] == 0x01;

                // The battery byte is taken signed, so 0x80..0xFF read as negative numbers.
                battery = data[pos + 4];

                // Status byte layout: bit 7 means time sync needed, bit 6 means button pushed, and
                // bits 0-5 hold a sequence counter from 0 to 63; for example 0xC5 sets both flags
                // and gives sequence 5.
                timeSyncNeeded = (data[pos + 5] & 0x80) == 0x80;
                buttonPushed = (data[pos + 5] & 0x40) == 0x40;
                int flags = data[pos + 5];
                sequence = flags & 0x3F;

                // Moves past this record so the second loop starts at the record that follows it.
                pos += len + 1;
                break;
            } else {
                // Records before the first 0xFF record are skipped; running off the end returns
                // with no fields set.
                pos += len + 1;

                if (pos >= data.length) {
                    return;
                }
            }
        } while (pos < data.length);

        if (pos >= data.length) {
            return;
        }

        //field 2 (data)
        do {
            int len = data[pos] & 0xFF;

            if (pos + 1 >= data.length) {
                return;
            }

            int type = data[pos + 1] & 0xFF;
            // The first later record of type 0xFF supplies the payload; records of other types are
            // skipped.
            if (type == 0xFF) {

                //start just after type
                int dataPos = pos + 2;

                //minus type
                len -= 1;

                if (len < 0 || dataPos + len > data.length) {
                    return;
                }

                subData = new byte[len];

                for (int i = 0; i < len; i++) {
                    subData[i] = data[i + dataPos];
                }

                return;
            }

            pos += len + 1;
        } while (pos < data.length);
    }

    /**
     * Primary-marker data is fixed as LIGHT_SWITCH_OLD and takes its payload from the type-22
     * record; sub-marker data gets both type and payload from parseFields. Data with neither
     * marker leaves deviceType NONE and subData null.
     */
    private void parse(byte[] data) {
        if (AdvertisementData.hasPrimaryMarker(data)) {
            deviceType = Device.LIGHT_SWITCH_OLD;

            parseSubData(data);
        } else if (AdvertisementData.hasSubMarker(data)) {
            parseFields(data);
        }

        // An empty payload counts as corruption only for types that need one; unrecognised data
        // has type NONE and null subData, so it is marked corrupted here.
        if ((subData == null || subData.length == 0) && needsSubData()) {
            corrupted = true;
        } else {
            // The factory builds the per-type view and returns null for payloads that are too
            // short, for example a LIGHT_SWITCH_BRIGHT payload under 4 bytes, which also marks the
            // record corrupted.
            subAdvertisement = SubAdvertisementFactory.create(address, deviceType, subData);

            if (subAdvertisement == null) {
                corrupted = true;
                return;
            }
        }
    }

    /**
     * False only for ZIP, CAMERA and DOORBELL, whose sub-advertisement classes accept a null
     * payload.
     */
    private boolean needsSubData() {
        return !Device.isOneOf(deviceType, Device.ZIP, Device.CAMERA, Device.DOORBELL);
    }

    /**
     * Returns a pooled object to its defaults; timestamp, source, serialNumber and cached are not
     * touched here.
     */
    private void reset() {
        deviceType = Device.NONE;
        address = null;
        authCodeAssigned = false;
        battery = 0;
        timeSyncNeeded = false;
        subData = null;
        rssi = 0;
        buttonPushed = false;
        corrupted = false;
        deviceName = null;
        ready = true;
        subAdvertisement = null;
        sequence = 0;
    }

    public static void clearPool() {
        pool.shutdown();
    }

    public String getAddress() {
        return address;
    }

    public int getBattery() {
        return battery;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getSequence() {
        return sequence;
    }

    public SubAdvertisement getSubAdvertisement() {
        return subAdvertisement;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isButtonPushed() {
        return buttonPushed;
    }

    public boolean isCorrupted() {
        return corrupted;
    }

    public boolean isTimeSyncNeeded() {
        return timeSyncNeeded;
    }

    /**
     * After this call the pool may reset the object and refill it for any later factory call, so
     * the caller must drop its reference.
     */
    public void release() {
        pool.release(this);
    }

    @Override
    public String toString() {
        return "AdvertisementData{" +
                "deviceType=" + BleCodec.deviceTypeName(deviceType) +
                ", address='" + address + '\'' +
                ", authCodeAssigned=" + authCodeAssigned +
                ", battery=" + battery +
                ", buttonPushed=" + buttonPushed +
                ", timeSyncNeeded=" + timeSyncNeeded +
                ", rssi=" + rssi +
                ", isCurrupted=" + corrupted +
                ", subAdvertisement=" + subAdvertisement +
                '}';
    }

    /**
     * Private, so instances come from the pool's create method, and callers reach them through the
     * static factories.
     */
    private AdvertisementData() {

    }

    /**
     * Only address and name are set; deviceType stays NONE and nothing is parsed.
     */
    public static AdvertisementData createNamed(String address, String name) {
        AdvertisementData result = pool.acquire();
        result.reset();
        result.deviceName = name;
        result.address = address;
        return result;
    }

    /**
     * Stamps the current wall-clock time and parses the bytes. The result is returned even when it
     * is corrupted, so callers need to check isCorrupted.
     */
    public static AdvertisementData fromScan(String address, int rssi, byte[] data) {
        AdvertisementData result = pool.acquire();
        result.reset();
        result.address = address;
        result.rssi = rssi;
        result.timestamp = System.currentTimeMillis();

        result.parse(data);

        return result;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Reads the stored bytes only in the sub-marker layout via parseFields, without checking for
     * markers. Unlike fromScan, it returns null for type NONE, for a missing required payload or
     * when the factory fails.
     */
    public static AdvertisementData fromCache(String address, String data, int rssi, byte[] raw, String deviceName, boolean cached, long timestampRaw) {
        AdvertisementData result = pool.acquire();
        result.reset();
        result.address = address;
        result.rssi = rssi;
        result.timestamp = timestampRaw;
        result.source = 1;
        result.serialNumber = data;
        result.deviceName = deviceName;
        result.cached = cached;

        // Any exception from parsing, such as the one from a null raw array, is ignored; the NONE
        // check below then rejects the result.
        try {
            result.parseFields(raw);
        } catch (Exception e) {

        }

        if (result.getDeviceType() == Device.NONE) {
            return null;
        }

        if ((result.subData == null || result.subData.length == 0) && result.needsSubData()) {
            result.corrupted = true;
            return null;
        } else {
            result.subAdvertisement = SubAdvertisementFactory.create(address, result.deviceType, result.subData);

            if (result.subAdvertisement == null) {
                result.corrupted = true;
                return null;
            }
        }

        return result;
    }

    /**
     * Same as fromCache with no serial number or name, then tags source 2 when a record was
     * produced.
     */
    public static AdvertisementData fromCacheCompact(String address, int rssi, byte[] data, boolean cached, long timestampRaw) {
        AdvertisementData result = fromCache(address, null, rssi, data, null, cached, timestampRaw);

        if (result != null) {
            result.source = 2;
        }

        return result;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
