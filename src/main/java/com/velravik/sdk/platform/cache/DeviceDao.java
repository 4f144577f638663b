/*
 * Keeps a SQLite table from device_id to euid and template in one shared helper, opened lazily
 * with the Velravik builder's context. getDeviceById reads one row into a DbDevice, or gives null.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.sdk.Velravik;

/**
 * The device database: each device's panorama lens id (euid) and template.
 */
public class DeviceDao extends SQLiteOpenHelper {
    private static DeviceDao sInstance;

    private DeviceDao(Context context) {
        // Version 1 with an empty onUpgrade: raising the number would leave the old table as it
        // is.
        super(context, "velravik_device.db", null, 1);
    }

    public static synchronized DeviceDao getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceDao(Velravik.get().getBuilder().getContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // device_id as primary key allows at most one row per device.
        db.execSQL("CREATE TABLE device (device_id TEXT PRIMARY KEY, euid TEXT, template TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The stored row, or null.
     */
    public DbDevice getDeviceById(String deviceId) {
        Cursor cursor = getReadableDatabase().query("device", new String[]{"euid", "template"},
                "device_id = ?", new String[]{deviceId}, null, null, null);
        try {
            // Columns come in projection order, euid then template, and the finally closes the
            // cursor on both paths.
            return cursor.moveToFirst() ? new DbDevice(cursor.getString(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
        }
    }
}
