/*
 * Defines a Room database over SQLite with five tables, plus the DAO objects that query them.
 * createOpenHelper hands Room an open helper whose delegate does four jobs at schema version 7: it
 * creates the tables on a fresh file, drops them for a destructive rebuild, forwards create and
 * open events to registered callbacks, and checks after a migration that each table's real shape
 * matches the expected one. onOpen stores the opened database in mDatabase and starts the
 * invalidation tracker, which watches the same five table names that createInvalidationTracker
 * lists. clearAllTables empties every table in one transaction and then compacts the file. The DAO
 * getters build one DAO per database instance on first use and share the database object as their
 * lock.
 */
package com.ry.cdpf.teacher.persistence.databse;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ry.cdpf.teacher.persistence.dao.ClassDao;
import com.ry.cdpf.teacher.persistence.dao.ClassDao_Impl;
import com.ry.cdpf.teacher.persistence.dao.ClassPlanDao;
import com.ry.cdpf.teacher.persistence.dao.ClassPlanDao_Impl;
import com.ry.cdpf.teacher.persistence.dao.StudentDao;
import com.ry.cdpf.teacher.persistence.dao.StudentDao_Impl;
import com.ry.cdpf.teacher.persistence.dao.TeachPlanDao;
import com.ry.cdpf.teacher.persistence.dao.TeachPlanDao_Impl;
import com.ry.cdpf.teacher.persistence.dao.TeachRecordDao;
import com.ry.cdpf.teacher.persistence.dao.TeachRecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database type that supplies the open helper, the change tracker, table clearing and the
 * DAO instances behind the abstract RuiyunDataBase methods.
 */
public final class RuiyunDataBase_Impl extends RuiyunDataBase {
  /**
   * Cached DAO instances, null until their getter first runs. They are volatile so that the
   * unlocked null check in a getter sees a DAO fully built by another thread inside the
   * synchronized block.
   */
  private volatile TeachPlanDao _teachPlanDao;

  private volatile StudentDao _studentDao;

  private volatile ClassDao _classDao;

  private volatile ClassPlanDao _classPlanDao;

  private volatile TeachRecordDao _teachRecordDao;

