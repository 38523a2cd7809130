/*
 * Defines the main local database "ai_cdpf" at schema version 5, with a USER table of operator
 * profile fields and a CLIENT table holding a client_id column. SQLiteOpenHelper calls onCreate
 * when the file does not exist and onUpgrade when the stored version is lower than VERSION;
 * DBManager reaches the tables through the public table-name constants.
 */
package com.ai.cdpf.teacher.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private final String TAG = "DBHelper";

    public static final String CLIENT = "CLIENT";

    /**
     * The constant's Java name differs from the table name: DOCTOR refers to the table called
     * USER.
     */
    public static final String DOCTOR = "USER";

    private static final int VERSION = 5;

    private static final String DB_NAME = "ai_cdpf";

    private final String SQL_CREATE_DOCTOR_TABLE = "create table " + DOCTOR + "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "addressDetail text, telNo text, sexCode text, remarks text, " +
            "positionCode text, orgId text, optUserId text, operatorType text, " +
            "operatorState text, operatorName text, operatorLevel text, operatorId text, operatorCode text, " +
            "email text, eduLevel text, domainId text," +
            " disturbFlag text, createDate text, certificate text, certNo text, " +
            "cartType text, birthday text, token text, password text, beginSpecialtyDate text, loginTime text) ";

    private final String SQL_CREATE_CLIENT_TABLE = "create table " + CLIENT + "(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
            "client_id text ) ";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logs.i(TAG, "---------- CAREATE TABLE ----------");
        db.execSQL(SQL_CREATE_DOCTOR_TABLE);
        db.execSQL(SQL_CREATE_CLIENT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logs.i(TAG, "---------- DATABASE VERSION UPDATE ----------");
        // Any upgrade, from whatever old version, drops and recreates both tables, so all saved
        // users and client ids are lost.
        db.execSQL("drop table if exists " + DOCTOR);
        db.execSQL(SQL_CREATE_DOCTOR_TABLE);

        db.execSQL("drop table if exists " + CLIENT);
        db.execSQL(SQL_CREATE_CLIENT_TABLE);
    }
}
