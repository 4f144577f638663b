/*
 * Opens the firm_wave SQLite database at version 1 and creates all five entity tables when it is
 * first created. getDb returns a writable handle with foreign key enforcement switched on. SQLite
 * keeps that setting per connection, so the entities here always open their database through
 * getDb.
 */
package com.velravik.firmupgrade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.oss.util.LogUtil;

public class FirmwaveDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "firm_wave";
    private static final int DB_VERSION = 1;

    public FirmwaveDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public SQLiteDatabase getDb() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("PRAGMA foreign_keys = ON;");
        return db;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.d(UserEntity.TABLE_NAME, "onCreate");
        db.execSQL(new UserEntity().getSQLCreateTable());
        db.execSQL(new DevFwStatusEntity().getSQLCreateTable());
        db.execSQL(new FirmwaveInfoEntity().getSQLCreateTable());
        db.execSQL(new FirmwaveFileEntity().getSQLCreateTable());
        db.execSQL(new UpgradeEntity().getSQLCreateTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
