/*
 * Caches contacts and menu items in the SQLite database opened by DBHelperCache and reads them
 * back. Every method gets a writable database from one helper shared by all instances, does its
 * work inside try, and closes the database in finally, so no connection outlives a call. Contacts
 * are upserted by id, with a lookup deciding between update and insert. Menus are replaced per
 * operator by deleting and then inserting, and are read back sorted by menuOrder. When the helper
 * is absent, each method returns its empty or failure value without touching the database.
 */
package com.ai.cdpf.teacher.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ai.cdpf.teacher.model.RspContact;
import com.ai.cdpf.teacher.model.RspMenu;

import java.util.ArrayList;
import java.util.HashMap;

public class DBCacheManager {
    //DB数据库的操作
    private static DBHelperCache cacheHelper;

    private String TAG = "DBCacheManager";

    /**
     * The helper is static, so only the first constructor call creates it, using that call's
     * context; later instances reuse it and ignore their own context.
     */
    public DBCacheManager(Context context) {
        if (cacheHelper == null) {
            cacheHelper = new DBHelperCache(context);
        }
    }

    /**
     * 保存contact信息
     *
     * @param infoList
     */
    public boolean saveContact(ArrayList<RspContact.ContactInfo> infoList) {
        if (cacheHelper == null) {
            return false;
        }
        // Opening the database here makes SQLiteOpenHelper run DBHelperCache.onCreate or onUpgrade
        // if the file is new or its stored version is lower.
        SQLiteDatabase db = cacheHelper.getWritableDatabase();
        try {
            int contactSize = infoList.size();
            for (int i = 0; i < contactSize; i++) {
                RspContact.ContactInfo info = infoList.get(i);
                // The lookup only decides between update and insert; none of its columns are read.
                Cursor query = db.rawQuery(" select * from " + DBHelperCache.CONTACT + " where id = ? ", new String[]{info.getId()});
                ContentValues values = new ContentValues();
                values.put("name", info.getName());
                values.put("email", info.getEmail());
                values.put("sex", info.getSex());
                values.put("telNo", info.getTelNo());
                values.put("type", info.getType());
                // A blank student name is left out of the values, so an update keeps whatever
                // stuName the row already had, and an insert leaves it null.
                if (StringUtil.isNotBlank(info.getStuName())) {
                    values.put("stuName", info.getStuName());
                }
                if (query.moveToNext()) {
                    db.update(DBHelperCache.CONTACT, values, " id = ? ", new String[]{info.getId()});
                } else {
                    // id is added only for inserts; on update it is the match key and stays
                    // unchanged.
                    values.put("id", info.getId());
                    db.insert(DBHelperCache.CONTACT, null, values);
                }
                query.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Each contact is written on its own with no surrounding transaction, so if the third
            // of five contacts throws, the first two stay saved and false is returned.
            return false;
        } finally {
            db.close();
        }

        // true means every contact in the list was written; an empty list also returns true
        // without any write.
        return true;
    }

    /**
     * 获取客户信息
     *
     * @return infomap
     */
    public HashMap<String, String> getContactInfoMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        if (cacheHelper == null) {
            return map;
        }
        SQLiteDatabase db = cacheHelper.getWritableDatabase();
        try {
            // Reads every cached contact; an empty table gives an empty map.
            Cursor query = db.rawQuery(" select * from " + DBHelperCache.CONTACT, new String[]{});
            while (query.moveToNext()) {
                String nickName = null;
                String id = query.getString(query.getColumnIndex("id"));
                String type = query.getString(query.getColumnIndex("type"));
                String userName = query.getString(query.getColumnIndex("name"));
                String stuName = query.getString(query.getColumnIndex("stuName"));
                // Type "2" gets its student's name appended: name "Li" with stuName "Ming" becomes
                // "Li(Ming家长)", while every other type uses the name alone.
                if ("2".equals(type)) {
                    nickName = userName + "(" + stuName + "家长)"  ;
                } else {
                    nickName = userName;
                }
                // id is the table's primary key, so each row adds a distinct key.
                map.put(id, nickName);
            }
            query.close();
        } catch (Exception e) {
            // On an error, the map is still returned with the entries read before it.
            e.printStackTrace();
        } finally {
            db.close();
        }

        return map;
    }


