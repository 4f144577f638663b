/*
 * Tracks one upgrade state and timestamp per device id in SQLite. save inserts a device's row only
 * if none exists, and update rewrites the state and time of an existing row, so a new device needs
 * save before update has any effect. The static readers open the database through FirmwaveDbHelper
 * and close the cursor in finally. They fall back to 0, or to an empty map, when a device has no
 * row.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpgradeEntity implements BaseTable {
    public static final String TABLE_NAME = "UpgradeEntity";
    public static final String COLUMN_NAME_DEVICE_ID = "device_id";
    public static final String COLUMN_NAME_UPGRADE_STATE = "state";
    public static final String COLUMN_NAME_UPGRADE_TIME = "upgrade_time";

    private String deviceId;
    private int state;
    private long upgradeTime;

    /**
     * device_id is the primary key, so each device has at most one row; state defaults to 0 when
     * an insert leaves it out.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME + "("
            + COLUMN_NAME_DEVICE_ID + " varchar(40" +
            ") primary key,"
            + COLUMN_NAME_UPGRADE_STATE + " integer default 0,"
            + COLUMN_NAME_UPGRADE_TIME + " integer )";


    public UpgradeEntity() {
    }

    public UpgradeEntity(String deviceId, int state, long upgradeTime) {
        this.deviceId = deviceId;
        this.state = state;
        this.upgradeTime = upgradeTime;
    }

    /**
     * Returns the new row id, or -1 when a row for deviceId already exists; in that case the
     * stored state and time stay as they were.
     */
    @Override
    public long save(Context context) {
        long result = 0;
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_DEVICE_ID, deviceId);
        cv.put(COLUMN_NAME_UPGRADE_STATE, state);
        cv.put(COLUMN_NAME_UPGRADE_TIME, upgradeTime);
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        result = helper.getDb().insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        return result;
    }

    @Override
    public String getSQLCreateTable() {
        return TABLE_SQL;
    }

    /**
     * Returns the number of rows changed: 1 for a known device, and 0 when no row has this
     * deviceId.
     */
    public long update(Context context) {
        long result = 0;
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_UPGRADE_STATE, state);
        cv.put(COLUMN_NAME_UPGRADE_TIME, upgradeTime);
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        result = helper.getDb().update(TABLE_NAME, cv, COLUMN_NAME_DEVICE_ID + "=?", new String[]{deviceId});
        return result;
    }

    /**
     * Builds a map from device id to stored state for those ids in dids that have a row; ids
     * without a row are absent from the map rather than mapped to 0. It scans the whole table and
     * tests each row with List.contains, so the cost grows with rows times list length. A null
     * list returns an empty map without touching the database.
     */
    public static Map<String, Integer> getDevsUpgradestates(Context context, List<String> dids) {
        Map<String, Integer> res = new HashMap<>();
        if (dids == null) return res;
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        Cursor cursor = helper.getDb().query(TABLE_NAME, null, null, null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String deviceId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_DEVICE_ID));
                    int upgradeState = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_UPGRADE_STATE));
                    if (dids.contains(deviceId)) {
                        res.put(deviceId, upgradeState);
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

    /**
     * Returns 0 both when the device has no row and when its stored state is 0, so this value
     * alone cannot tell the two apart.
     */
    public static int getUpgradeState(Context context, String did) {
        int upgradeState = 0;
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        Cursor cursor = helper.getDb().query(TABLE_NAME, null, COLUMN_NAME_DEVICE_ID + "=?",
                new String[]{did}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToFirst()) {
                    upgradeState = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_UPGRADE_STATE));
                    return upgradeState;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return upgradeState;
    }

    /**
     * Reads the stored upgrade_time for the device, or 0 when it has no row.
     */
    public static long getUpgradeTime(Context context, String did) {
        long upgradeTime = 0;
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        Cursor cursor = helper.getDb().query(TABLE_NAME, null, COLUMN_NAME_DEVICE_ID + "=?",
                new String[]{did}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToFirst()) {
                    upgradeTime = cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_UPGRADE_TIME));
                    return upgradeTime;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return upgradeTime;
    }
}
