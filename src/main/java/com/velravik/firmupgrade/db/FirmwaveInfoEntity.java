/*
 * Keeps firmware release records (version, type code, change log and a text file id) in an SQLite
 * table with an autoincrement key. Like the other tables, it opens the database through a new
 * FirmwaveDbHelper on each call. Readers close their cursor in finally and fall back to null or -1
 * when nothing matches or reading throws. Rows are found either by their generated _id
 * (queryFirmwave) or by the pair of version and type (getFirmId, delete). The table has no unique
 * constraint on that pair, so several rows can share it.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.oss.util.LogUtil;

import java.util.ArrayList;

/**
 * Des: 固件信息表
 */
public class FirmwaveInfoEntity implements BaseTable {
    public static final String TABLE_NAME = "FirmwaveInfoEntity";
    public static final String COLUME_NAME_ID = "_id";
    private static final String COLUME_NAME_FIRMWAVE_VERSION = "version";
    private static final String COLUME_NAME_FIRMWAVE_CHANGELOG = "changelog";
    private static final String COLUME_NAME_FIRMWAVE_TYPE = "fwType";
    private static final String COLUMN_NAME_FIRMWAVE_MD5 = "md5";
    private static final String COLUMN_NAME_FIRMWAVE_URL = "url";
    private static final String COLUMN_NAME_FIRMWAVE_FILE_ID = "fid";

    /**
     * SQLite assigns _id on insert; version, fwType, changelog and fid carry no constraints, so
     * duplicate values are allowed.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME + "("
            + COLUME_NAME_ID + " integer primary key autoincrement,"
            + COLUME_NAME_FIRMWAVE_VERSION + " text,"
            + COLUME_NAME_FIRMWAVE_TYPE + " integer,"
            + COLUME_NAME_FIRMWAVE_CHANGELOG + " text,"
            + COLUMN_NAME_FIRMWAVE_FILE_ID + " text)";


    public String version, changeLog, md5, url, fileId;
    public int type;
    /**
     * Holds the row's _id, which stays 0 until a query fills it in; save does not set it.
     */
    private int id;

    public FirmwaveInfoEntity(String version, String changeLog, int type, String fileId) {
        this.version = version;
        this.changeLog = changeLog;
        this.type = type;
        this.fileId = fileId;
    }

    public FirmwaveInfoEntity() {

    }

    /**
     * Inserts a new row and returns its generated _id, or -1 on error. Since _id is not supplied,
     * each call adds a row, even for a version and type already present.
     */
    @Override
    public long save(Context context) {
        long res = 0;
        ContentValues cotentValues = new ContentValues();
        cotentValues.put(COLUME_NAME_FIRMWAVE_VERSION, version);
        cotentValues.put(COLUME_NAME_FIRMWAVE_CHANGELOG, changeLog);
        cotentValues.put(COLUME_NAME_FIRMWAVE_TYPE, type);
        cotentValues.put(COLUMN_NAME_FIRMWAVE_FILE_ID, fileId);
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        res = helper.getDb().insertWithOnConflict(TABLE_NAME, null, cotentValues,
                SQLiteDatabase.CONFLICT_IGNORE);
        return res;
    }

    @Override
    public String getSQLCreateTable() {
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    /**
     * Loads every row together with its _id and hands each one's toString to LogUtil.d under
     * FirmUpgradeDao.TAG; nothing is returned.
     */
    public static void findAllFirmwaves(Context context) {
        ArrayList<FirmwaveInfoEntity> list = new ArrayList<>();
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        Cursor cursor = helper.getDb().query(TABLE_NAME, null, null, null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_ID));
                    String version = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_VERSION));
                    String changeLog = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_CHANGELOG));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_TYPE));
                    String fileId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FIRMWAVE_FILE_ID));
                    FirmwaveInfoEntity f = new FirmwaveInfoEntity(version, changeLog, type, fileId);
                    f.id = id;
                    list.add(f);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (FirmwaveInfoEntity f : list) {
            LogUtil.d(FirmUpgradeDao.TAG, f.toString());
        }
    }

    @Override
    public String toString() {
        return "FirmWaveInfo : id = " + id + "; version = " + version + "; changeLog = " + changeLog + "; fwType = " + type + ";fileId = " + fileId;
    }

    /**
     * Returns the row with the given _id, or null; the fields of the instance it is called on are
     * not read.
     */
    public FirmwaveInfoEntity queryFirmwave(Context context, int id) {
        FirmwaveInfoEntity firmwave = null;
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        Cursor cursor = helper.getDb().query(TABLE_NAME, null,
                COLUME_NAME_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToFirst()) {
                    String version = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_VERSION));
                    String changeLog = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_CHANGELOG));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_TYPE));
                    String fileId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FIRMWAVE_FILE_ID));
                    firmwave = new FirmwaveInfoEntity(version, changeLog, type, fileId);
                    LogUtil.d("fwlog", "queryFirmwave fileId  = " + fileId);
                    firmwave.id = id;
                    return firmwave;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return firmwave;
    }

    /**
     * Deletes every row whose version and type equal this object's fields and returns how many
     * were removed; type is bound as its decimal string, so 2 becomes "2".
     */
    public long delete(Context context) {
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        int result = helper.getDb().delete(TABLE_NAME, COLUME_NAME_FIRMWAVE_VERSION + "=? and " + COLUME_NAME_FIRMWAVE_TYPE + "=?",
                new String[]{version, String.valueOf(type)});
        return result;
    }

    /**
     * Returns the _id of the first row matching this object's version and type, or -1 when none
     * match. The query has no order, so when duplicates exist it does not fix which of them comes
     * first.
     */
    public int getFirmId(Context context) {
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        int id = -1;
        Cursor cursor = helper.getDb().query(FirmwaveInfoEntity.TABLE_NAME, null,
                FirmwaveInfoEntity.COLUME_NAME_FIRMWAVE_VERSION + "=?" + " And " + FirmwaveInfoEntity.COLUME_NAME_FIRMWAVE_TYPE + "=?",
                new String[]{version, String.valueOf(type)}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndex(FirmwaveInfoEntity.COLUME_NAME_ID));
                    return id;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return id;
    }
}