  /**
   * Runs while Room initialises the database and only wires objects together; the delegate methods
   * below run later, when the returned helper actually opens the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 7 is the schema version written to the file. A file at a lower version makes Room
    // run migrations and then validateMigration. The first string passed after the delegate must
    // equal the identity hash that createAllTables stores in room_master_table, because Room
    // compares the two when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Which columns are NOT NULL and which one is the key must stay in step with the column
        // map built in validateMigration. After any migration, a difference in type, nullability
        // or key position makes validation throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeachPlan` (`id` TEXT NOT NULL, `studentName` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `operatorId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `physicalAge` TEXT, `hearingAge` TEXT, `sex` TEXT NOT NULL, `documentId` TEXT NOT NULL, `frequency` TEXT, `frequencyStr` TEXT NOT NULL, `teachTime` TEXT, `teacherName` TEXT, `createTime` TEXT, `speak` TEXT, `language` TEXT, `listen` TEXT, `recognition` TEXT, `communication` TEXT, `sixToneConfig` TEXT NOT NULL, `homeworkGuide` TEXT, `otherGuide` TEXT, `juniorVocabulary` TEXT, `middleVocabulary` TEXT, `seniorVocabulary` TEXT, PRIMARY KEY(`id`))");
        // isSelected is held as INTEGER NOT NULL, so the field must always have a value, unlike
        // most TeachPlanRecordData columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Student` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassIdentify` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassPlan` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key is esTeachRecordId, the only NOT NULL column here. Every other column, including
        // the INTEGER ones, may be null, so a row needs nothing beyond that id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TeachPlanRecordData` (`studentName` TEXT, `sex` TEXT, `esTeachRecordItemId` TEXT, `className` TEXT, `recordNo` TEXT, `orgName` TEXT, `adornTime` TEXT, `esTeachRecordId` TEXT NOT NULL, `tenantId` TEXT, `createDate` TEXT, `createName` TEXT, `createId` TEXT, `studentId` TEXT, `bioAge` TEXT, `listenAge` TEXT, `classTime` TEXT, `firstWearLeft` TEXT, `firstWearRight` TEXT, `rebuildTypeLeft` TEXT, `rebuildTypeRight` TEXT, `equipLeft` INTEGER, `equipRight` INTEGER, `programeLeft` INTEGER, `programeRight` INTEGER, `sensitiveLeft` TEXT, `sensitiveRight` TEXT, `hearEquipState` TEXT, `hearEquipStateRemark` TEXT, `baseEquipBookRemark` TEXT, `cognitionSong` TEXT, `listenEquipBookRemark` TEXT, `langEquipBookRemark` TEXT, `speakEquipBookRemark` TEXT, `cognitionEquipBookRemark` TEXT, `communicateEquipBookRemark` TEXT, `parentHearEquipState` INTEGER, `parentSkillLevel` INTEGER, `parentSpeakListenLevel` INTEGER, `parentSpeakListenLevelRemark` TEXT, `parentSpeakSpeed` INTEGER, `parentSpeakSpeedRemark` TEXT, `parentSkill` INTEGER, `parentSkillRemark` TEXT, `homeRecoverAdvise` TEXT, `homeRecoverRecord` TEXT, `state` INTEGER, `sixToneJsonConfig` TEXT, `classClockStart` TEXT, `classClockEnd` TEXT, `isExecute` TEXT, `esTeachPlanId` TEXT, PRIMARY KEY(`esTeachRecordId`))");
        // Room's bookkeeping table, kept apart from the five entity tables and never dropped by
        // dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 together with INSERT OR REPLACE keeps a single hash row. Running
        // this again after a destructive rebuild overwrites the row instead of adding a second
        // one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f24a8f76868471491577a0a60237586c\")");
      }

      // Used when Room rebuilds the schema destructively, followed by createAllTables. Only the
      // five entity tables are dropped; room_master_table stays and is overwritten afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TeachPlan`");
        _db.execSQL("DROP TABLE IF EXISTS `Student`");
        _db.execSQL("DROP TABLE IF EXISTS `ClassIdentify`");
        _db.execSQL("DROP TABLE IF EXISTS `ClassPlan`");
        _db.execSQL("DROP TABLE IF EXISTS `TeachPlanRecordData`");
      }

      // Runs once, when the file is first created and the tables exist. It passes the event to
      // user callbacks in the order they were registered, and does nothing when none were
      // registered (mCallbacks is null).
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The order matters: mDatabase must be set before internalInitInvalidationTracker uses the
      // connection, and both happen before user callbacks. That way a callback that queries or
      // observes tables finds the tracker ready.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations so they can alter tables without FTS sync triggers getting in the
      // way; the empty shadow-table map in createInvalidationTracker declares no FTS tables for
      // this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations finish. For each table in turn it builds the expected TableInfo,
      // reads the real one from the file and throws IllegalStateException at the first mismatch,
      // so the remaining tables go unchecked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity equals the 26 columns. Each Column takes name, SQL type, notNull and
        // primary-key position, where 1 marks the single key column and 0 every other column; for
        // example, id here is TEXT, not null, position 1.
        final HashMap<String, TableInfo.Column> _columnsTeachPlan = new HashMap<String, TableInfo.Column>(26);
        _columnsTeachPlan.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTeachPlan.put("studentName", new TableInfo.Column("studentName", "TEXT", true, 0));
        _columnsTeachPlan.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0));
        _columnsTeachPlan.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0));
        _columnsTeachPlan.put("operatorId", new TableInfo.Column("operatorId", "TEXT", true, 0));
        _columnsTeachPlan.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 0));
        _columnsTeachPlan.put("physicalAge", new TableInfo.Column("physicalAge", "TEXT", false, 0));
        _columnsTeachPlan.put("hearingAge", new TableInfo.Column("hearingAge", "TEXT", false, 0));
        _columnsTeachPlan.put("sex", new TableInfo.Column("sex", "TEXT", true, 0));
        _columnsTeachPlan.put("documentId", new TableInfo.Column("documentId", "TEXT", true, 0));
        _columnsTeachPlan.put("frequency", new TableInfo.Column("frequency", "TEXT", false, 0));
        _columnsTeachPlan.put("frequencyStr", new TableInfo.Column("frequencyStr", "TEXT", true, 0));
        _columnsTeachPlan.put("teachTime", new TableInfo.Column("teachTime", "TEXT", false, 0));
        _columnsTeachPlan.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0));
        _columnsTeachPlan.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
        _columnsTeachPlan.put("speak", new TableInfo.Column("speak", "TEXT", false, 0));
        _columnsTeachPlan.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsTeachPlan.put("listen", new TableInfo.Column("listen", "TEXT", false, 0));
        _columnsTeachPlan.put("recognition", new TableInfo.Column("recognition", "TEXT", false, 0));
        _columnsTeachPlan.put("communication", new TableInfo.Column("communication", "TEXT", false, 0));
        _columnsTeachPlan.put("sixToneConfig", new TableInfo.Column("sixToneConfig", "TEXT", true, 0));
        _columnsTeachPlan.put("homeworkGuide", new TableInfo.Column("homeworkGuide", "TEXT", false, 0));
        _columnsTeachPlan.put("otherGuide", new TableInfo.Column("otherGuide", "TEXT", false, 0));
        _columnsTeachPlan.put("juniorVocabulary", new TableInfo.Column("juniorVocabulary", "TEXT", false, 0));
        _columnsTeachPlan.put("middleVocabulary", new TableInfo.Column("middleVocabulary", "TEXT", false, 0));
        _columnsTeachPlan.put("seniorVocabulary", new TableInfo.Column("seniorVocabulary", "TEXT", false, 0));
        // The empty foreign-key and index sets are part of the comparison, so a migration that
        // leaves an index or foreign key on TeachPlan also fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeachPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeachPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeachPlan = new TableInfo("TeachPlan", _columnsTeachPlan, _foreignKeysTeachPlan, _indicesTeachPlan);
        // TableInfo.read reads the table's actual columns, foreign keys and indices from SQLite;
        // equals then compares them with the expected description field by field.
        final TableInfo _existingTeachPlan = TableInfo.read(_db, "TeachPlan");
        if (! _infoTeachPlan.equals(_existingTeachPlan)) {
          // The message includes both the expected and the found description, so a failed
          // migration shows exactly which column or attribute differs.
          throw new IllegalStateException("Migration didn't properly handle TeachPlan(com.ry.cdpf.teacher.model.TeachPlan).\n"
                  + " Expected:\n" + _infoTeachPlan + "\n"
                  + " Found:\n" + _existingTeachPlan);
        }
        // Three columns for Student; isSelected must be INTEGER with notNull true to match the
        // CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsStudent = new HashMap<String, TableInfo.Column>(3);
        _columnsStudent.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsStudent.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsStudent.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudent = new TableInfo("Student", _columnsStudent, _foreignKeysStudent, _indicesStudent);
        final TableInfo _existingStudent = TableInfo.read(_db, "Student");
        if (! _infoStudent.equals(_existingStudent)) {
          throw new IllegalStateException("Migration didn't properly handle Student(com.ry.cdpf.teacher.model.Student).\n"
                  + " Expected:\n" + _infoStudent + "\n"
                  + " Found:\n" + _existingStudent);
        }
        // ClassIdentify has only a text key and a required title, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsClassIdentify = new HashMap<String, TableInfo.Column>(2);
        _columnsClassIdentify.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsClassIdentify.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassIdentify = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassIdentify = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassIdentify = new TableInfo("ClassIdentify", _columnsClassIdentify, _foreignKeysClassIdentify, _indicesClassIdentify);
        final TableInfo _existingClassIdentify = TableInfo.read(_db, "ClassIdentify");
        if (! _infoClassIdentify.equals(_existingClassIdentify)) {
          throw new IllegalStateException("Migration didn't properly handle ClassIdentify(com.ry.cdpf.teacher.model.ClassIdentify).\n"
                  + " Expected:\n" + _infoClassIdentify + "\n"
                  + " Found:\n" + _existingClassIdentify);
        }
        // ClassPlan needs title and date as well as the key, all TEXT NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsClassPlan = new HashMap<String, TableInfo.Column>(3);
        _columnsClassPlan.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsClassPlan.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsClassPlan.put("date", new TableInfo.Column("date", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassPlan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassPlan = new TableInfo("ClassPlan", _columnsClassPlan, _foreignKeysClassPlan, _indicesClassPlan);
        final TableInfo _existingClassPlan = TableInfo.read(_db, "ClassPlan");
        if (! _infoClassPlan.equals(_existingClassPlan)) {
          // The entity named in this message is com.ry.cdpf.teacher.model.Plan, which differs from
          // the table name ClassPlan, so look for that class when a ClassPlan mismatch is
          // reported.
          throw new IllegalStateException("Migration didn't properly handle ClassPlan(com.ry.cdpf.teacher.model.Plan).\n"
                  + " Expected:\n" + _infoClassPlan + "\n"
                  + " Found:\n" + _existingClassPlan);
        }
        // Capacity 51 matches the column count. Only esTeachRecordId has notNull true and key
        // position 1; every other entry is nullable with position 0, mirroring the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsTeachPlanRecordData = new HashMap<String, TableInfo.Column>(51);
        _columnsTeachPlanRecordData.put("studentName", new TableInfo.Column("studentName", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("esTeachRecordItemId", new TableInfo.Column("esTeachRecordItemId", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("className", new TableInfo.Column("className", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("recordNo", new TableInfo.Column("recordNo", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("adornTime", new TableInfo.Column("adornTime", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("esTeachRecordId", new TableInfo.Column("esTeachRecordId", "TEXT", true, 1));
        _columnsTeachPlanRecordData.put("tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("createName", new TableInfo.Column("createName", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("createId", new TableInfo.Column("createId", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("studentId", new TableInfo.Column("studentId", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("bioAge", new TableInfo.Column("bioAge", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("listenAge", new TableInfo.Column("listenAge", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("classTime", new TableInfo.Column("classTime", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("firstWearLeft", new TableInfo.Column("firstWearLeft", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("firstWearRight", new TableInfo.Column("firstWearRight", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("rebuildTypeLeft", new TableInfo.Column("rebuildTypeLeft", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("rebuildTypeRight", new TableInfo.Column("rebuildTypeRight", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("equipLeft", new TableInfo.Column("equipLeft", "INTEGER", false, 0));
        _columnsTeachPlanRecordData.put("equipRight", new TableInfo.Column("equipRight", "INTEGER", false, 0));
        _columnsTeachPlanRecordData.put("programeLeft", new TableInfo.Column("programeLeft", "INTEGER", false, 0));
        _columnsTeachPlanRecordData.put("programeRight", new TableInfo.Column("programeRight", "INTEGER", false, 0));
        _columnsTeachPlanRecordData.put("sensitiveLeft", new TableInfo.Column("sensitiveLeft", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("sensitiveRight", new TableInfo.Column("sensitiveRight", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("hearEquipState", new TableInfo.Column("hearEquipState", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("hearEquipStateRemark", new TableInfo.Column("hearEquipStateRemark", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("baseEquipBookRemark", new TableInfo.Column("baseEquipBookRemark", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("cognitionSong", new TableInfo.Column("cognitionSong", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("listenEquipBookRemark", new TableInfo.Column("listenEquipBookRemark", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("langEquipBookRemark", new TableInfo.Column("langEquipBookRemark", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("speakEquipBookRemark", new TableInfo.Column("speakEquipBookRemark", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("cognitionEquipBookRemark", new TableInfo.Column("cognitionEquipBookRemark", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("communicateEquipBookRemark", new TableInfo.Column("communicateEquipBookRemark", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("parentHearEquipState", new TableInfo.Column("parentHearEquipState", "INTEGER", false, 0));
        _columnsTeachPlanRecordData.put("parentSkillLevel", new TableInfo.Column("parentSkillLevel", "INTEGER", false, 0));
        _columnsTeachPlanRecordData.put("parentSpeakListenLevel", new TableInfo.Column("parentSpeakListenLevel", "INTEGER", false, 0));
        _columnsTeachPlanRecordData.put("parentSpeakListenLevelRemark", new TableInfo.Column("parentSpeakListenLevelRemark", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("parentSpeakSpeed", new TableInfo.Column("parentSpeakSpeed", "INTEGER", false, 0));
        _columnsTeachPlanRecordData.put("parentSpeakSpeedRemark", new TableInfo.Column("parentSpeakSpeedRemark", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("parentSkill", new TableInfo.Column("parentSkill", "INTEGER", false, 0));
        _columnsTeachPlanRecordData.put("parentSkillRemark", new TableInfo.Column("parentSkillRemark", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("homeRecoverAdvise", new TableInfo.Column("homeRecoverAdvise", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("homeRecoverRecord", new TableInfo.Column("homeRecoverRecord", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("state", new TableInfo.Column("state", "INTEGER", false, 0));
        _columnsTeachPlanRecordData.put("sixToneJsonConfig", new TableInfo.Column("sixToneJsonConfig", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("classClockStart", new TableInfo.Column("classClockStart", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("classClockEnd", new TableInfo.Column("classClockEnd", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("isExecute", new TableInfo.Column("isExecute", "TEXT", false, 0));
        _columnsTeachPlanRecordData.put("esTeachPlanId", new TableInfo.Column("esTeachPlanId", "TEXT", false, 0));
        // No foreign keys or indices are expected on TeachPlanRecordData either, so a migration
        // must not add any.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeachPlanRecordData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeachPlanRecordData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeachPlanRecordData = new TableInfo("TeachPlanRecordData", _columnsTeachPlanRecordData, _foreignKeysTeachPlanRecordData, _indicesTeachPlanRecordData);
        final TableInfo _existingTeachPlanRecordData = TableInfo.read(_db, "TeachPlanRecordData");
        if (! _infoTeachPlanRecordData.equals(_existingTeachPlanRecordData)) {
          throw new IllegalStateException("Migration didn't properly handle TeachPlanRecordData(com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordData).\n"
                  + " Expected:\n" + _infoTeachPlanRecordData + "\n"
                  + " Found:\n" + _existingTeachPlanRecordData);
        }
      }
    }, "f24a8f76868471491577a0a60237586c", "e9cd0afa7f62bd948644cf85700f1bc0");
    // configuration.name picks the database file; with a null name, the SupportSQLite helpers open
    // an in-memory database instead. The callback is what routes the open lifecycle into the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so a different SQLite implementation can be
    // plugged in without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker records changes only to the tables named here, so queries or observers on a new
   * entity table are not notified until its name is added. The shadow-table and view maps are
   * empty because the schema has no FTS tables or views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TeachPlan","Student","ClassIdentify","ClassPlan","TeachPlanRecordData");
  }

  /**
   * Deletes the rows of all five tables but keeps the schema and room_master_table. The deletes
   * share one transaction, so if any delete throws, setTransactionSuccessful is skipped and
   * endTransaction rolls all of them back.
   */
  @Override
  public void clearAllTables() {
    // Blocking database work is rejected on the main thread, and the assertion fails before any
    // transaction starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // No foreign keys link these tables, so the delete order has no effect on the result.
      _db.execSQL("DELETE FROM `TeachPlan`");
      _db.execSQL("DELETE FROM `Student`");
      _db.execSQL("DELETE FROM `ClassIdentify`");
      _db.execSQL("DELETE FROM `ClassPlan`");
      _db.execSQL("DELETE FROM `TeachPlanRecordData`");
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is closed before the file is
      // compacted.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages back into the main file before compaction. The
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped when an outer
      // transaction is still open on this connection, for example when the caller had already
      // begun one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. If threads A and B both see null at the first check, A takes the
   * lock and builds TeachPlanDao_Impl; B then waits, finds it non-null on the second check and
   * returns A's instance, so only one DAO ever exists per database.
   */
  @Override
  public TeachPlanDao teachPlanDao() {
    if (_teachPlanDao != null) {
      return _teachPlanDao;
    } else {
      synchronized(this) {
        if(_teachPlanDao == null) {
          _teachPlanDao = new TeachPlanDao_Impl(this);
        }
        return _teachPlanDao;
      }
    }
  }

  /**
   * The same lazy pattern as teachPlanDao. The lock is this database object, so first calls to
   * different DAO getters briefly wait on each other.
   */
  @Override
  public StudentDao studentDao() {
    if (_studentDao != null) {
      return _studentDao;
    } else {
      synchronized(this) {
        if(_studentDao == null) {
          _studentDao = new StudentDao_Impl(this);
        }
        return _studentDao;
      }
    }
  }

  /**
   * Builds ClassDao_Impl at most once. Later calls return the cached field at the first check
   * without taking the lock.
   */
  @Override
  public ClassDao classDao() {
    if (_classDao != null) {
      return _classDao;
    } else {
      synchronized(this) {
        if(_classDao == null) {
          _classDao = new ClassDao_Impl(this);
        }
        return _classDao;
      }
    }
  }

  /**
   * Creates ClassPlanDao_Impl bound to this database instance; a second database instance gets its
   * own DAO objects.
   */
  @Override
  public ClassPlanDao classPlanDao() {
    if (_classPlanDao != null) {
      return _classPlanDao;
    } else {
      synchronized(this) {
        if(_classPlanDao == null) {
          _classPlanDao = new ClassPlanDao_Impl(this);
        }
        return _classPlanDao;
      }
    }
  }

  /**
   * The last of the five getters. TeachRecordDao_Impl receives this database, so it runs on the
   * same open helper and invalidation tracker as the other DAOs.
   */
  @Override
  public TeachRecordDao teachRecordDao() {
    if (_teachRecordDao != null) {
      return _teachRecordDao;
    } else {
      synchronized(this) {
        if(_teachRecordDao == null) {
          _teachRecordDao = new TeachRecordDao_Impl(this);
        }
        return _teachRecordDao;
      }
    }
  }
}
