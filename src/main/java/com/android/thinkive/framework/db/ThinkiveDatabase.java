/*
 * Keeps string values under string keys in one SQLite table, owned by a single app-wide helper.
 * getInstance creates the helper once, and onCreate builds the table the first time the database
 * is opened. The insert, read and delete methods open the database on demand through the helper.
 * The key is the primary key, so each key has at most one row, and every single-key method ignores
 * a null or empty key.
 */
package com.android.thinkive.framework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

/**
 * The framework's database: a key-value table (map_data) that DatabaseStorage keeps its values in.
 */
public class ThinkiveDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "tk_framework.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_MAP_DATA = "map_data";
    private static final String COLUMN_KEY = "map_key";
    private static final String COLUMN_VALUE = "map_value";

    /**
     * Guarded by the synchronized getInstance, so two threads cannot create two helpers for the
     * same file.
     */
    private static ThinkiveDatabase sInstance;

    public static synchronized ThinkiveDatabase getInstance(Context context) {
        if (sInstance == null) {
            // Keeps the application context rather than the caller's, so this long-lived object
            // does not hold on to an activity.
            sInstance = new ThinkiveDatabase(context.getApplicationContext());
        }
        return sInstance;
    }

    private ThinkiveDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Making map_key the primary key means a second insert for the same key conflicts, and
        // insertMapData resolves that by replacing the row. map_value may be null.
        db.execSQL("CREATE TABLE " + TABLE_MAP_DATA + " (" + COLUMN_KEY + " TEXT PRIMARY KEY NOT NULL, "
                + COLUMN_VALUE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the value under the key, replacing an earlier one; an empty key stores nothing. */
    public void insertMapData(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VALUE, value);
        // CONFLICT_REPLACE removes the old row before inserting, so insertMapData("a","1") then
        // ("a","2") leaves one row with value "2".
        getWritableDatabase().insertWithOnConflict(TABLE_MAP_DATA, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The value stored under the key, or null. */
    public String getMapData(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Cursor cursor = getReadableDatabase().query(TABLE_MAP_DATA, new String[]{COLUMN_VALUE},
                COLUMN_KEY + " = ?", new String[]{key}, null, null, null);
        // The cursor is closed even when reading throws, so repeated lookups do not leak cursors.
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public void deleteMapData(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getWritableDatabase().delete(TABLE_MAP_DATA, COLUMN_KEY + " = ?", new String[]{key});
    }

    public void deleteAllMapData() {
        getWritableDatabase().delete(TABLE_MAP_DATA, null, null);
    }
}
