/*
 * Opens download.db and creates the filedownlog table, which holds one row per download path and
 * thread with its length so far; SQLiteOpenHelper calls onCreate on first open and onUpgrade when
 * VERSION rises.
 */
package com.ixtanex.openfire.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of DownloadLogDao: per download path and thread, the bytes downloaded so far.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "download.db";
    private static final int VERSION = 1;

    public DownloadDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog (id integer primary key autoincrement, "
                + "downpath varchar(100), threadid INTEGER, downlength INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no rows: the table is dropped and rebuilt empty, so all recorded
        // lengths are lost.
        db.execSQL("DROP TABLE IF EXISTS filedownlog");
        onCreate(db);
    }
}
