/*
 * Translates between the model objects and the fixed byte layouts exchanged with the device over
 * Bluetooth LE, and holds the service and characteristic UUIDs those bytes travel on. Hours cross
 * the link in UTC while the model holds local hours, so the encoders and decoders route each hour
 * through the Calendar helpers below. They also rotate the seven weekday bits by the day shift
 * that this conversion causes. The remaining static methods check identifiers read from the
 * device, map a timer id to its characteristic, and normalize colon-separated addresses. No state
 * is kept between calls, and each conversion reads the default time zone and today's date at call
 * time.
 */
package com.talbetra.switchmateapp.helpers;

import com.talbetra.switchmateapp.model.Device;
import com.talbetra.switchmateapp.model.MotionSensor;
import com.talbetra.switchmateapp.model.Time;
import com.talbetra.switchmateapp.model.Timer;
import com.talbetra.switchmateapp.model.WeekDay;
import com.talbetra.switchmateapp.model.WelcomeHome;
import com.talbetra.switchmateapp.model.holder.SwitchmateHolder;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmate;
import com.talbetra.switchmateapp.model.remote.RemoteSwitchmateBright;

import timber.log.Timber;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Data encode/decode from byte arrays.
 */
public class BleCodec {

    public static final UUID MAIN_SERVICE = UUID.fromString("A22BD383-EBDD-49AC-B2E7-40EB55F5D0AB");

    /**
     * Standard Bluetooth Device Information Service, the 16-bit value 0x180A placed in the
     * Bluetooth base UUID.
     */
    public static final UUID DEVICE_INFO_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");

