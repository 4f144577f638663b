/*
 * Stores one row per firmware file in an SQLite table keyed by the pair of md5 and url. Each row
 * also holds a unique text id, a file name and a local path. Every method opens the database
 * through a new FirmwaveDbHelper, and readers close their cursor in finally and return null when
 * no row matches or reading throws. updateFirmFileInfo acts as an upsert: it checks for the pair
 * with queryFirmwaveFile, then either updates name and path in place or inserts a new row under a
 * random UUID. getFid and the query methods read rows back by url and md5, or by id.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.oss.util.LogUtil;

import java.util.ArrayList;
import java.util.UUID;

public class FirmwaveFileEntity implements BaseTable {
    private static String TABLE_NAME = "FirmwaveFileEntity";
    public String id, fileName, filePath, md5, url;
    public static final String COLUMN_NAME_ID = "_id";
    public static final String COLUMN_NAME_FILE_NAME = "name";
    public static final String COLUMN_NAME_FILE_PATH = "path";
    public static final String COLUMN_NAME_FILE_MD5 = "md5";
    public static final String COLUMN_NAME_FILE_URL = "url";

    /**
     * The composite key allows one row per md5 and url pair; _id is separately unique, though
     * SQLite lets several rows hold a null _id.
     */
    private static final String TABLE_SQL = "create table " + TABLE_NAME + " ("
            + COLUMN_NAME_ID + " text unique,"
            + COLUMN_NAME_FILE_NAME + " text,"
            + COLUMN_NAME_FILE_PATH + " text,"
            + COLUMN_NAME_FILE_MD5 + " varchar(40),"
            + COLUMN_NAME_FILE_URL + " text,"
            + "primary key (" + COLUMN_NAME_FILE_MD5 + "," + COLUMN_NAME_FILE_URL + ")"
            + ")";

    public FirmwaveFileEntity(String id, String fileName, String filePath, String md5, String url) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.md5 = md5;
        this.url = url;

    }

    public FirmwaveFileEntity() {
    }

    @Override
    public long save(Context context) {
        long res = 0;
        ContentValues cotentValues = new ContentValues();
        // Null name, path, md5 and url are stored as empty strings, while id goes in as given.
        // CONFLICT_IGNORE below keeps any existing row with the same md5 and url, or the same _id,
        // and the call then returns -1 instead of a row id.
        cotentValues.put(COLUMN_NAME_FILE_NAME, fileName == null ? "" : fileName);
        cotentValues.put(COLUMN_NAME_FILE_PATH, filePath == null ? "" : filePath);
        cotentValues.put(COLUMN_NAME_FILE_MD5, md5 == null ? "" : md5);
        cotentValues.put(COLUMN_NAME_FILE_URL, url == null ? "" : url);
        cotentValues.put(COLUMN_NAME_ID, id);
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        res = helper.getDb().insertWithOnConflict(TABLE_NAME, null, cotentValues,
                SQLiteDatabase.CONFLICT_IGNORE);
        LogUtil.d("fwlog", "save  :" + res);
        return res;
    }

    @Override
    public String getSQLCreateTable() {
        return TABLE_SQL;
    }

    /**
     * Reads every row into entities and passes each one's toString to LogUtil.d under
     * FirmUpgradeDao.TAG; nothing is returned.
     */
    public static void findAllFileInfos(Context context) {
        ArrayList<FirmwaveFileEntity> list = new ArrayList<>();
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        Cursor cursor = helper.getDb().query(TABLE_NAME, null, null, null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                    String path = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                    String md5 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_MD5));
                    String url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_URL));
                    list.add(new FirmwaveFileEntity(id, fileName, path, md5, url));
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (FirmwaveFileEntity f: list) {
            LogUtil.d(FirmUpgradeDao.TAG, f.toString());
        }
    }

    @Override
    public String toString() {
        return "FirmwaveInfo : id = " + id + "; fileName = " + fileName + "; filePath = " + filePath
                + "; md5 = " + md5 + "; url = " + url;
    }

    /**
     * Returns the _id for this url and md5, or null when either argument is null or empty, when no
     * row matches, or when reading throws. The primary key allows at most one match, and the loop
     * returns on its first pass.
     */
    public static String getFid(Context context, String url, String md5) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5))
            return null;
        String fileId = null;
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        Cursor cursor = helper.getDb().query(TABLE_NAME, null,
                COLUMN_NAME_FILE_URL + "=? and " + COLUMN_NAME_FILE_MD5 + "=?",
                new String[]{url, md5}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToFirst()) {
                    fileId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                    return fileId;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileId;
    }

    /**
     * Works like getFid but returns the whole row. It has no empty-argument check, so an empty url
     * and md5 still match a row saved with null ones, because save stored those as empty strings.
     */
    public static FirmwaveFileEntity queryFirmwaveFile(Context context, String url, String md5) {
        FirmwaveFileEntity firmwaveFile = null;
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        Cursor cursor = helper.getDb().query(TABLE_NAME, null,
                COLUMN_NAME_FILE_URL + "=? and " + COLUMN_NAME_FILE_MD5 + "=?",
                new String[]{url, md5}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                    String path = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                    firmwaveFile = new FirmwaveFileEntity();
                    firmwaveFile.id = id;
                    firmwaveFile.fileName = fileName;
                    firmwaveFile.filePath = path;
                    // md5 and url come from the arguments, which equal the stored values because
                    // the query matched them exactly.
                    firmwaveFile.md5 = md5;
                    firmwaveFile.url = url;
                    return firmwaveFile;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return firmwaveFile;
    }

    /**
     * Looks a row up by _id; although this is an instance method, it reads none of the instance's
     * fields and returns a new entity or null.
     */
    public FirmwaveFileEntity queryFirmwaveFileById(Context context, String id) {
        FirmwaveFileEntity firmwaveFile = null;
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        Cursor cursor = helper.getDb().query(TABLE_NAME, null,
                COLUMN_NAME_ID + "=?",
                new String[]{id}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToFirst()) {
                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                    String path = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                    String md5 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_MD5));
                    String url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_URL));
                    firmwaveFile = new FirmwaveFileEntity();
                    firmwaveFile.id = id;
                    firmwaveFile.filePath = path;
                    firmwaveFile.fileName = fileName;
                    firmwaveFile.md5 = md5;
                    firmwaveFile.url = url;
                    return firmwaveFile;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return firmwaveFile;
    }

    /**
     * Records the name and path for the file identified by url and md5. If the row exists, the
     * result is the number of rows updated, which is 1; otherwise it is the new row id from save,
     * or -1 if that insert is ignored.
     */
    public static long updateFirmFileInfo(Context context, String url, String md5, String fileName, String path) {
        long result = 0;
        if (queryFirmwaveFile(context, url, md5) != null) {
            ContentValues cotentValues = new ContentValues();
            cotentValues.put(COLUMN_NAME_FILE_NAME, fileName);
            cotentValues.put(COLUMN_NAME_FILE_PATH, path);
            FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
            // Only name and path change, so _id stays the same and ids returned earlier by getFid
            // still point at this row.
            result = helper.getDb().update(TABLE_NAME, cotentValues,
                    COLUMN_NAME_FILE_MD5 + "=? and " + COLUMN_NAME_FILE_URL + "=?",
                    new String[]{md5, url});
        } else {
            FirmwaveFileEntity firmwaveFile = new FirmwaveFileEntity();
            // A random UUID gives the new row an _id without reading the table for ids already in
            // use.
            firmwaveFile.id = UUID.randomUUID().toString();
            firmwaveFile.url = url;
            firmwaveFile.md5 = md5;
            firmwaveFile.fileName = fileName;
            firmwaveFile.filePath = path;
            result = firmwaveFile.save(context);
        }
        return result;
    }

}
