/*
 * Plain mutable record for a Bluetooth switch device. Its public fields hold name, battery,
 * signal, firmware, welcome-home schedule and geofence state, with constants shared by callers.
 * The only logic is getAuthKey, which turns the stored Base64 public key into bytes.
 */
package com.talbetra.switchmateapp.model.old;

import android.util.Base64;

public class BLEDevice {

    //WH - Welcome home
    public static final transient short WH_TILL_DAWN = 128;
    /**
     * The two TILL values, 128 and 129, have the high bit of a byte set, while USER, DUSK and DAWN
     * are 0 to 2, so the two groups never collide.
     */
    public static final transient short WH_TILL_DUSK = 129;
    public static final transient short WH_USER = 0;
    public static final transient short WH_DUSK = 1;
    public static final transient short WH_DAWN = 2;

    /**
     * Sixteen {hour, minute} rows, looked up by row position: index 0 gives {0, 15}, index 2 gives
     * {1, 0} and index 14 gives {2, 2}. The trailing comments spell each row as hour.minute in
     * hex. The final keyword fixes only the outer reference, so the rows themselves can still be
     * written.
     */
    public final static transient int offHoursMinutes[][] = {
                                                                                     /* Hex = Hour.Min (decimal)*/
            {0, 15},                                                               //0x0.F
            {0, 30},                                                               //0x0.1E
            {1, 0},                                                                //0x1
            {2, 0},                                                                //0x2
            {3, 0},                                                                //0x3
            {4, 0},                                                                //0x4
            {5, 0},                                                                //0x5
            {6, 0},                                                                //0x6
            {7, 0},                                                                //0x7
            {8, 0},                                                                //0x8
            {9, 0},                                                                //0x9
            {10, 0},                                                               //0xA
            {11, 0},                                                           //0xB
            {12, 0},                                                           //0xC
            {2, 2},                                                           //0x2.2
            {1, 1},                                                           //0x1.1
    };

    /**
     * Hours and minutes are kept as separate ints in each time pair here and below, not as one
     * combined value.
     */
    public int welcomeMMForTriggerTime;
    public int welcomeHHForTriggerTime;
    public short welcomeHomeOnState;
    public int welcomeHomeTimerOffHH;
    public int welcomeHomeTimerOffMM;
    public short welcomeHomeOffState;
    public String name;
    public String switchLocation;
    public int battery;
    public boolean inverted;
    public String autoOnTime;
    public int iconNumber;
    public byte rssi;
    public String address;
    public boolean timeSync;
    public String version;
    public int welcomeOffValue;
    public boolean enabled;
    public boolean isReseted;
    public boolean isOutOfBox;


    public int welcomeOnHH;
    public int welcomeOnMM;
    public int welcomeOffHH;
    public int welcomeOffMM;
    public boolean isWelcomeFeatureEnabled;
    private boolean canWHtrigger;
    private long welcomeHomeUpdateTime;
    private long fwNeedToUpdateLastCheckTime;
    public boolean fwNeedToUpdate;
    public long  whSetTime;
    public long whEnabledTime;
    public long outOfGeofenceSetTime;
    private long gpsDistance;
    private boolean inGeofence;
    private long lastTimeUpdate;
    private String debug_info;
    private long calculatedTimeOut;
    public int whTimerSetRetries;
    public long whCanTriggerSetTime;
    private long mapTime;
    public double latitude;
    public double longitude;
    public String[] timersNames;
    public byte timersCount;
    public byte rawTimersCount;
    public String publicKey;

    /**
     * Synchronized on the instance, so the read of publicKey and its decoding are not interleaved
     * with other synchronized calls on the same device. It returns null when no key is stored.
     * Otherwise it decodes with Base64.DEFAULT into a new array on every call; malformed text
     * throws IllegalArgumentException.
     */
    public synchronized byte[] getAuthKey() {
        if (publicKey == null)
            return null;

        return Base64.decode(publicKey, Base64.DEFAULT);
    }
}