    /**
     * The characteristic UUIDs share every group of MAIN_SERVICE except the last four hex digits
     * of the first group; timerUuid maps timer ids 1, 2, 4 and 5 to CHAR_0020, CHAR_0030,
     * CHAR_0025 and CHAR_0035.
     */
    public static final UUID CHAR_0010 = UUID.fromString("a22b0010-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0020 = UUID.fromString("a22b0020-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0025 = UUID.fromString("a22b0025-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0030 = UUID.fromString("a22b0030-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0035 = UUID.fromString("a22b0035-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0040 = UUID.fromString("a22b0040-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0045 = UUID.fromString("a22b0045-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0050 = UUID.fromString("a22b0050-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0060 = UUID.fromString("a22b0060-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0070 = UUID.fromString("a22b0070-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0075 = UUID.fromString("a22b0075-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0080 = UUID.fromString("a22b0080-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0090 = UUID.fromString("a22b0090-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0095 = UUID.fromString("a22b0095-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_00A0 = UUID.fromString("a22b00a0-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_00B0 = UUID.fromString("a22b00b0-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_00C0 = UUID.fromString("a22b00c0-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_00D0 = UUID.fromString("a22b00d0-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_00E0 = UUID.fromString("a22b00e0-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0300 = UUID.fromString("a22b0300-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_00C5 = UUID.fromString("a22b00c5-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_00C7 = UUID.fromString("a22b00c7-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_00C9 = UUID.fromString("a22b00c9-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_00CA = UUID.fromString("a22b00ca-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0200 = UUID.fromString("a22b0200-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0210 = UUID.fromString("a22b0210-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0220 = UUID.fromString("a22b0220-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0230 = UUID.fromString("a22b0230-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0310 = UUID.fromString("a22b0310-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0400 = UUID.fromString("a22b0400-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0410 = UUID.fromString("a22b0410-ebdd-49ac-b2e7-40eb55f5d0ab");
    public static final UUID CHAR_0450 = UUID.fromString("a22b0450-ebdd-49ac-b2e7-40eb55f5d0ab");


    public static final UUID MANUFACTURER_NAME = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");

    public static final UUID FIRMWARE_REVISION = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");

    public static final UUID MODEL_NUMBER = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    public static final UUID SERIAL_NUMBER = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");

    /**
     * Any length other than exactly six leaves a Timer holding only its id. The layout is enabled
     * flag, on hour, on minute, off hour, off minute, weekday bits; hours are converted from UTC
     * to local and minutes pass through unchanged.
     */
    public static Timer timerFromBytes(byte[] bytes, int id) {
        Timer timer = new Timer(id);
        if (bytes.length == 6) {
            // Only the value 1 counts as enabled; any other byte reads as disabled.
            timer.setEnabled(bytes[0] == 1);
            timer.setTurnOnAt(new Time(convertHourLogged(bytes[1]), bytes[2]));
            timer.setTurnOffAt(new Time(convertHourLogged(bytes[3]), bytes[4]));
            WeekDay result = new WeekDay();
            // The weekday bits are rotated by the day shift of the UTC on-hour, so when that hour
            // lands on the next local day the bits move one place to the left.
            result.initWithByte(rotateWeekDayBits(bytes[5], utcDayOffset(bytes[1])));
            timer.setRepeatOn(result);
        }
        return timer;
    }

    /**
     * Converts a UTC hour to the local hour for today by setting it on a calendar switched to UTC
     * and reading it back after switching to the default zone, logging both. Example: in a UTC+2
     * zone, 22 becomes 0.
     */
    private static int convertHourLogged(int hourUTC) {
        Calendar defaultCalendar = Calendar.getInstance();
        TimeZone defaultTimeZone = defaultCalendar.getTimeZone();
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
        // Each bare get makes Calendar recompute its fields before the next change, so the hour is
        // set in UTC and read back in the local zone; without them the set hour can be resolved in
        // the wrong zone.
        defaultCalendar.get(Calendar.HOUR_OF_DAY);
        defaultCalendar.setTimeZone(utcTimeZone);
        defaultCalendar.get(Calendar.HOUR_OF_DAY);
        defaultCalendar.set(Calendar.HOUR_OF_DAY, hourUTC);
        defaultCalendar.get(Calendar.HOUR_OF_DAY);
        defaultCalendar.setTimeZone(defaultTimeZone);
        int hourLocal = defaultCalendar.get(Calendar.HOUR_OF_DAY);
        Timber.d("hourUTC = " + hourUTC + ", hourLocal = " + hourLocal);
        return hourLocal;
    }

    // Rotates the 7 week day bits by the given number of days.
    public static byte rotateWeekDayBits(byte weekDayByte, int shift) {
        // The sign is flipped first, so a positive argument rotates left and a negative one
        // rotates right within the low seven bits. Example: 0b0000001 with shift 1 gives
        // 0b0000010; with shift -1 it gives 0b1000000.
        shift = -shift;
        if (shift > 0) {
            return (byte) ((((weekDayByte & 0xFF) >>> shift) | ((weekDayByte & 0xFF) << (7 - shift))) & 0x0000007F);
        } else if (shift < 0) {
            shift = -shift;
            return (byte) ((((weekDayByte & 0xFF) << shift) | ((weekDayByte & 0xFF) >>> (7 - shift))) & 0x0000007F);
        } else {
            // A zero shift returns the byte untouched, including any eighth bit, which the other
            // branches mask off.
            return weekDayByte;
        }
    }

    // Day difference (-1, 0 or 1) between the UTC day of the given UTC hour and the local day.
    public static int utcDayOffset(int utcHour) {
        Calendar defaultCalendar = Calendar.getInstance();
        TimeZone defaultTimeZone = defaultCalendar.getTimeZone();
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
        defaultCalendar.get(Calendar.HOUR_OF_DAY);
        defaultCalendar.setTimeZone(utcTimeZone);
        defaultCalendar.get(Calendar.HOUR_OF_DAY);
        // The hour is set on today's date in UTC, so the weekday read next is the UTC day of that
        // moment; the local weekday of the same instant is then compared. Example: in UTC+2, 23
        // UTC Monday is 01 Tuesday local, giving 1.
        defaultCalendar.set(Calendar.HOUR_OF_DAY, utcHour);
        int utcDay = defaultCalendar.get(Calendar.DAY_OF_WEEK);
        defaultCalendar.setTimeZone(defaultTimeZone);
        int offset = -(utcDay - defaultCalendar.get(Calendar.DAY_OF_WEEK));
        // Calendar numbers Sunday 1 and Saturday 7, so a raw difference of 6 or -6 is a wrap
        // across the week boundary and folds to -1 or 1.
        if (offset == 6) {
            return -1;
        } else return offset == -6 ? 1 : offset;
    }

    /**
     * Sets the hour in the default zone on today's date and reads it back in UTC, giving the UTC
     * hour for that local hour. Example: in UTC+2, local 1 gives 23. The encoders use it this way.
     */
    public static int utcToLocalHour(int utcHour) {
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
        Calendar utcCalendar = Calendar.getInstance();
        utcCalendar.set(Calendar.HOUR_OF_DAY, utcHour);
        // This get resolves the set hour in the default zone before the switch to UTC.
        utcCalendar.get(Calendar.HOUR_OF_DAY);
        utcCalendar.setTimeZone(utcTimeZone);
        return utcCalendar.get(Calendar.HOUR_OF_DAY);
    }

    // Day difference (-1, 0 or 1) between the UTC day and the local day of the given local hour.
    public static int dayOffset(int localHour) {
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.set(Calendar.HOUR_OF_DAY, localHour);
        int localDay = localCalendar.get(Calendar.DAY_OF_WEEK);
        localCalendar.setTimeZone(utcTimeZone);
        // Positive when the UTC day is ahead of the local day. Example: in UTC-5, local 21 is 02
        // UTC the next day, giving 1; the same ±6 fold handles the Saturday and Sunday wrap.
        int offset = localCalendar.get(Calendar.DAY_OF_WEEK) - localDay;
        if (offset == 6) {
            return -1;
        } else return offset == -6 ? 1 : offset;
    }

    /**
     * Needs at least six bytes; shorter input yields a default MotionSensor. The active-from and
     * active-to hours are converted from UTC to local as in timerFromBytes.
     */
    public static MotionSensor motionSensorFromBytes(byte[] bytes) {
        MotionSensor motionSensor = new MotionSensor();
        if (bytes.length > 5) {
            motionSensor.setEnabled(bytes[0] == 1);
            motionSensor.setActiveFrom(new Time(convertHourLogged(bytes[1]), bytes[2]));
            motionSensor.setActiveTo(new Time(convertHourLogged(bytes[3]), bytes[4]));
            // Byte 5 is read unsigned as whole minutes (0..255); zero falls back to 15 minutes,
            // and the total is split into hours and minutes, so 90 becomes 1:30.
            int duration = (bytes[5] & 0xFF);
            if (duration == 0) {
                duration = 15;
            }
            motionSensor.setDuration(new Time(duration / 60, duration % 60));
        }
        return motionSensor;
    }

    /**
     * Gives a label for a numeric device type; 8, negatives and anything above 9 give "BAD
     * ARGUMENT".
     */
    public static String deviceTypeName(int type) {
        switch (type) {
            case 0:
                return "NONE";
            case 1:
                return "LIGHT_SWITCH_OLD";
            case 2:
                return "LIGHT_SWITCH_BRIGHT";
            case 3:
                return "POWER_RECEPTACLE";
            case 4:
                return "ZIP";
            case 5:
                return "CAMERA";
            case 6:
                return "SECURITY_SYSTEM";
            case 7:
                return "LIGHT_SWITCH";
            case 9:
                return "DOORBELL";
            default:
                return "BAD ARGUMENT";
        }
    }

    /**
     * Builds the same six-byte layout that timerFromBytes reads, with hours converted from local
     * to UTC through utcToLocalHour. Any hour outside 0..23 or minute outside 0..59 is written as
     * 0.
     */
    public static byte[] timerToBytes(Timer timer) {
        byte[] timerBytes = new byte[6];
        timerBytes[0] = (byte) (timer.isEnabled() ? 1 : 0);
        int turnOnAt = utcToLocalHour(timer.getTurnOnAt().getHour());
        timerBytes[1] = (byte) ((turnOnAt > 23 | turnOnAt < 0) ? 0 : turnOnAt);
        int turnOnAtMinute = timer.getTurnOnAt().getMinute();
        timerBytes[2] = (byte) ((turnOnAtMinute > 59 | turnOnAtMinute < 0) ? 0 : turnOnAtMinute);
        int turnOffAt = utcToLocalHour(timer.getTurnOffAt().getHour());
        timerBytes[3] = (byte) ((turnOffAt > 23 | turnOffAt < 0) ? 0 : turnOffAt);
        int turnOffAtMinute = timer.getTurnOffAt().getMinute();
        timerBytes[4] = (byte) ((turnOffAtMinute < 0 | turnOffAtMinute > 59) ? 0 : turnOffAtMinute);
        // The weekday bits are rotated by the day shift of the local on-hour. Example: in UTC-5
        // with an on-hour of 21, dayOffset gives 1 and the bits rotate left by one.
        timerBytes[5] = rotateWeekDayBits(timer.getRepeatOn().getWeekDayByte(), dayOffset(timer.getTurnOnAt().getHour()));
        return timerBytes;
    }

    public static byte[] booleanToBytes(boolean enable) {
        byte[] enableBytes = new byte[1];
        enableBytes[0] = (byte) (enable ? 1 : 0);
        return enableBytes;
    }

    /**
     * Same layout as a timer except that byte 5 holds the duration in minutes; hours are converted
     * from local to UTC and minutes are written without a range check.
     */
    public static byte[] motionSensorToBytes(MotionSensor motionSensor) {
        byte[] sensorBytes = new byte[6];
        sensorBytes[0] = (byte) (motionSensor.isEnabled() ? 1 : 0);
        sensorBytes[1] = (byte) utcToLocalHour(motionSensor.getActiveFrom().getHour());
        sensorBytes[2] = (byte) motionSensor.getActiveFrom().getMinute();
        sensorBytes[3] = (byte) utcToLocalHour(motionSensor.getActiveTo().getHour());
        sensorBytes[4] = (byte) motionSensor.getActiveTo().getMinute();
        int duration = motionSensor.getDuration().getHour() * 60 + motionSensor.getDuration().getMinute();
        // A duration longer than 255 minutes (4:15) cannot fit in one unsigned byte, so it fails
        // with a RuntimeException instead of being truncated.
        if (duration > 0xFF) {
            throw new RuntimeException("Duration can't be greater then 255");
        }
        sensorBytes[5] = (byte) duration;
        return sensorBytes;
    }

    public static byte[] enableCommand(byte[] enableBytes) {
        return new byte[]{1};
    }

    /**
     * Writes the flag 1 at byte 0 and the turn-off delay in minutes at byte 5; bytes 1 to 4 stay
     * zero, and the cast keeps only the low eight bits of the minute total.
     */
    public static byte[] welcomeHomeToBytes(WelcomeHome welcomeHome) {
        byte[] welcomeHomeBytes = new byte[6];
        welcomeHomeBytes[0] = 1;
        welcomeHomeBytes[5] = (byte) (welcomeHome.getTurnOffAfter().getHour() * 60 + welcomeHome.getTurnOffAfter().getMinute());
        return welcomeHomeBytes;
    }

    /**
     * Sends the current UTC hour, minute and second, plus a weekday index.
     */
    public static byte[] currentTimeBytes() {
        byte[] timeBytes = new byte[4];
        Calendar calendarInstance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        timeBytes[0] = (byte) calendarInstance.get(Calendar.HOUR_OF_DAY);
        timeBytes[1] = (byte) calendarInstance.get(Calendar.MINUTE);
        timeBytes[2] = (byte) calendarInstance.get(Calendar.SECOND);
        // Calendar numbers Sunday 1 to Saturday 7, so adding 5 mod 7 maps Monday to 0 and Sunday
        // to 6.
        timeBytes[3] = (byte) ((calendarInstance.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        return timeBytes;
    }

    /**
     * True when any timer relevant to the device type is enabled: timers 1 and 2 for receptacles
     * and both light switch kinds, and also 4 and 5 for receptacles. The motion sensor counts too
     * when the remote is a RemoteSwitchmateBright, which is the only way other types can report
     * true.
     */
    public static boolean hasActiveTimers(SwitchmateHolder holder) {
        RemoteSwitchmate remoteSwitchmate = holder.getRemoteSwitchmate();
        boolean result = false;
        if (holder.isOneOf(Device.POWER_RECEPTACLE, Device.LIGHT_SWITCH, Device.LIGHT_SWITCH_BRIGHT)) {
            result = remoteSwitchmate.getTimerById(1).isEnabled() || remoteSwitchmate.getTimerById(2).isEnabled();
        }
        if (holder.isOneOf(Device.POWER_RECEPTACLE)) {
            result = result || remoteSwitchmate.getTimerById(4).isEnabled() || remoteSwitchmate.getTimerById(5).isEnabled();
        }
        if (remoteSwitchmate instanceof RemoteSwitchmateBright) {
            RemoteSwitchmateBright remoteSwitchmateBright = (RemoteSwitchmateBright) remoteSwitchmate;
            result = result || remoteSwitchmateBright.getMotionSensor().isEnabled();
        }
        return result;
    }

    /**
     * False for null, for empty and for the literal "N/A".
     */
    public static boolean isNotNotAvailable(String accessCode) {
        return accessCode != null && !accessCode.isEmpty() && !accessCode.equals("N/A");
    }

    /**
     * Rejects addresses made only of colons and zeros, such as 00:00:00:00:00:00.
     */
    public static boolean isNonZeroAddress(String address) {
        return address != null && !address.isEmpty() && !address.replace(":", "").replace("0", "").isEmpty();
    }

    /**
     * Rejects null, empty, versions made only of dots and zeros, and four specific version
     * strings.
     */
    public static boolean isValidFirmwareVersion(String firmwareVersion) {
        return firmwareVersion != null && !firmwareVersion.isEmpty() && !firmwareVersion.replace(".", "").replace("0", "").isEmpty() &&
                !firmwareVersion.equals("0.0.0.255") &&
                !firmwareVersion.equals("0.0.0.4") &&
                !firmwareVersion.equals("54.0.0.0") &&
                !firmwareVersion.equals("255.255.255.255");
    }

    /**
     * Rejects null, empty, all-zero serials and any serial containing a run of eight zeros.
     */
    public static boolean isValidSerial(String serialNumber) {
        return serialNumber != null && !serialNumber.isEmpty() && !serialNumber.replace("0", "").isEmpty() && !serialNumber.contains("00000000");
    }

    /**
     * Reads only the first byte; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public static boolean isEnabledFromBytes(byte[] isEnabledByte) {
        return isEnabledByte[0] == 1;
    }

    /**
     * Only ids 1, 2, 4 and 5 have a characteristic; 3 and any other id throw.
     */
    public static UUID timerUuid(int timerId) {
        UUID timerUuid;
        switch (timerId) {
            case 1:
                timerUuid = CHAR_0020;
                break;
            case 2:
                timerUuid = CHAR_0030;
                break;
            case 4:
                timerUuid = CHAR_0025;
                break;
            case 5:
                timerUuid = CHAR_0035;
                break;
            default:
                throw new RuntimeException("wrong timer id");
        }
        return timerUuid;
    }

    /**
     * Example: "AA:BB:CC" becomes "CC:BB:AA" and then "ccbbaa".
     */
    public static String normalizeReversedAddress(String address) {
        String reverseAddress = reverseColonParts(address);
        return normalizeAddress(reverseAddress);
    }

    /**
     * Null becomes the empty string; otherwise the address is trimmed, its colons dropped and its
     * letters lowercased.
     */
    public static String normalizeAddress(String address) {
        return address == null ? "" : address.trim().replace(":", "").toLowerCase();
    }

    public static String reverseColonParts(String address) {
        if (address == null) {
            return "";
        }
        // Reverses the order of the colon-separated groups, not the characters inside them; a
        // string with no colon comes back trimmed but otherwise unchanged.
        String[] parts = address.trim().split(":");
        String reversedAddress = parts[parts.length - 1];
        for(int i = 1; i < parts.length; i++) {
            reversedAddress = reversedAddress + ":" + parts[parts.length - 1 - i];
        }
        return reversedAddress;
    }
}
