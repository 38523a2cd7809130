/*
 * Stores and reads operator profiles and a push client id in the database opened by DBHelper. A
 * single helper is shared by all instances, and each method opens a writable database, works
 * inside try, and closes it in finally. saveUser upserts a profile keyed by operatorId and stamps
 * it with the current time, and getUserMsg returns the most recently stamped profile, so the last
 * saved operator is the one read back. deleteUserInfo and updateToken act on one operator's rows,
 * and updateClientId keeps the CLIENT table in step with the latest id.
 */
package com.ai.cdpf.teacher.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ai.cdpf.teacher.model.RspLogin;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.Date;

public class DBManager {

    //DB数据库的操作
    private static DBHelper dbHelper;

    private String TAG = "DBManager";

    public static final String CARD_TYPE_BUS = "bus";//公交卡

    /**
     * The helper is static, so only the first constructor call creates it with its context; later
     * instances reuse it.
     */
    public DBManager(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }
    }

    /**
     * 保存用户信息
     */
    public String saveUser(RspLogin.DoctorInfo info, String password) {
        // Returns "0" on success and "1" when the helper is missing or any step throws.
        if (dbHelper == null) {
            return "1";
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Looks up by operatorId, not by the autoincrement id, to choose between update and
            // insert.
            Cursor query = db.rawQuery(" select * from " + DBHelper.DOCTOR + " where operatorId = ? ", new String[]{info.getOperatorId()});
            ContentValues values = new ContentValues();
            values.put("addressDetail", info.getAddressDetail());
            values.put("telNo", info.getTelNo());
            values.put("sexCode", info.getSexCode());
            values.put("remarks", info.getRemarks());
            values.put("positionCode", info.getPositionCode());
            values.put("orgId", info.getOrgId());
            values.put("optUserId", info.getOptUserId());
            values.put("operatorType", info.getOperatorType());
            values.put("operatorState", info.getOperatorState());
            values.put("operatorName", info.getOperatorName());
            values.put("operatorLevel", info.getOperatorLevel());
            values.put("operatorId", info.getOperatorId());
            values.put("operatorCode", info.getOperatorCode());
            values.put("email", info.getEmail());
            values.put("eduLevel", info.getEduLevel());
            values.put("domainId", info.getDomainId());
            values.put("disturbFlag", info.getDisturbFlag());
            values.put("createDate", info.getCreateDate());
            values.put("certificate", info.getCertificate());
            values.put("certNo", info.getCertNo());
            values.put("cartType", info.getCartType());
            values.put("birthday", info.getBirthday());
            values.put("token", info.getToken());
            values.put("beginSpecialtyDate", info.getBeginSpecialtyDate());
            // A blank password is not written, so re-saving without one keeps the stored password,
            // while a new row then has a null password.
            if (StringUtil.isNotBlank(password)) {
                values.put("password", password);
            }
            // Milliseconds since the epoch; getUserMsg orders by this column to find the latest
            // login.
            values.put("loginTime", new Date().getTime());

            if (query.moveToNext()) {
                db.update(DBHelper.DOCTOR, values, " operatorId = ? ", new String[]{info.getOperatorId()});
            } else {
                // id is left out so SQLite assigns it.
                db.insert(DBHelper.DOCTOR, null, values);
            }
            query.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "1";
        } finally {
            db.close();
        }

        return "0";
    }

    /**
     * 获取用户信息
     */
    public RspLogin.DoctorInfo getUserMsg() {
        RspLogin.DoctorInfo doctorInfo = null;
        if (dbHelper == null) {
            return doctorInfo;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Only the first row, the one with the highest loginTime, is mapped; the result stays
            // null when the table is empty or the read fails.
            Cursor query = db.rawQuery(" select * from " + DBHelper.DOCTOR + " order by loginTime desc ", new String[]{});
            if (query.moveToNext()) {
                doctorInfo = new RspLogin.DoctorInfo();
                doctorInfo.setAddressDetail(query.getString(query.getColumnIndex("addressDetail")));
                doctorInfo.setBeginSpecialtyDate(query.getString(query.getColumnIndex("beginSpecialtyDate")));
                doctorInfo.setBirthday(query.getString(query.getColumnIndex("birthday")));
                doctorInfo.setCartType(query.getString(query.getColumnIndex("cartType")));
                doctorInfo.setCertificate(query.getString(query.getColumnIndex("certificate")));
                doctorInfo.setCertNo(query.getString(query.getColumnIndex("certNo")));
                doctorInfo.setCreateDate(query.getString(query.getColumnIndex("createDate")));
                doctorInfo.setDisturbFlag(query.getString(query.getColumnIndex("disturbFlag")));
                doctorInfo.setDomainId(query.getString(query.getColumnIndex("domainId")));
                doctorInfo.setEduLevel(query.getString(query.getColumnIndex("eduLevel")));
                doctorInfo.setEmail(query.getString(query.getColumnIndex("email")));
                doctorInfo.setOperatorCode(query.getString(query.getColumnIndex("operatorCode")));
                doctorInfo.setOperatorId(query.getString(query.getColumnIndex("operatorId")));
                doctorInfo.setOperatorLevel(query.getString(query.getColumnIndex("operatorLevel")));
                doctorInfo.setOperatorName(query.getString(query.getColumnIndex("operatorName")));
                doctorInfo.setOperatorState(query.getString(query.getColumnIndex("operatorState")));
                doctorInfo.setOperatorType(query.getString(query.getColumnIndex("operatorType")));
                doctorInfo.setOrgId(query.getString(query.getColumnIndex("orgId")));
                doctorInfo.setPositionCode(query.getString(query.getColumnIndex("positionCode")));
                doctorInfo.setRemarks(query.getString(query.getColumnIndex("remarks")));
                doctorInfo.setSexCode(query.getString(query.getColumnIndex("sexCode")));
                doctorInfo.setTelNo(query.getString(query.getColumnIndex("telNo")));
                doctorInfo.setPassword(query.getString(query.getColumnIndex("password")));
                doctorInfo.setToken(query.getString(query.getColumnIndex("token")));
            }
            query.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return doctorInfo;
    }

    /**
     * 删除用户信息
     */
    public void deleteUserInfo() {
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // The operator comes from the current UserInfo, not from a parameter; the select only
            // guards the delete, which removes every row with that operatorId.
            Cursor query = db.rawQuery(" select * from " + DBHelper.DOCTOR + " where operatorId = ? ", new String[]{UserInfo.Companion.get().getOperatorId()});
            if (query.moveToNext()) {
                db.delete(DBHelper.DOCTOR, " operatorId = ? ", new String[]{UserInfo.Companion.get().getOperatorId()});
            }
            query.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /**
     * 更新推送Id
     */
    public void updateClientId(String clientId) {
        if (dbHelper == null) {
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Rows are read newest id first, so only the latest stored client id is compared.
            Cursor query = db.rawQuery(" select * from " + DBHelper.CLIENT + " order by id desc", null);
            ContentValues values = new ContentValues();
            values.put("client_id", clientId);
            if (query.moveToNext()) {
                String client_id = query.getString(query.getColumnIndex("client_id"));
                // A matching id causes no write, and only a different one is written.
                if (!clientId.equals(client_id)) {
                    Logs.i(TAG, "-------------update client id-------------");
                    // An empty where clause makes the update cover every row in CLIENT.
                    db.update(DBHelper.CLIENT, values, "", null);
                }
            } else {
                Logs.i(TAG, "-------------insert client id-------------");
                // An insert happens only when the table is empty, so this method never adds a
                // second row.
                db.insert(DBHelper.CLIENT, null, values);
            }
            query.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /**
     * 更新token
     */
    public String updateToken(String operatorId, String token) {
        if (dbHelper == null) {
            // Returns a message string rather than a code: a failure message when the helper is
            // missing or a step throws, and the success message otherwise.
            return "获取数据库操作失败";
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            Cursor query = db.rawQuery(" select * from " + DBHelper.DOCTOR + " where operatorId = ? ", new String[]{operatorId});
            ContentValues values = new ContentValues();
            values.put("token", token);
            // Only an existing operator row gets the token; an unknown operatorId writes nothing
            // yet still returns the success message.
            if (query.moveToNext()) {
                db.update(DBHelper.DOCTOR, values, " operatorId = ? ", new String[]{operatorId});
            }
            query.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "保存用户信息失败";
        } finally {
            db.close();
        }
        return "保存成功";
    }

}
