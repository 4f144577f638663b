/*
 * Opens the app's SQLite database through OrmLite, creating the four entity tables on first open
 * and altering the device table when an older schema is upgraded. The version number passed to the
 * superclass decides whether onCreate or onUpgrade runs.
 */
package com.talbetra.switchmateapp.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvenix.core.di.context.ApplicationContext;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import timber.log.Timber;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    public final static String DB_NAME              = "com.talbetra.switchmateapp.db";
    /**
     * Raising this runs onUpgrade on existing databases, but the upgrade branch only acts when the
     * target is exactly 4.
     */
    private final static int   DB_VERSION           = 4;

    public DBHelper(@ApplicationContext Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, SwitchmateDB.class);
            TableUtils.createTable(connectionSource, OrderDB.class);
            TableUtils.createTable(connectionSource, LocationDB.class);
            TableUtils.createTable(connectionSource, DeviceDB.class);
        } catch (SQLException e) {
            // The exception is only logged, so a failing table leaves the ones after it uncreated
            // without stopping the open.
            Timber.e(e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Any version before 4 gets the column that version 4 added to the device table.
        if (oldVersion < 4 && newVersion == 4) {
            String sqlEnableForeignKeys = "ALTER TABLE 'device' ADD COLUMN wifiMacAddress String;";
            // Only the version check prevents this from running on a database that already has the
            // column.
            sqLiteDatabase.execSQL(sqlEnableForeignKeys);
        }
    }
}
