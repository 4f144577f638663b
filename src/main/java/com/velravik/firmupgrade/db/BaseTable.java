package com.velravik.firmupgrade.db;

import android.content.Context;

/**
 * A table of the firmware database; an entity saves itself as one row.
 */
public interface BaseTable {
    String getSQLCreateTable();

    long save(Context context);
}
