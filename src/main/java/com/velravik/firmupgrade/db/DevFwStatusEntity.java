/*
 * Maps a table with one row per account, device and firmware type, recording which firmware row is
 * installed, which is newest, whether an upgrade is pending and the upgrade type. Rows are found
 * by the device id, uid and type triple. save always inserts, and update rewrites the row that
 * matches the triple, so callers check with queryStatusByDevIdAndType first and pick one of the
 * two. Every method opens the database through FirmwaveDbHelper.getDb, which turns on foreign keys
 * so the uid and current firmware references cascade on delete.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.oss.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DevFwStatusEntity implements BaseTable {
    /**
     * The table is named after the class, so renaming the class changes the table name used by
     * every statement here.
     */
    private static final String TABLE_NAME = DevFwStatusEntity.class.getSimpleName();
    private static final String COLUMN_NAME_ID = "_id";
    private static final String COLUMN_DEVICE_ID = "device_id";
    private static final String COLUMN_ACCOUNT_UID = "uid";
    private static final String COLUMN_CURRENT_FW_ID = "current_fw_id";
    private static final String COLUMN_NEWEST_FW_ID = "newest_fw_id";
    private static final String COLUMN_HAS_NEW_VERSION = "has_new_version";
    private static final String COLUMN_UPGRADE_TYPE = "upgrade_type";
    private static final String COLUMN_FW_TYPE = "fw_type";

    /**
     * No unique constraint covers device id, uid and type, so a single status row per triple
     * depends on callers checking before save. The newest firmware id has no foreign key, so
     * deleting that firmware row does not remove the status row.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME + "(" +
            COLUMN_NAME_ID + " integer primary key autoincrement," +
            COLUMN_DEVICE_ID + " varchar(40)," +
            COLUMN_ACCOUNT_UID + " integer," +
            COLUMN_CURRENT_FW_ID + " integer," +
            COLUMN_NEWEST_FW_ID + " integer," +
            COLUMN_HAS_NEW_VERSION + " integer," +
            COLUMN_FW_TYPE + " integer," +
            COLUMN_UPGRADE_TYPE + " integer," +
            "foreign key (" + COLUMN_ACCOUNT_UID + ") references " + UserEntity.TABLE_NAME + " " +
            "(" + COLUMN_NAME_ID + ") on delete cascade," +
            "foreign key (" + COLUMN_CURRENT_FW_ID + ") references " + FirmwaveInfoEntity
            .TABLE_NAME + " (" + COLUMN_NAME_ID + ") on delete cascade)";

    /**
     * Row id. Only findAllInfos fills it; the other readers leave it at 0.
     */
    public int id;
    public String deviceId;
    public int uid;
    public int currentFwId;
    public int newestFwId;
    /**
     * Stored as integer 1 or 0, and readers treat only 1 as true.
     */
    public boolean hasNewVersion;
    /**
     * Firmware type, kept in fw_type. Together with deviceId and uid it identifies the row for
     * queries and update.
     */
    public int type;
    /**
     * Upgrade type, kept in upgrade_type. FirmUpgradeDao attaches file details to rebuilt firmware
     * only when it is 3.
     */
    public int gradeType;


    public DevFwStatusEntity(String deviceId, int uid, int currentFwId, int newestFwId, boolean
            hasNewVersion, int fwType, int gradeType) {
        this.deviceId = deviceId;
        this.uid = uid;
        this.currentFwId = currentFwId;
        this.newestFwId = newestFwId;
        this.hasNewVersion = hasNewVersion;
        this.type = fwType;
        this.gradeType = gradeType;
    }

    public DevFwStatusEntity() {

    }

    /***
     * debug method: logs every stored row
     */
    public static void findAllInfos(Context context) {
        List<DevFwStatusEntity> fwStatusEntities = new ArrayList<>();
        FirmwaveDbHelper dbHelper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = dbHelper.getDb();

        Cursor cursor = db.query(TABLE_NAME, null,
                null, null, null, null, null);
        try {
            if (cursor != null) {


                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    String deviceId = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICE_ID));
                    int account = cursor.getInt(cursor.getColumnIndex(COLUMN_ACCOUNT_UID));
                    int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    boolean newVersion = cursor.getInt(cursor.getColumnIndex
                            (COLUMN_HAS_NEW_VERSION)) == 1;

                    int type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int gradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));

                    DevFwStatusEntity entity = new DevFwStatusEntity(deviceId, account,
                            currentFwId, newestFwId, newVersion,
                            type, gradeType);
                    entity.id = id;
                    fwStatusEntities.add(entity);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (DevFwStatusEntity entity : fwStatusEntities) {
            LogUtil.d(FirmUpgradeDao.TAG, entity.toString());
        }
    }

    /**
     * Logs the DDL and returns it; FirmwaveDbHelper.onCreate executes it when the database is
     * first created.
     */
    @Override
    public String getSQLCreateTable() {
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    /**
     * Returns the status rows of one device under one account, one per firmware type as long as
     * callers keep that rule. The result is never null and is empty when nothing matches. The id
     * stays 0, and deviceId and uid are copied from the arguments rather than the cursor.
     */
    public List<DevFwStatusEntity> queryStatusByDevId(Context context, int uid, String deviceId) {
        List<DevFwStatusEntity> statusEntities = new ArrayList<>();
        FirmwaveDbHelper dbHelper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = dbHelper.getDb();

        // The uid is bound as a text argument against an integer column; SQLite applies the
        // column's numeric affinity, so a value like "5" still matches 5.
        Cursor cursor = db.query(TABLE_NAME, null,
                COLUMN_DEVICE_ID + "=? And " + COLUMN_ACCOUNT_UID + "=" + "?",
                new String[]{deviceId, String.valueOf(uid)}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    boolean newVersion = cursor.getInt(cursor.getColumnIndex
                            (COLUMN_HAS_NEW_VERSION)) == 1;
                    int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    int upgradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
                    DevFwStatusEntity entity = new DevFwStatusEntity(deviceId, uid, currentFwId,
                            newestFwId, newVersion, type, upgradeType);
                    statusEntities.add(entity);
                    LogUtil.d("dwj", "queryStatusByDevId currentFwId  = " + currentFwId +
                            "; newestFwid = " + newestFwId);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return statusEntities;
    }

    /**
     * Reads only the first matching row. Returns null when none matches or reading throws, and
     * callers use that null to choose between save and update.
     */
    public static DevFwStatusEntity queryStatusByDevIdAndType(Context context, int uid, String deviceId,
                                                       int type) {
        DevFwStatusEntity statusEntity = null;
        FirmwaveDbHelper dbHelper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = dbHelper.getDb();

        Cursor cursor = db.query(TABLE_NAME, null,
                COLUMN_DEVICE_ID + "=? AND " + COLUMN_ACCOUNT_UID + "=" + "? AND " + COLUMN_FW_TYPE + "=?",
                new String[]{deviceId, String.valueOf(uid), String.valueOf(type)}, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));

                int newfwType = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                boolean newVersion = cursor.getInt(cursor.getColumnIndex
                        (COLUMN_HAS_NEW_VERSION)) == 1;
                int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                int upgradeType = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
                statusEntity = new DevFwStatusEntity(deviceId, uid, currentFwId,
                        newestFwId, newVersion, newfwType, upgradeType);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return statusEntity;
    }

    /**
     * Always inserts a new row. insertWithOnConflict returns the new row id, or -1 when the insert
     * is ignored or fails.
     */
    @Override
    public long save(Context context) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ACCOUNT_UID, uid);
        cv.put(COLUMN_DEVICE_ID, deviceId);
        cv.put(COLUMN_CURRENT_FW_ID, currentFwId);
        cv.put(COLUMN_NEWEST_FW_ID, newestFwId);
        cv.put(COLUMN_HAS_NEW_VERSION, hasNewVersion ? 1 : 0);
        cv.put(COLUMN_FW_TYPE, type);
        cv.put(COLUMN_UPGRADE_TYPE, gradeType);

        long effectRow = new FirmwaveDbHelper(context).getDb().insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        LogUtil.d("dwj", "uid = " + uid + "; deviceId = " + deviceId + "; currentFwId = " + currentFwId + "; newestFwId = " + newestFwId + ";new_version = " + hasNewVersion + "; fwType = " + type + "; effectRow :" + effectRow);
        return effectRow;
    }


    /**
     * gradeType is not included, so logged rows show no upgrade type.
     */
    @Override
    public String toString() {
        return "DevFwStatus : id = " + id + "; deviceId = " + deviceId + "; uid = " + uid +
                "; currentFwId = " + currentFwId + "; newestFwId = " + newestFwId + "; hasNewVersion " +
                "= " + hasNewVersion + "; fwType = " + type;
    }

    /**
     * Returns the number of rows changed. The row is matched by device id, account uid and firmware type.
     */
    public long update(Context context) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ACCOUNT_UID, uid);
        cv.put(COLUMN_DEVICE_ID, deviceId);
        cv.put(COLUMN_CURRENT_FW_ID, currentFwId);
        cv.put(COLUMN_NEWEST_FW_ID, newestFwId);
        cv.put(COLUMN_HAS_NEW_VERSION, hasNewVersion ? 1 : 0);
        cv.put(COLUMN_FW_TYPE, type);
        cv.put(COLUMN_UPGRADE_TYPE, gradeType);

        // The where clause uses the same fields that are being written, so update can change the
        // firmware ids, the pending flag and the upgrade type. It never moves a row to another
        // device, uid or type.
        int update = new FirmwaveDbHelper(context).getDb().update(TABLE_NAME, cv, COLUMN_DEVICE_ID + "=" +
                "? AND " + COLUMN_ACCOUNT_UID + "=? AND " + COLUMN_FW_TYPE + "=?", new String[]{deviceId,
                String.valueOf(uid), String.valueOf(type)});
        LogUtil.d("dwj", "update currentFwId  = " + currentFwId + "; newestFwid = " + newestFwId + "; " +
                "update = " + update);
        // Logs the whole table after each update, which adds a full read per call.
        findAllInfos(context);
        return update;
    }
}
