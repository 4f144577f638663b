/*
 * Keeps a table of accounts, each given an autoincrement integer id, and maps between an account
 * string and that id. The database is reached through a new FirmwaveDbHelper on each call, and
 * save and delete pass their row results to LogUtil.d.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.oss.util.LogUtil;

import java.util.ArrayList;

public class UserEntity implements BaseTable {
    public static final String TABLE_NAME = "UserEntity";
    public static final String COLUMN_NAME_ACCOUNT = "account";
    public static final String COLUMN_NAME_ID = "_id";

    private String account = null;
    private int _id;

    /**
     * account is unique, so each account maps to a single _id.
     */
    private static final String TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMN_NAME_ACCOUNT + " TEXT UNIQUE,"
            + COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT )";

    public UserEntity(String account) {
        this.account = account;

    }

    public UserEntity() {

    }

    /**
     * Uses plain insert rather than insertWithOnConflict, so saving an account that is already
     * present breaks the unique constraint and insert returns -1 instead of the new _id.
     */
    @Override
    public long save(Context context) {
        long res = 0;
        ContentValues cotentValues = new ContentValues();
        cotentValues.put(COLUMN_NAME_ACCOUNT, account);
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        res = helper.getDb().insert(TABLE_NAME, null, cotentValues);
        LogUtil.d(TABLE_NAME, "save num row :" + res);
        return res;
    }


    @Override
    public String getSQLCreateTable() {
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    /**
     * Passes every user's toString to LogUtil.d under FirmUpgradeDao.TAG; nothing is returned.
     */
    public static void getAllUsers(Context context) {
        ArrayList<UserEntity> list = new ArrayList<>();
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        Cursor cursor = helper.getDb().query(TABLE_NAME, null, null, null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String account = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ACCOUNT));
                    int _id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    UserEntity u = new UserEntity(account);
                    u._id= _id;
                    list.add(u);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        for (UserEntity u : list) {
            LogUtil.d(FirmUpgradeDao.TAG, u.toString());
        }
    }

    @Override
    public String toString() {
        return "UserEntity : _id = " + _id + "; account = " + account;
    }

    /**
     * Removes the row for this account and returns how many rows were deleted, 0 or 1 given the
     * unique constraint.
     */
    public int delete(Context context) {
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        int res = helper.getDb().delete(TABLE_NAME, COLUMN_NAME_ACCOUNT + "=?", new String[]{account});
        LogUtil.d(TABLE_NAME, "delete num row :" + res);
        return res;
    }

    /**
     * Returns the _id stored for this account, or -1 when the account is not present or reading
     * throws.
     */
    public int getUid(Context context) {
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        int uid = -1;
        Cursor cursor = helper.getDb().query(UserEntity.TABLE_NAME, null,
                UserEntity.COLUMN_NAME_ACCOUNT + "=?",
                new String[]{account}, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToFirst()) {
                    uid = cursor.getInt(cursor.getColumnIndex(UserEntity.COLUMN_NAME_ID));
                    return uid;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uid;
    }
}