    /**
     * 保存contact信息
     *
     * @param info
     */
    public void saveContact(RspContact.ContactInfo info) {
        if (cacheHelper == null) {
            return;
        }
        SQLiteDatabase db = cacheHelper.getWritableDatabase();
        try {
            // Same upsert as the list version for one contact, but failures are only printed and
            // not reported to the caller.
            Cursor query = db.rawQuery(" select * from " + DBHelperCache.CONTACT + " where id = ? ", new String[]{info.getId()});
            ContentValues values = new ContentValues();
            values.put("name", info.getName());
            values.put("email", info.getEmail());
            values.put("sex", info.getSex());
            values.put("telNo", info.getTelNo());
            values.put("type", info.getType());
            if (StringUtil.isNotBlank(info.getStuName())) {
                values.put("stuName", info.getStuName());
            }
            if (query.moveToNext()) {
                db.update(DBHelperCache.CONTACT, values, " id = ? ", new String[]{info.getId()});
            } else {
                values.put("id", info.getId());
                db.insert(DBHelperCache.CONTACT, null, values);
            }
            query.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /**
     * 保存菜单
     *
     * @param userMenuList menu list
     */
    public void saveMenus(ArrayList<RspMenu.MenuItem> userMenuList, String operatorId) {
        if (cacheHelper == null) {
            return;
        }
        SQLiteDatabase db = cacheHelper.getWritableDatabase();

        try {
            db.delete(DBHelperCache.MENU, " operatorId = ? ", new String[]{operatorId});//保存之前先删除之前的data
            int menuSize = userMenuList.size();
            // Rows go in in list order and SQLite assigns each id, so only the operatorId column
            // links them to their owner.
            for (int i = 0; i < menuSize; i++) {
                RspMenu.MenuItem item = userMenuList.get(i);
                ContentValues values = new ContentValues();
                values.put("operatorId", operatorId);
                values.put("appMenuCode", item.getAppMenuCode());
                values.put("appMenuId", item.getAppMenuId());
                values.put("appMenuName", item.getAppMenuName());
                values.put("menuOrder", item.getMenuOrder());
                values.put("menuType", item.getMenuType());
                values.put("umMenuId", item.getUmMenuId());
                db.insert(DBHelperCache.MENU, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * 获取菜单，按菜单顺序排列
     */
    public ArrayList<RspMenu.MenuItem> getMenuList(String operatorId) {
        ArrayList<RspMenu.MenuItem> menuInfoList = new ArrayList<RspMenu.MenuItem>();
        if (cacheHelper == null) {
            return menuInfoList;
        }
        SQLiteDatabase db = cacheHelper.getWritableDatabase();
        try {
            // menuOrder is a text column, so the sort compares text: "10" comes before "2". With
            // no saved menus for the operator, the list stays empty.
            Cursor query = db.rawQuery(" select * from " + DBHelperCache.MENU + " where operatorId = ? order by menuOrder ", new String[]{operatorId});
            while (query.moveToNext()) {
                RspMenu.MenuItem menuInfo = new RspMenu.MenuItem();
                String appMenuCode = query.getString(query.getColumnIndex("appMenuCode"));
                String appMenuId = query.getString(query.getColumnIndex("appMenuId"));
                String appMenuName = query.getString(query.getColumnIndex("appMenuName"));
                String menuOrder = query.getString(query.getColumnIndex("menuOrder"));
                String menuType = query.getString(query.getColumnIndex("menuType"));
                String umMenuId = query.getString(query.getColumnIndex("umMenuId"));
                menuInfo.setAppMenuCode(appMenuCode);//菜单code
                menuInfo.setAppMenuId(appMenuId);//菜单ID
                menuInfo.setAppMenuName(appMenuName);//菜单名称
                menuInfo.setMenuOrder(menuOrder);//菜单顺序
                menuInfo.setMenuType(menuType);
                menuInfo.setUmMenuId(umMenuId);

                menuInfoList.add(menuInfo);
            }
            query.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return menuInfoList;
    }

}
