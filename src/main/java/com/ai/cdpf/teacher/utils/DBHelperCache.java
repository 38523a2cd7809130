/*
 * Defines the cache database "ai_cdpf_cache" at version 2, used by DBCacheManager, with a CONTACT
 * table keyed by contact id and a MENU table of per-operator menu rows. Tables are built on first
 * open and rebuilt whenever VERSION rises.
 */
package com.ai.cdpf.teacher.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelperCache extends SQLiteOpenHelper {
    private final String TAG = "DBHelperCache";

    public static final String CONTACT = "CONTACT";

    public static final String MENU = "MENU";

    private static final int VERSION = 2;

    private static final String DB_NAME = "ai_cdpf_cache";

    /**
     * The id column has no declared type, so it keeps values as they are given, and PRIMARY KEY
     * makes each id unique in the table.
     */
    private final String SQL_CREATE_CONTACT_TABLE = "create table " + CONTACT + "(id  PRIMARY KEY ," +
            "name text, email text, sex text, telNo text, stuName text, type text) ";

    private final String SQL_CREATE_MENU_TABLE = "create table " + MENU + "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "operatorId text, appMenuCode text, appMenuId text, appMenuName text, " +
            "menuOrder text, menuType text, umMenuId text) ";

    public DBHelperCache(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logs.i(TAG, "---------- CAREATE TABLE ----------");
        db.execSQL(SQL_CREATE_CONTACT_TABLE);
        db.execSQL(SQL_CREATE_MENU_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logs.i(TAG, "---------- DATABASE VERSION UPDATE ----------");
        // Upgrading discards all cached contacts and menus; they must be saved again.
        db.execSQL("drop table if exists " + CONTACT);
        db.execSQL("drop table if exists " + MENU);

        db.execSQL(SQL_CREATE_CONTACT_TABLE);
        db.execSQL(SQL_CREATE_MENU_TABLE);
    }
}
