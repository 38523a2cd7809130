/*
 * Stores, deletes and pages through TeachPlanRecordData rows in one SQLite table managed by Room.
 * Writes go through a reusable insert adapter that binds all 51 fields of a record, and through
 * two shared delete statements; each write method runs inside its own transaction, so a failure
 * partway leaves the table unchanged. The three query methods each return a paging factory whose
 * data sources read windows of rows with LIMIT and OFFSET and rebuild every row into a record,
 * using the same column set the insert writes. Each data source watches the table by name, so
 * writes made here invalidate open pages and the pager reloads them.
 */
package com.ry.cdpf.teacher.persistence.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ry.cdpf.teacher.net.model.resp.teachplan.record.TeachPlanRecordData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TeachRecordDao on top of one RoomDatabase. All state is final and set once in the
 * constructor, so the write helpers created there are reused by every later call on this instance.
 * The unchecked warning is suppressed for the class as a whole, covering the generic paging and
 * adapter types used below.
 */
@SuppressWarnings("unchecked")
public final class TeachRecordDao_Impl implements TeachRecordDao {
  /**
   * Database that every statement, transaction and paging data source in this class runs against.
   * It is also the object whose invalidation tracking lets the data sources notice table changes
   * made by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert helper for records. It holds one compiled INSERT statement, and insertAll
   * hands it whole lists to bind and run row by row.
   */
  private final EntityInsertionAdapter<TeachPlanRecordData> __insertionAdapterOfTeachPlanRecordData;

  /**
   * Shared statement that empties the whole table. It is acquired and released on each removeAll
   * call, so the compiled SQL can be reused rather than prepared again every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  /**
   * Shared statement that deletes by esTeachRecordId. It has one placeholder, which remove binds
   * on each call before running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  /**
   * Builds the three write helpers against the given database. The anonymous classes only supply
   * SQL text and, for the insert, the binding rules; the statements themselves are compiled from
   * that text when first acquired, so construction does no database work.
   */
  public TeachRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter pairs the INSERT text from createQuery with bind, which copies one record
    // into the statement. Each record in a list is bound and executed in turn on the same compiled
    // statement.
    this.__insertionAdapterOfTeachPlanRecordData = new EntityInsertionAdapter<TeachPlanRecordData>(__db) {
      @Override
      public String createQuery() {
        // Lists 51 columns and exactly 51 placeholders, and bind fills positions 1 to 51 in this
        // same order. For example, studentName is column 1 and placeholder 1, and esTeachPlanId is
        // column 51 and placeholder 51. OR REPLACE means that when a new row clashes with an
        // existing row on any primary key or unique constraint of the table, SQLite deletes the
        // old row and inserts the new one instead of failing. Re-inserting a record that is
        // already stored therefore overwrites it.
        return "INSERT OR REPLACE INTO `TeachPlanRecordData`(`studentName`,`sex`,`esTeachRecordItemId`,`className`,`recordNo`,`orgName`,`adornTime`,`esTeachRecordId`,`tenantId`,`createDate`,`createName`,`createId`,`studentId`,`bioAge`,`listenAge`,`classTime`,`firstWearLeft`,`firstWearRight`,`rebuildTypeLeft`,`rebuildTypeRight`,`equipLeft`,`equipRight`,`programeLeft`,`programeRight`,`sensitiveLeft`,`sensitiveRight`,`hearEquipState`,`hearEquipStateRemark`,`baseEquipBookRemark`,`cognitionSong`,`listenEquipBookRemark`,`langEquipBookRemark`,`speakEquipBookRemark`,`cognitionEquipBookRemark`,`communicateEquipBookRemark`,`parentHearEquipState`,`parentSkillLevel`,`parentSpeakListenLevel`,`parentSpeakListenLevelRemark`,`parentSpeakSpeed`,`parentSpeakSpeedRemark`,`parentSkill`,`parentSkillRemark`,`homeRecoverAdvise`,`homeRecoverRecord`,`state`,`sixToneJsonConfig`,`classClockStart`,`classClockEnd`,`isExecute`,`esTeachPlanId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies every getter of the record into its placeholder. Each field is checked for null
      // first, because the statement's bindString rejects a null argument and unboxing a null
      // Integer for bindLong would throw; a null field is stored as SQL NULL instead. Text fields
      // use bindString, and Integer fields use bindLong after widening from int.
      @Override
      public void bind(SupportSQLiteStatement stmt, TeachPlanRecordData value) {
        // Position 1 is studentName, matching the first column in the INSERT list. Every later
        // block follows the same pattern: take the next position, bind NULL if the field is null,
        // otherwise bind the value.
        if (value.getStudentName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStudentName());
        }
        if (value.getSex() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSex());
        }
        if (value.getEsTeachRecordItemId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEsTeachRecordItemId());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClassName());
        }
        if (value.getRecordNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRecordNo());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrgName());
        }
        if (value.getAdornTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAdornTime());
        }
        // Position 8, esTeachRecordId, is the column that remove matches on. Records saved with a
        // null value here are stored as NULL, and remove can never select them by id.
        if (value.getEsTeachRecordId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEsTeachRecordId());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTenantId());
        }
        if (value.getCreateDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreateDate());
        }
        if (value.getCreateName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreateName());
        }
        if (value.getCreateId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreateId());
        }
        // studentId goes to position 13 as text. It is a plain string column and nothing in this
        // class filters on it.
        if (value.getStudentId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStudentId());
        }
        if (value.getBioAge() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBioAge());
        }
        if (value.getListenAge() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getListenAge());
        }
        if (value.getClassTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getClassTime());
        }
        if (value.getFirstWearLeft() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFirstWearLeft());
        }
        if (value.getFirstWearRight() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFirstWearRight());
        }
        if (value.getRebuildTypeLeft() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRebuildTypeLeft());
        }
        if (value.getRebuildTypeRight() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRebuildTypeRight());
        }
        // equipLeft is the first Integer field, so from here some positions use bindLong. For
        // example, an equipLeft of 3 is unboxed to int 3, widened to long 3, and stored as INTEGER
        // 3. A null skips the unboxing entirely and stores NULL.
        if (value.getEquipLeft() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getEquipLeft());
        }
        // equipRight, programeLeft and programeRight at positions 22 to 24 follow the same Integer
        // pattern as equipLeft. convertRows reads all four back with an isNull check, so NULL
        // survives the round trip instead of turning into 0.
        if (value.getEquipRight() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getEquipRight());
        }
        if (value.getProgrameLeft() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getProgrameLeft());
        }
        if (value.getProgrameRight() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getProgrameRight());
        }
        // sensitiveLeft and sensitiveRight are strings, unlike the equip and programe fields just
        // before them. They are therefore bound with bindString and read back with getString
        // rather than getInt.
        if (value.getSensitiveLeft() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSensitiveLeft());
        }
        if (value.getSensitiveRight() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSensitiveRight());
        }
        if (value.getHearEquipState() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getHearEquipState());
        }
        if (value.getHearEquipStateRemark() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getHearEquipStateRemark());
        }
        if (value.getBaseEquipBookRemark() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBaseEquipBookRemark());
        }
        if (value.getCognitionSong() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCognitionSong());
        }
        if (value.getListenEquipBookRemark() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getListenEquipBookRemark());
        }
        if (value.getLangEquipBookRemark() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getLangEquipBookRemark());
        }
        if (value.getSpeakEquipBookRemark() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSpeakEquipBookRemark());
        }
        if (value.getCognitionEquipBookRemark() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCognitionEquipBookRemark());
        }
        if (value.getCommunicateEquipBookRemark() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getCommunicateEquipBookRemark());
        }
        // parentHearEquipState, parentSkillLevel and parentSpeakListenLevel at positions 36 to 38
        // are Integer fields bound with bindLong. Their remark fields at 39 and 41 are text, so
        // the type switches back and forth in this stretch of positions.
        if (value.getParentHearEquipState() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, value.getParentHearEquipState());
        }
        if (value.getParentSkillLevel() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getParentSkillLevel());
        }
        if (value.getParentSpeakListenLevel() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getParentSpeakListenLevel());
        }
        if (value.getParentSpeakListenLevelRemark() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getParentSpeakListenLevelRemark());
        }
        // parentSpeakSpeed at position 40 is numeric and its remark at 41 is text. The same
        // pairing repeats for parentSkill at 42 and parentSkillRemark at 43.
        if (value.getParentSpeakSpeed() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, value.getParentSpeakSpeed());
        }
        if (value.getParentSpeakSpeedRemark() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getParentSpeakSpeedRemark());
        }
        if (value.getParentSkill() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getParentSkill());
        }
        if (value.getParentSkillRemark() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getParentSkillRemark());
        }
        if (value.getHomeRecoverAdvise() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getHomeRecoverAdvise());
        }
        if (value.getHomeRecoverRecord() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getHomeRecoverRecord());
        }
        // state at position 46 is an Integer; for example, 2 is stored as INTEGER 2 and null is
        // stored as NULL. convertRows reads it back with the same isNull check used for the other
        // Integer fields.
        if (value.getState() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getState());
        }
        // sixToneJsonConfig is stored as opaque text. This class neither parses nor validates it,
        // so whatever string the record holds is written unchanged.
        if (value.getSixToneJsonConfig() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getSixToneJsonConfig());
        }
        if (value.getClassClockStart() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getClassClockStart());
        }
        if (value.getClassClockEnd() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getClassClockEnd());
        }
        // isExecute is bound as text at position 50, and convertRows reads it back with getString.
        // The two filtered queries below select rows by this column.
        if (value.getIsExecute() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getIsExecute());
        }
        // esTeachPlanId fills the last placeholder, 51. Adding or removing a field means changing
        // the column list, the placeholder count, these bind positions and the cursor mapping in
        // all three queries together; if any one of them is out of step, values land in the wrong
        // columns or the insert fails.
        if (value.getEsTeachPlanId() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getEsTeachPlanId());
        }
      }
    };
    // Statement for removeAll. It has no placeholders, so the same compiled SQL can run unchanged
    // on every call.
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TeachPlanRecordData";
        return _query;
      }
    };
    // Statement for remove. Its single placeholder is position 1 and is rebound on each call, so a
    // value left over from an earlier call is replaced before the statement runs.
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TeachPlanRecordData WHERE esTeachRecordId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces every record in the list within one transaction. Either all rows are
   * written or, if any row throws, the whole batch is rolled back. An empty list runs no insert,
   * and the transaction commits with no change.
   */
  @Override
  public void insertAll(List<? extends TeachPlanRecordData> data) {
    // Begins the transaction before any row is bound, so that every row in the batch belongs to
    // the same commit.
    __db.beginTransaction();
    try {
      // Binds and executes each element through the shared adapter, in list order. If two elements
      // clash on a key, the later one replaces the earlier, following the OR REPLACE rule.
      __insertionAdapterOfTeachPlanRecordData.insert(data);
      // Marks the transaction for commit. It is reached only if every insert returned normally; an
      // exception skips this line and leaves the transaction marked for rollback.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally, so that it is closed on both success and failure. This
      // commits if the work was marked successful, and rolls it back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row of the table in one transaction. Paging data sources watching the table are
   * then invalidated, and they reload as empty.
   */
  @Override
  public void removeAll() {
    // The shared statement is acquired before the transaction starts and released only in the
    // finally block. This keeps it out of reuse by other calls while it is still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE. The count of deleted rows that executeUpdateDelete returns is ignored, so
      // an already empty table is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the statement after the transaction has ended. Without this, the next call could
      // not reuse the cached statement and would need a new one compiled.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose esTeachRecordId equals id, inside one transaction. Zero matching rows
   * is not an error: the method just commits nothing.
   */
  @Override
  public void remove(String id) {
    // Acquires the shared delete statement for this call. It is paired with the release in
    // finally, which runs even if binding or executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    __db.beginTransaction();
    try {
      // The WHERE clause has a single placeholder, so the index is always 1.
      int _argIndex = 1;
      // A null id is bound as SQL NULL rather than passed to bindString, which would reject it.
      // Because esTeachRecordId = NULL is never true in SQL, a null id deletes nothing, including
      // rows whose esTeachRecordId is NULL.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // Deletes every row matching the bound id. If several records share one esTeachRecordId, all
      // of them are removed together.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement for reuse once the transaction has closed, whether the delete
      // succeeded or threw.
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  /**
   * Returns a paging factory over every row of the table, in whatever order SQLite returns them,
   * since the SQL has no ORDER BY. Keys are Integer row positions. Data sources from this factory
   * fetch only the window of rows a page needs, not the whole table.
   */
  @Override
  public DataSource.Factory<Integer, TeachPlanRecordData> queryAllRecords() {
    // Selects all columns, so convertRows can find each of the 51 columns by name.
    final String _sql = "SELECT * FROM TeachPlanRecordData";
    // Wraps the SQL as a query object with zero bind arguments. It is created once per call of
    // this method, and every data source the returned factory later creates reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The pager calls create for the first load and again after each invalidation, and each call
    // yields a new data source over the current table contents.
    return new DataSource.Factory<Integer, TeachPlanRecordData>() {
      @Override
      public LimitOffsetDataSource<TeachPlanRecordData> create() {
        // The data source wraps the query to count rows and to read position ranges using LIMIT
        // and OFFSET. The false argument means reads are not wrapped in a transaction. The table
        // name registers an observer, so any insert or delete on TeachPlanRecordData invalidates
        // this source, and the pager then asks the factory for a fresh one.
        return new LimitOffsetDataSource<TeachPlanRecordData>(__db, _statement, false, "TeachPlanRecordData") {
          @Override
          protected List<TeachPlanRecordData> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page instead of once per row.
            // getColumnIndexOrThrow raises IllegalArgumentException if a name is missing from the
            // result, so a renamed column fails at the first page load rather than silently
            // leaving a field null.
            final int _cursorIndexOfStudentName = cursor.getColumnIndexOrThrow("studentName");
            final int _cursorIndexOfSex = cursor.getColumnIndexOrThrow("sex");
            final int _cursorIndexOfEsTeachRecordItemId = cursor.getColumnIndexOrThrow("esTeachRecordItemId");
            final int _cursorIndexOfClassName = cursor.getColumnIndexOrThrow("className");
            final int _cursorIndexOfRecordNo = cursor.getColumnIndexOrThrow("recordNo");
            final int _cursorIndexOfOrgName = cursor.getColumnIndexOrThrow("orgName");
            final int _cursorIndexOfAdornTime = cursor.getColumnIndexOrThrow("adornTime");
            final int _cursorIndexOfEsTeachRecordId = cursor.getColumnIndexOrThrow("esTeachRecordId");
            final int _cursorIndexOfTenantId = cursor.getColumnIndexOrThrow("tenantId");
            final int _cursorIndexOfCreateDate = cursor.getColumnIndexOrThrow("createDate");
            final int _cursorIndexOfCreateName = cursor.getColumnIndexOrThrow("createName");
            final int _cursorIndexOfCreateId = cursor.getColumnIndexOrThrow("createId");
            final int _cursorIndexOfStudentId = cursor.getColumnIndexOrThrow("studentId");
            final int _cursorIndexOfBioAge = cursor.getColumnIndexOrThrow("bioAge");
            final int _cursorIndexOfListenAge = cursor.getColumnIndexOrThrow("listenAge");
            final int _cursorIndexOfClassTime = cursor.getColumnIndexOrThrow("classTime");
            final int _cursorIndexOfFirstWearLeft = cursor.getColumnIndexOrThrow("firstWearLeft");
            final int _cursorIndexOfFirstWearRight = cursor.getColumnIndexOrThrow("firstWearRight");
            final int _cursorIndexOfRebuildTypeLeft = cursor.getColumnIndexOrThrow("rebuildTypeLeft");
            final int _cursorIndexOfRebuildTypeRight = cursor.getColumnIndexOrThrow("rebuildTypeRight");
            // Indices for the Integer columns are looked up the same way as the text ones. The
            // type only matters later in the loop, where these columns get an isNull check before
            // getInt.
            final int _cursorIndexOfEquipLeft = cursor.getColumnIndexOrThrow("equipLeft");
            final int _cursorIndexOfEquipRight = cursor.getColumnIndexOrThrow("equipRight");
            final int _cursorIndexOfProgrameLeft = cursor.getColumnIndexOrThrow("programeLeft");
            final int _cursorIndexOfProgrameRight = cursor.getColumnIndexOrThrow("programeRight");
            final int _cursorIndexOfSensitiveLeft = cursor.getColumnIndexOrThrow("sensitiveLeft");
            final int _cursorIndexOfSensitiveRight = cursor.getColumnIndexOrThrow("sensitiveRight");
            final int _cursorIndexOfHearEquipState = cursor.getColumnIndexOrThrow("hearEquipState");
            final int _cursorIndexOfHearEquipStateRemark = cursor.getColumnIndexOrThrow("hearEquipStateRemark");
            final int _cursorIndexOfBaseEquipBookRemark = cursor.getColumnIndexOrThrow("baseEquipBookRemark");
            final int _cursorIndexOfCognitionSong = cursor.getColumnIndexOrThrow("cognitionSong");
            final int _cursorIndexOfListenEquipBookRemark = cursor.getColumnIndexOrThrow("listenEquipBookRemark");
            final int _cursorIndexOfLangEquipBookRemark = cursor.getColumnIndexOrThrow("langEquipBookRemark");
            final int _cursorIndexOfSpeakEquipBookRemark = cursor.getColumnIndexOrThrow("speakEquipBookRemark");
            final int _cursorIndexOfCognitionEquipBookRemark = cursor.getColumnIndexOrThrow("cognitionEquipBookRemark");
            final int _cursorIndexOfCommunicateEquipBookRemark = cursor.getColumnIndexOrThrow("communicateEquipBookRemark");
            final int _cursorIndexOfParentHearEquipState = cursor.getColumnIndexOrThrow("parentHearEquipState");
            final int _cursorIndexOfParentSkillLevel = cursor.getColumnIndexOrThrow("parentSkillLevel");
            final int _cursorIndexOfParentSpeakListenLevel = cursor.getColumnIndexOrThrow("parentSpeakListenLevel");
            final int _cursorIndexOfParentSpeakListenLevelRemark = cursor.getColumnIndexOrThrow("parentSpeakListenLevelRemark");
            final int _cursorIndexOfParentSpeakSpeed = cursor.getColumnIndexOrThrow("parentSpeakSpeed");
            final int _cursorIndexOfParentSpeakSpeedRemark = cursor.getColumnIndexOrThrow("parentSpeakSpeedRemark");
            final int _cursorIndexOfParentSkill = cursor.getColumnIndexOrThrow("parentSkill");
            final int _cursorIndexOfParentSkillRemark = cursor.getColumnIndexOrThrow("parentSkillRemark");
            final int _cursorIndexOfHomeRecoverAdvise = cursor.getColumnIndexOrThrow("homeRecoverAdvise");
            final int _cursorIndexOfHomeRecoverRecord = cursor.getColumnIndexOrThrow("homeRecoverRecord");
            final int _cursorIndexOfState = cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfSixToneJsonConfig = cursor.getColumnIndexOrThrow("sixToneJsonConfig");
            final int _cursorIndexOfClassClockStart = cursor.getColumnIndexOrThrow("classClockStart");
            final int _cursorIndexOfClassClockEnd = cursor.getColumnIndexOrThrow("classClockEnd");
            final int _cursorIndexOfIsExecute = cursor.getColumnIndexOrThrow("isExecute");
            final int _cursorIndexOfEsTeachPlanId = cursor.getColumnIndexOrThrow("esTeachPlanId");
            // The list is sized to the cursor's row count, so adding one record per row never has
            // to grow it. For a page window of 20 rows, the result holds exactly 20 records.
            final List<TeachPlanRecordData> _result = new ArrayList<TeachPlanRecordData>(cursor.getCount());
            // moveToNext starts before the first row and returns false after the last, so an empty
            // page gives an empty list and no records are built.
            while(cursor.moveToNext()) {
              final TeachPlanRecordData _item;
              // A new record is built for every row and filled only through setters, so each field
              // not copied below keeps whatever default the record's constructor sets.
              _item = new TeachPlanRecordData();
              final String _tmpStudentName;
              // getString is used for every text column. A SQL NULL becomes a Java null, so fields
              // that were null when inserted come back as null.
              _tmpStudentName = cursor.getString(_cursorIndexOfStudentName);
              _item.setStudentName(_tmpStudentName);
              final String _tmpSex;
              _tmpSex = cursor.getString(_cursorIndexOfSex);
              _item.setSex(_tmpSex);
              final String _tmpEsTeachRecordItemId;
              _tmpEsTeachRecordItemId = cursor.getString(_cursorIndexOfEsTeachRecordItemId);
              _item.setEsTeachRecordItemId(_tmpEsTeachRecordItemId);
              final String _tmpClassName;
              _tmpClassName = cursor.getString(_cursorIndexOfClassName);
              _item.setClassName(_tmpClassName);
              final String _tmpRecordNo;
              _tmpRecordNo = cursor.getString(_cursorIndexOfRecordNo);
              _item.setRecordNo(_tmpRecordNo);
              final String _tmpOrgName;
              _tmpOrgName = cursor.getString(_cursorIndexOfOrgName);
              _item.setOrgName(_tmpOrgName);
              final String _tmpAdornTime;
              _tmpAdornTime = cursor.getString(_cursorIndexOfAdornTime);
              _item.setAdornTime(_tmpAdornTime);
              final String _tmpEsTeachRecordId;
              // esTeachRecordId is read back as text; it is the value remove matches against.
              _tmpEsTeachRecordId = cursor.getString(_cursorIndexOfEsTeachRecordId);
              _item.setEsTeachRecordId(_tmpEsTeachRecordId);
              final String _tmpTenantId;
              _tmpTenantId = cursor.getString(_cursorIndexOfTenantId);
              _item.setTenantId(_tmpTenantId);
              final String _tmpCreateDate;
              _tmpCreateDate = cursor.getString(_cursorIndexOfCreateDate);
              _item.setCreateDate(_tmpCreateDate);
              final String _tmpCreateName;
              _tmpCreateName = cursor.getString(_cursorIndexOfCreateName);
              _item.setCreateName(_tmpCreateName);
              final String _tmpCreateId;
              _tmpCreateId = cursor.getString(_cursorIndexOfCreateId);
              _item.setCreateId(_tmpCreateId);
              final String _tmpStudentId;
              _tmpStudentId = cursor.getString(_cursorIndexOfStudentId);
              _item.setStudentId(_tmpStudentId);
              final String _tmpBioAge;
              _tmpBioAge = cursor.getString(_cursorIndexOfBioAge);
              _item.setBioAge(_tmpBioAge);
              final String _tmpListenAge;
              _tmpListenAge = cursor.getString(_cursorIndexOfListenAge);
              _item.setListenAge(_tmpListenAge);
              final String _tmpClassTime;
              _tmpClassTime = cursor.getString(_cursorIndexOfClassTime);
              _item.setClassTime(_tmpClassTime);
              final String _tmpFirstWearLeft;
              _tmpFirstWearLeft = cursor.getString(_cursorIndexOfFirstWearLeft);
              _item.setFirstWearLeft(_tmpFirstWearLeft);
              final String _tmpFirstWearRight;
              _tmpFirstWearRight = cursor.getString(_cursorIndexOfFirstWearRight);
              _item.setFirstWearRight(_tmpFirstWearRight);
              final String _tmpRebuildTypeLeft;
              _tmpRebuildTypeLeft = cursor.getString(_cursorIndexOfRebuildTypeLeft);
              _item.setRebuildTypeLeft(_tmpRebuildTypeLeft);
              final String _tmpRebuildTypeRight;
              _tmpRebuildTypeRight = cursor.getString(_cursorIndexOfRebuildTypeRight);
              _item.setRebuildTypeRight(_tmpRebuildTypeRight);
              // Integer columns need an isNull check, because getInt returns 0 for a SQL NULL.
              // With the check, a NULL equipLeft comes back as null, while a stored 0 comes back
              // as 0, so the two stay distinct after reading.
              final Integer _tmpEquipLeft;
              if (cursor.isNull(_cursorIndexOfEquipLeft)) {
                _tmpEquipLeft = null;
              } else {
                _tmpEquipLeft = cursor.getInt(_cursorIndexOfEquipLeft);
              }
              _item.setEquipLeft(_tmpEquipLeft);
              final Integer _tmpEquipRight;
              if (cursor.isNull(_cursorIndexOfEquipRight)) {
                _tmpEquipRight = null;
              } else {
                _tmpEquipRight = cursor.getInt(_cursorIndexOfEquipRight);
              }
              _item.setEquipRight(_tmpEquipRight);
              final Integer _tmpProgrameLeft;
              if (cursor.isNull(_cursorIndexOfProgrameLeft)) {
                _tmpProgrameLeft = null;
              } else {
                _tmpProgrameLeft = cursor.getInt(_cursorIndexOfProgrameLeft);
              }
              _item.setProgrameLeft(_tmpProgrameLeft);
              final Integer _tmpProgrameRight;
              if (cursor.isNull(_cursorIndexOfProgrameRight)) {
                _tmpProgrameRight = null;
              } else {
                _tmpProgrameRight = cursor.getInt(_cursorIndexOfProgrameRight);
              }
              _item.setProgrameRight(_tmpProgrameRight);
              final String _tmpSensitiveLeft;
              _tmpSensitiveLeft = cursor.getString(_cursorIndexOfSensitiveLeft);
              _item.setSensitiveLeft(_tmpSensitiveLeft);
              final String _tmpSensitiveRight;
              _tmpSensitiveRight = cursor.getString(_cursorIndexOfSensitiveRight);
              _item.setSensitiveRight(_tmpSensitiveRight);
              final String _tmpHearEquipState;
              _tmpHearEquipState = cursor.getString(_cursorIndexOfHearEquipState);
              _item.setHearEquipState(_tmpHearEquipState);
              final String _tmpHearEquipStateRemark;
              _tmpHearEquipStateRemark = cursor.getString(_cursorIndexOfHearEquipStateRemark);
              _item.setHearEquipStateRemark(_tmpHearEquipStateRemark);
              final String _tmpBaseEquipBookRemark;
              _tmpBaseEquipBookRemark = cursor.getString(_cursorIndexOfBaseEquipBookRemark);
              _item.setBaseEquipBookRemark(_tmpBaseEquipBookRemark);
              final String _tmpCognitionSong;
              _tmpCognitionSong = cursor.getString(_cursorIndexOfCognitionSong);
              _item.setCognitionSong(_tmpCognitionSong);
              final String _tmpListenEquipBookRemark;
              _tmpListenEquipBookRemark = cursor.getString(_cursorIndexOfListenEquipBookRemark);
              _item.setListenEquipBookRemark(_tmpListenEquipBookRemark);
              final String _tmpLangEquipBookRemark;
              _tmpLangEquipBookRemark = cursor.getString(_cursorIndexOfLangEquipBookRemark);
              _item.setLangEquipBookRemark(_tmpLangEquipBookRemark);
              final String _tmpSpeakEquipBookRemark;
              _tmpSpeakEquipBookRemark = cursor.getString(_cursorIndexOfSpeakEquipBookRemark);
              _item.setSpeakEquipBookRemark(_tmpSpeakEquipBookRemark);
              final String _tmpCognitionEquipBookRemark;
              _tmpCognitionEquipBookRemark = cursor.getString(_cursorIndexOfCognitionEquipBookRemark);
              _item.setCognitionEquipBookRemark(_tmpCognitionEquipBookRemark);
              final String _tmpCommunicateEquipBookRemark;
              _tmpCommunicateEquipBookRemark = cursor.getString(_cursorIndexOfCommunicateEquipBookRemark);
              _item.setCommunicateEquipBookRemark(_tmpCommunicateEquipBookRemark);
              // parentHearEquipState and the other parent Integer fields below repeat the same
              // isNull then getInt pattern, so NULL stays null rather than becoming 0.
              final Integer _tmpParentHearEquipState;
              if (cursor.isNull(_cursorIndexOfParentHearEquipState)) {
                _tmpParentHearEquipState = null;
              } else {
                _tmpParentHearEquipState = cursor.getInt(_cursorIndexOfParentHearEquipState);
              }
              _item.setParentHearEquipState(_tmpParentHearEquipState);
              final Integer _tmpParentSkillLevel;
              if (cursor.isNull(_cursorIndexOfParentSkillLevel)) {
                _tmpParentSkillLevel = null;
              } else {
                _tmpParentSkillLevel = cursor.getInt(_cursorIndexOfParentSkillLevel);
              }
              _item.setParentSkillLevel(_tmpParentSkillLevel);
              final Integer _tmpParentSpeakListenLevel;
              if (cursor.isNull(_cursorIndexOfParentSpeakListenLevel)) {
                _tmpParentSpeakListenLevel = null;
              } else {
                _tmpParentSpeakListenLevel = cursor.getInt(_cursorIndexOfParentSpeakListenLevel);
              }
              _item.setParentSpeakListenLevel(_tmpParentSpeakListenLevel);
              final String _tmpParentSpeakListenLevelRemark;
              _tmpParentSpeakListenLevelRemark = cursor.getString(_cursorIndexOfParentSpeakListenLevelRemark);
              _item.setParentSpeakListenLevelRemark(_tmpParentSpeakListenLevelRemark);
              final Integer _tmpParentSpeakSpeed;
              if (cursor.isNull(_cursorIndexOfParentSpeakSpeed)) {
                _tmpParentSpeakSpeed = null;
              } else {
                _tmpParentSpeakSpeed = cursor.getInt(_cursorIndexOfParentSpeakSpeed);
              }
              _item.setParentSpeakSpeed(_tmpParentSpeakSpeed);
              final String _tmpParentSpeakSpeedRemark;
              _tmpParentSpeakSpeedRemark = cursor.getString(_cursorIndexOfParentSpeakSpeedRemark);
              _item.setParentSpeakSpeedRemark(_tmpParentSpeakSpeedRemark);
              final Integer _tmpParentSkill;
              if (cursor.isNull(_cursorIndexOfParentSkill)) {
                _tmpParentSkill = null;
              } else {
                _tmpParentSkill = cursor.getInt(_cursorIndexOfParentSkill);
              }
              _item.setParentSkill(_tmpParentSkill);
              final String _tmpParentSkillRemark;
              _tmpParentSkillRemark = cursor.getString(_cursorIndexOfParentSkillRemark);
              _item.setParentSkillRemark(_tmpParentSkillRemark);
              final String _tmpHomeRecoverAdvise;
              _tmpHomeRecoverAdvise = cursor.getString(_cursorIndexOfHomeRecoverAdvise);
              _item.setHomeRecoverAdvise(_tmpHomeRecoverAdvise);
              final String _tmpHomeRecoverRecord;
              _tmpHomeRecoverRecord = cursor.getString(_cursorIndexOfHomeRecoverRecord);
              _item.setHomeRecoverRecord(_tmpHomeRecoverRecord);
              // state is read with the same null-preserving check. A stored 2 yields Integer 2;
              // NULL yields null.
              final Integer _tmpState;
              if (cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = cursor.getInt(_cursorIndexOfState);
              }
              _item.setState(_tmpState);
              final String _tmpSixToneJsonConfig;
              // sixToneJsonConfig comes back as the exact stored string, unparsed, and is left to
              // the record's users.
              _tmpSixToneJsonConfig = cursor.getString(_cursorIndexOfSixToneJsonConfig);
              _item.setSixToneJsonConfig(_tmpSixToneJsonConfig);
              final String _tmpClassClockStart;
              _tmpClassClockStart = cursor.getString(_cursorIndexOfClassClockStart);
              _item.setClassClockStart(_tmpClassClockStart);
              final String _tmpClassClockEnd;
              _tmpClassClockEnd = cursor.getString(_cursorIndexOfClassClockEnd);
              _item.setClassClockEnd(_tmpClassClockEnd);
              final String _tmpIsExecute;
              // isExecute is read as text whatever type of value the row holds. For example, a
              // stored integer 1 is returned by getString as the string "1".
              _tmpIsExecute = cursor.getString(_cursorIndexOfIsExecute);
              _item.setIsExecute(_tmpIsExecute);
              final String _tmpEsTeachPlanId;
              _tmpEsTeachPlanId = cursor.getString(_cursorIndexOfEsTeachPlanId);
              _item.setEsTeachPlanId(_tmpEsTeachPlanId);
              // The record is appended only after all 51 setters have run, so the list never holds
              // a half-filled record.
              _result.add(_item);
            }
            // Returns the records for this window, in cursor order. Their count equals the number
            // of rows the cursor held.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns a paging factory limited to rows whose isExecute equals 1. The rest of its work
   * (counting, windowing, invalidation and row mapping) matches queryAllRecords.
   */
  @Override
  public DataSource.Factory<Integer, TeachPlanRecordData> queryOnRecords() {
    // Only rows where isExecute = 1 is true are kept. A NULL isExecute makes the comparison NULL
    // rather than true, so those rows are excluded here and are returned by queryOffRecords
    // instead.
    final String _sql = "SELECT * FROM TeachPlanRecordData WHERE isExecute = 1";
    // A single query object with no bind arguments, created once for this call and shared by every
    // data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TeachPlanRecordData>() {
      @Override
      public LimitOffsetDataSource<TeachPlanRecordData> create() {
        // Observes the same table name as the other queries, so inserting or deleting any record,
        // whether or not it matches the filter, invalidates this source and makes the pager reload
        // it.
        return new LimitOffsetDataSource<TeachPlanRecordData>(__db, _statement, false, "TeachPlanRecordData") {
          @Override
          protected List<TeachPlanRecordData> convertRows(Cursor cursor) {
            // Column lookup for this page, identical to queryAllRecords. SELECT * returns every
            // column even though rows are filtered, so every name is present.
            final int _cursorIndexOfStudentName = cursor.getColumnIndexOrThrow("studentName");
            final int _cursorIndexOfSex = cursor.getColumnIndexOrThrow("sex");
            final int _cursorIndexOfEsTeachRecordItemId = cursor.getColumnIndexOrThrow("esTeachRecordItemId");
            final int _cursorIndexOfClassName = cursor.getColumnIndexOrThrow("className");
            final int _cursorIndexOfRecordNo = cursor.getColumnIndexOrThrow("recordNo");
            final int _cursorIndexOfOrgName = cursor.getColumnIndexOrThrow("orgName");
            final int _cursorIndexOfAdornTime = cursor.getColumnIndexOrThrow("adornTime");
            final int _cursorIndexOfEsTeachRecordId = cursor.getColumnIndexOrThrow("esTeachRecordId");
            final int _cursorIndexOfTenantId = cursor.getColumnIndexOrThrow("tenantId");
            final int _cursorIndexOfCreateDate = cursor.getColumnIndexOrThrow("createDate");
            final int _cursorIndexOfCreateName = cursor.getColumnIndexOrThrow("createName");
            final int _cursorIndexOfCreateId = cursor.getColumnIndexOrThrow("createId");
            final int _cursorIndexOfStudentId = cursor.getColumnIndexOrThrow("studentId");
            final int _cursorIndexOfBioAge = cursor.getColumnIndexOrThrow("bioAge");
            final int _cursorIndexOfListenAge = cursor.getColumnIndexOrThrow("listenAge");
            final int _cursorIndexOfClassTime = cursor.getColumnIndexOrThrow("classTime");
            final int _cursorIndexOfFirstWearLeft = cursor.getColumnIndexOrThrow("firstWearLeft");
            final int _cursorIndexOfFirstWearRight = cursor.getColumnIndexOrThrow("firstWearRight");
            final int _cursorIndexOfRebuildTypeLeft = cursor.getColumnIndexOrThrow("rebuildTypeLeft");
            final int _cursorIndexOfRebuildTypeRight = cursor.getColumnIndexOrThrow("rebuildTypeRight");
            final int _cursorIndexOfEquipLeft = cursor.getColumnIndexOrThrow("equipLeft");
            final int _cursorIndexOfEquipRight = cursor.getColumnIndexOrThrow("equipRight");
            final int _cursorIndexOfProgrameLeft = cursor.getColumnIndexOrThrow("programeLeft");
            final int _cursorIndexOfProgrameRight = cursor.getColumnIndexOrThrow("programeRight");
            final int _cursorIndexOfSensitiveLeft = cursor.getColumnIndexOrThrow("sensitiveLeft");
            final int _cursorIndexOfSensitiveRight = cursor.getColumnIndexOrThrow("sensitiveRight");
            final int _cursorIndexOfHearEquipState = cursor.getColumnIndexOrThrow("hearEquipState");
            final int _cursorIndexOfHearEquipStateRemark = cursor.getColumnIndexOrThrow("hearEquipStateRemark");
            final int _cursorIndexOfBaseEquipBookRemark = cursor.getColumnIndexOrThrow("baseEquipBookRemark");
            final int _cursorIndexOfCognitionSong = cursor.getColumnIndexOrThrow("cognitionSong");
            final int _cursorIndexOfListenEquipBookRemark = cursor.getColumnIndexOrThrow("listenEquipBookRemark");
            final int _cursorIndexOfLangEquipBookRemark = cursor.getColumnIndexOrThrow("langEquipBookRemark");
            final int _cursorIndexOfSpeakEquipBookRemark = cursor.getColumnIndexOrThrow("speakEquipBookRemark");
            final int _cursorIndexOfCognitionEquipBookRemark = cursor.getColumnIndexOrThrow("cognitionEquipBookRemark");
            final int _cursorIndexOfCommunicateEquipBookRemark = cursor.getColumnIndexOrThrow("communicateEquipBookRemark");
            final int _cursorIndexOfParentHearEquipState = cursor.getColumnIndexOrThrow("parentHearEquipState");
            final int _cursorIndexOfParentSkillLevel = cursor.getColumnIndexOrThrow("parentSkillLevel");
            final int _cursorIndexOfParentSpeakListenLevel = cursor.getColumnIndexOrThrow("parentSpeakListenLevel");
            final int _cursorIndexOfParentSpeakListenLevelRemark = cursor.getColumnIndexOrThrow("parentSpeakListenLevelRemark");
            final int _cursorIndexOfParentSpeakSpeed = cursor.getColumnIndexOrThrow("parentSpeakSpeed");
            final int _cursorIndexOfParentSpeakSpeedRemark = cursor.getColumnIndexOrThrow("parentSpeakSpeedRemark");
            final int _cursorIndexOfParentSkill = cursor.getColumnIndexOrThrow("parentSkill");
            final int _cursorIndexOfParentSkillRemark = cursor.getColumnIndexOrThrow("parentSkillRemark");
            final int _cursorIndexOfHomeRecoverAdvise = cursor.getColumnIndexOrThrow("homeRecoverAdvise");
            final int _cursorIndexOfHomeRecoverRecord = cursor.getColumnIndexOrThrow("homeRecoverRecord");
            final int _cursorIndexOfState = cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfSixToneJsonConfig = cursor.getColumnIndexOrThrow("sixToneJsonConfig");
            final int _cursorIndexOfClassClockStart = cursor.getColumnIndexOrThrow("classClockStart");
            final int _cursorIndexOfClassClockEnd = cursor.getColumnIndexOrThrow("classClockEnd");
            final int _cursorIndexOfIsExecute = cursor.getColumnIndexOrThrow("isExecute");
            final int _cursorIndexOfEsTeachPlanId = cursor.getColumnIndexOrThrow("esTeachPlanId");
            // Presized to the window's row count. A page in which no rows pass the filter yields
            // an empty list.
            final List<TeachPlanRecordData> _result = new ArrayList<TeachPlanRecordData>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TeachPlanRecordData _item;
              _item = new TeachPlanRecordData();
              final String _tmpStudentName;
              _tmpStudentName = cursor.getString(_cursorIndexOfStudentName);
              _item.setStudentName(_tmpStudentName);
              final String _tmpSex;
              _tmpSex = cursor.getString(_cursorIndexOfSex);
              _item.setSex(_tmpSex);
              final String _tmpEsTeachRecordItemId;
              _tmpEsTeachRecordItemId = cursor.getString(_cursorIndexOfEsTeachRecordItemId);
              _item.setEsTeachRecordItemId(_tmpEsTeachRecordItemId);
              final String _tmpClassName;
              _tmpClassName = cursor.getString(_cursorIndexOfClassName);
              _item.setClassName(_tmpClassName);
              final String _tmpRecordNo;
              _tmpRecordNo = cursor.getString(_cursorIndexOfRecordNo);
              _item.setRecordNo(_tmpRecordNo);
              final String _tmpOrgName;
              _tmpOrgName = cursor.getString(_cursorIndexOfOrgName);
              _item.setOrgName(_tmpOrgName);
              final String _tmpAdornTime;
              _tmpAdornTime = cursor.getString(_cursorIndexOfAdornTime);
              _item.setAdornTime(_tmpAdornTime);
              final String _tmpEsTeachRecordId;
              _tmpEsTeachRecordId = cursor.getString(_cursorIndexOfEsTeachRecordId);
              _item.setEsTeachRecordId(_tmpEsTeachRecordId);
              final String _tmpTenantId;
              _tmpTenantId = cursor.getString(_cursorIndexOfTenantId);
              _item.setTenantId(_tmpTenantId);
              final String _tmpCreateDate;
              _tmpCreateDate = cursor.getString(_cursorIndexOfCreateDate);
              _item.setCreateDate(_tmpCreateDate);
              final String _tmpCreateName;
              _tmpCreateName = cursor.getString(_cursorIndexOfCreateName);
              _item.setCreateName(_tmpCreateName);
              final String _tmpCreateId;
              _tmpCreateId = cursor.getString(_cursorIndexOfCreateId);
              _item.setCreateId(_tmpCreateId);
              final String _tmpStudentId;
              _tmpStudentId = cursor.getString(_cursorIndexOfStudentId);
              _item.setStudentId(_tmpStudentId);
              final String _tmpBioAge;
              _tmpBioAge = cursor.getString(_cursorIndexOfBioAge);
              _item.setBioAge(_tmpBioAge);
              final String _tmpListenAge;
              _tmpListenAge = cursor.getString(_cursorIndexOfListenAge);
              _item.setListenAge(_tmpListenAge);
              final String _tmpClassTime;
              _tmpClassTime = cursor.getString(_cursorIndexOfClassTime);
              _item.setClassTime(_tmpClassTime);
              final String _tmpFirstWearLeft;
              _tmpFirstWearLeft = cursor.getString(_cursorIndexOfFirstWearLeft);
              _item.setFirstWearLeft(_tmpFirstWearLeft);
              final String _tmpFirstWearRight;
              _tmpFirstWearRight = cursor.getString(_cursorIndexOfFirstWearRight);
              _item.setFirstWearRight(_tmpFirstWearRight);
              final String _tmpRebuildTypeLeft;
              _tmpRebuildTypeLeft = cursor.getString(_cursorIndexOfRebuildTypeLeft);
              _item.setRebuildTypeLeft(_tmpRebuildTypeLeft);
              final String _tmpRebuildTypeRight;
              _tmpRebuildTypeRight = cursor.getString(_cursorIndexOfRebuildTypeRight);
              _item.setRebuildTypeRight(_tmpRebuildTypeRight);
              final Integer _tmpEquipLeft;
              // Integer columns again use isNull before getInt, so NULL stays null instead of
              // reading as 0.
              if (cursor.isNull(_cursorIndexOfEquipLeft)) {
                _tmpEquipLeft = null;
              } else {
                _tmpEquipLeft = cursor.getInt(_cursorIndexOfEquipLeft);
              }
              _item.setEquipLeft(_tmpEquipLeft);
              final Integer _tmpEquipRight;
              if (cursor.isNull(_cursorIndexOfEquipRight)) {
                _tmpEquipRight = null;
              } else {
                _tmpEquipRight = cursor.getInt(_cursorIndexOfEquipRight);
              }
              _item.setEquipRight(_tmpEquipRight);
              final Integer _tmpProgrameLeft;
              if (cursor.isNull(_cursorIndexOfProgrameLeft)) {
                _tmpProgrameLeft = null;
              } else {
                _tmpProgrameLeft = cursor.getInt(_cursorIndexOfProgrameLeft);
              }
              _item.setProgrameLeft(_tmpProgrameLeft);
              final Integer _tmpProgrameRight;
              if (cursor.isNull(_cursorIndexOfProgrameRight)) {
                _tmpProgrameRight = null;
              } else {
                _tmpProgrameRight = cursor.getInt(_cursorIndexOfProgrameRight);
              }
              _item.setProgrameRight(_tmpProgrameRight);
              final String _tmpSensitiveLeft;
              _tmpSensitiveLeft = cursor.getString(_cursorIndexOfSensitiveLeft);
              _item.setSensitiveLeft(_tmpSensitiveLeft);
              final String _tmpSensitiveRight;
              _tmpSensitiveRight = cursor.getString(_cursorIndexOfSensitiveRight);
              _item.setSensitiveRight(_tmpSensitiveRight);
              final String _tmpHearEquipState;
              _tmpHearEquipState = cursor.getString(_cursorIndexOfHearEquipState);
              _item.setHearEquipState(_tmpHearEquipState);
              final String _tmpHearEquipStateRemark;
              _tmpHearEquipStateRemark = cursor.getString(_cursorIndexOfHearEquipStateRemark);
              _item.setHearEquipStateRemark(_tmpHearEquipStateRemark);
              final String _tmpBaseEquipBookRemark;
              _tmpBaseEquipBookRemark = cursor.getString(_cursorIndexOfBaseEquipBookRemark);
              _item.setBaseEquipBookRemark(_tmpBaseEquipBookRemark);
              final String _tmpCognitionSong;
              _tmpCognitionSong = cursor.getString(_cursorIndexOfCognitionSong);
              _item.setCognitionSong(_tmpCognitionSong);
              final String _tmpListenEquipBookRemark;
              _tmpListenEquipBookRemark = cursor.getString(_cursorIndexOfListenEquipBookRemark);
              _item.setListenEquipBookRemark(_tmpListenEquipBookRemark);
              final String _tmpLangEquipBookRemark;
              _tmpLangEquipBookRemark = cursor.getString(_cursorIndexOfLangEquipBookRemark);
              _item.setLangEquipBookRemark(_tmpLangEquipBookRemark);
              final String _tmpSpeakEquipBookRemark;
              _tmpSpeakEquipBookRemark = cursor.getString(_cursorIndexOfSpeakEquipBookRemark);
              _item.setSpeakEquipBookRemark(_tmpSpeakEquipBookRemark);
              final String _tmpCognitionEquipBookRemark;
              _tmpCognitionEquipBookRemark = cursor.getString(_cursorIndexOfCognitionEquipBookRemark);
              _item.setCognitionEquipBookRemark(_tmpCognitionEquipBookRemark);
              final String _tmpCommunicateEquipBookRemark;
              _tmpCommunicateEquipBookRemark = cursor.getString(_cursorIndexOfCommunicateEquipBookRemark);
              _item.setCommunicateEquipBookRemark(_tmpCommunicateEquipBookRemark);
              final Integer _tmpParentHearEquipState;
              if (cursor.isNull(_cursorIndexOfParentHearEquipState)) {
                _tmpParentHearEquipState = null;
              } else {
                _tmpParentHearEquipState = cursor.getInt(_cursorIndexOfParentHearEquipState);
              }
              _item.setParentHearEquipState(_tmpParentHearEquipState);
              final Integer _tmpParentSkillLevel;
              if (cursor.isNull(_cursorIndexOfParentSkillLevel)) {
                _tmpParentSkillLevel = null;
              } else {
                _tmpParentSkillLevel = cursor.getInt(_cursorIndexOfParentSkillLevel);
              }
              _item.setParentSkillLevel(_tmpParentSkillLevel);
              final Integer _tmpParentSpeakListenLevel;
              if (cursor.isNull(_cursorIndexOfParentSpeakListenLevel)) {
                _tmpParentSpeakListenLevel = null;
              } else {
                _tmpParentSpeakListenLevel = cursor.getInt(_cursorIndexOfParentSpeakListenLevel);
              }
              _item.setParentSpeakListenLevel(_tmpParentSpeakListenLevel);
              final String _tmpParentSpeakListenLevelRemark;
              _tmpParentSpeakListenLevelRemark = cursor.getString(_cursorIndexOfParentSpeakListenLevelRemark);
              _item.setParentSpeakListenLevelRemark(_tmpParentSpeakListenLevelRemark);
              final Integer _tmpParentSpeakSpeed;
              if (cursor.isNull(_cursorIndexOfParentSpeakSpeed)) {
                _tmpParentSpeakSpeed = null;
              } else {
                _tmpParentSpeakSpeed = cursor.getInt(_cursorIndexOfParentSpeakSpeed);
              }
              _item.setParentSpeakSpeed(_tmpParentSpeakSpeed);
              final String _tmpParentSpeakSpeedRemark;
              _tmpParentSpeakSpeedRemark = cursor.getString(_cursorIndexOfParentSpeakSpeedRemark);
              _item.setParentSpeakSpeedRemark(_tmpParentSpeakSpeedRemark);
              final Integer _tmpParentSkill;
              if (cursor.isNull(_cursorIndexOfParentSkill)) {
                _tmpParentSkill = null;
              } else {
                _tmpParentSkill = cursor.getInt(_cursorIndexOfParentSkill);
              }
              _item.setParentSkill(_tmpParentSkill);
              final String _tmpParentSkillRemark;
              _tmpParentSkillRemark = cursor.getString(_cursorIndexOfParentSkillRemark);
              _item.setParentSkillRemark(_tmpParentSkillRemark);
              final String _tmpHomeRecoverAdvise;
              _tmpHomeRecoverAdvise = cursor.getString(_cursorIndexOfHomeRecoverAdvise);
              _item.setHomeRecoverAdvise(_tmpHomeRecoverAdvise);
              final String _tmpHomeRecoverRecord;
              _tmpHomeRecoverRecord = cursor.getString(_cursorIndexOfHomeRecoverRecord);
              _item.setHomeRecoverRecord(_tmpHomeRecoverRecord);
              final Integer _tmpState;
              if (cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = cursor.getInt(_cursorIndexOfState);
              }
              _item.setState(_tmpState);
              final String _tmpSixToneJsonConfig;
              _tmpSixToneJsonConfig = cursor.getString(_cursorIndexOfSixToneJsonConfig);
              _item.setSixToneJsonConfig(_tmpSixToneJsonConfig);
              final String _tmpClassClockStart;
              _tmpClassClockStart = cursor.getString(_cursorIndexOfClassClockStart);
              _item.setClassClockStart(_tmpClassClockStart);
              final String _tmpClassClockEnd;
              _tmpClassClockEnd = cursor.getString(_cursorIndexOfClassClockEnd);
              _item.setClassClockEnd(_tmpClassClockEnd);
              final String _tmpIsExecute;
              // isExecute is read back as text. Every row reaching this point passed the = 1
              // filter in SQL.
              _tmpIsExecute = cursor.getString(_cursorIndexOfIsExecute);
              _item.setIsExecute(_tmpIsExecute);
              final String _tmpEsTeachPlanId;
              _tmpEsTeachPlanId = cursor.getString(_cursorIndexOfEsTeachPlanId);
              _item.setEsTeachPlanId(_tmpEsTeachPlanId);
              _result.add(_item);
            }
            // Returns this window's matching records in cursor order.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns a paging factory over the rows not returned by queryOnRecords. Together with that
   * method it covers every row exactly once: each row has isExecute equal to 1, not equal to 1, or
   * NULL.
   */
  @Override
  public DataSource.Factory<Integer, TeachPlanRecordData> queryOffRecords() {
    // The IS NULL clause is needed because NULL <> 1 evaluates to NULL, not true. Without it, rows
    // with a NULL isExecute would appear in neither this query nor queryOnRecords. For example, a
    // row with isExecute 0 matches the first clause, and a row with NULL matches the second.
    final String _sql = "SELECT * FROM TeachPlanRecordData WHERE isExecute <> 1 OR isExecute is null";
    // Built once per call and reused by every data source this factory creates. The SQL has no
    // placeholders, so the argument count is zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, TeachPlanRecordData>() {
      @Override
      public LimitOffsetDataSource<TeachPlanRecordData> create() {
        // Paged the same way as the other two queries and watching the same table, so writes here
        // trigger a reload of this list as well.
        return new LimitOffsetDataSource<TeachPlanRecordData>(__db, _statement, false, "TeachPlanRecordData") {
          @Override
          protected List<TeachPlanRecordData> convertRows(Cursor cursor) {
            // Same name-to-index lookup as the other queries. A column missing from the table
            // would throw here on the first page load.
            final int _cursorIndexOfStudentName = cursor.getColumnIndexOrThrow("studentName");
            final int _cursorIndexOfSex = cursor.getColumnIndexOrThrow("sex");
            final int _cursorIndexOfEsTeachRecordItemId = cursor.getColumnIndexOrThrow("esTeachRecordItemId");
            final int _cursorIndexOfClassName = cursor.getColumnIndexOrThrow("className");
            final int _cursorIndexOfRecordNo = cursor.getColumnIndexOrThrow("recordNo");
            final int _cursorIndexOfOrgName = cursor.getColumnIndexOrThrow("orgName");
            final int _cursorIndexOfAdornTime = cursor.getColumnIndexOrThrow("adornTime");
            final int _cursorIndexOfEsTeachRecordId = cursor.getColumnIndexOrThrow("esTeachRecordId");
            final int _cursorIndexOfTenantId = cursor.getColumnIndexOrThrow("tenantId");
            final int _cursorIndexOfCreateDate = cursor.getColumnIndexOrThrow("createDate");
            final int _cursorIndexOfCreateName = cursor.getColumnIndexOrThrow("createName");
            final int _cursorIndexOfCreateId = cursor.getColumnIndexOrThrow("createId");
            final int _cursorIndexOfStudentId = cursor.getColumnIndexOrThrow("studentId");
            final int _cursorIndexOfBioAge = cursor.getColumnIndexOrThrow("bioAge");
            final int _cursorIndexOfListenAge = cursor.getColumnIndexOrThrow("listenAge");
            final int _cursorIndexOfClassTime = cursor.getColumnIndexOrThrow("classTime");
            final int _cursorIndexOfFirstWearLeft = cursor.getColumnIndexOrThrow("firstWearLeft");
            final int _cursorIndexOfFirstWearRight = cursor.getColumnIndexOrThrow("firstWearRight");
            final int _cursorIndexOfRebuildTypeLeft = cursor.getColumnIndexOrThrow("rebuildTypeLeft");
            final int _cursorIndexOfRebuildTypeRight = cursor.getColumnIndexOrThrow("rebuildTypeRight");
            final int _cursorIndexOfEquipLeft = cursor.getColumnIndexOrThrow("equipLeft");
            final int _cursorIndexOfEquipRight = cursor.getColumnIndexOrThrow("equipRight");
            final int _cursorIndexOfProgrameLeft = cursor.getColumnIndexOrThrow("programeLeft");
            final int _cursorIndexOfProgrameRight = cursor.getColumnIndexOrThrow("programeRight");
            final int _cursorIndexOfSensitiveLeft = cursor.getColumnIndexOrThrow("sensitiveLeft");
            final int _cursorIndexOfSensitiveRight = cursor.getColumnIndexOrThrow("sensitiveRight");
            final int _cursorIndexOfHearEquipState = cursor.getColumnIndexOrThrow("hearEquipState");
            final int _cursorIndexOfHearEquipStateRemark = cursor.getColumnIndexOrThrow("hearEquipStateRemark");
            final int _cursorIndexOfBaseEquipBookRemark = cursor.getColumnIndexOrThrow("baseEquipBookRemark");
            final int _cursorIndexOfCognitionSong = cursor.getColumnIndexOrThrow("cognitionSong");
            final int _cursorIndexOfListenEquipBookRemark = cursor.getColumnIndexOrThrow("listenEquipBookRemark");
            final int _cursorIndexOfLangEquipBookRemark = cursor.getColumnIndexOrThrow("langEquipBookRemark");
            final int _cursorIndexOfSpeakEquipBookRemark = cursor.getColumnIndexOrThrow("speakEquipBookRemark");
            final int _cursorIndexOfCognitionEquipBookRemark = cursor.getColumnIndexOrThrow("cognitionEquipBookRemark");
            final int _cursorIndexOfCommunicateEquipBookRemark = cursor.getColumnIndexOrThrow("communicateEquipBookRemark");
            final int _cursorIndexOfParentHearEquipState = cursor.getColumnIndexOrThrow("parentHearEquipState");
            final int _cursorIndexOfParentSkillLevel = cursor.getColumnIndexOrThrow("parentSkillLevel");
            final int _cursorIndexOfParentSpeakListenLevel = cursor.getColumnIndexOrThrow("parentSpeakListenLevel");
            final int _cursorIndexOfParentSpeakListenLevelRemark = cursor.getColumnIndexOrThrow("parentSpeakListenLevelRemark");
            final int _cursorIndexOfParentSpeakSpeed = cursor.getColumnIndexOrThrow("parentSpeakSpeed");
            final int _cursorIndexOfParentSpeakSpeedRemark = cursor.getColumnIndexOrThrow("parentSpeakSpeedRemark");
            final int _cursorIndexOfParentSkill = cursor.getColumnIndexOrThrow("parentSkill");
            final int _cursorIndexOfParentSkillRemark = cursor.getColumnIndexOrThrow("parentSkillRemark");
            final int _cursorIndexOfHomeRecoverAdvise = cursor.getColumnIndexOrThrow("homeRecoverAdvise");
            final int _cursorIndexOfHomeRecoverRecord = cursor.getColumnIndexOrThrow("homeRecoverRecord");
            final int _cursorIndexOfState = cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfSixToneJsonConfig = cursor.getColumnIndexOrThrow("sixToneJsonConfig");
            final int _cursorIndexOfClassClockStart = cursor.getColumnIndexOrThrow("classClockStart");
            final int _cursorIndexOfClassClockEnd = cursor.getColumnIndexOrThrow("classClockEnd");
            final int _cursorIndexOfIsExecute = cursor.getColumnIndexOrThrow("isExecute");
            final int _cursorIndexOfEsTeachPlanId = cursor.getColumnIndexOrThrow("esTeachPlanId");
            // Presized to the rows in this window, which may be fewer than a full page at the end
            // of the results.
            final List<TeachPlanRecordData> _result = new ArrayList<TeachPlanRecordData>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TeachPlanRecordData _item;
              _item = new TeachPlanRecordData();
              final String _tmpStudentName;
              _tmpStudentName = cursor.getString(_cursorIndexOfStudentName);
              _item.setStudentName(_tmpStudentName);
              final String _tmpSex;
              _tmpSex = cursor.getString(_cursorIndexOfSex);
              _item.setSex(_tmpSex);
              final String _tmpEsTeachRecordItemId;
              _tmpEsTeachRecordItemId = cursor.getString(_cursorIndexOfEsTeachRecordItemId);
              _item.setEsTeachRecordItemId(_tmpEsTeachRecordItemId);
              final String _tmpClassName;
              _tmpClassName = cursor.getString(_cursorIndexOfClassName);
              _item.setClassName(_tmpClassName);
              final String _tmpRecordNo;
              _tmpRecordNo = cursor.getString(_cursorIndexOfRecordNo);
              _item.setRecordNo(_tmpRecordNo);
              final String _tmpOrgName;
              _tmpOrgName = cursor.getString(_cursorIndexOfOrgName);
              _item.setOrgName(_tmpOrgName);
              final String _tmpAdornTime;
              _tmpAdornTime = cursor.getString(_cursorIndexOfAdornTime);
              _item.setAdornTime(_tmpAdornTime);
              final String _tmpEsTeachRecordId;
              _tmpEsTeachRecordId = cursor.getString(_cursorIndexOfEsTeachRecordId);
              _item.setEsTeachRecordId(_tmpEsTeachRecordId);
              final String _tmpTenantId;
              _tmpTenantId = cursor.getString(_cursorIndexOfTenantId);
              _item.setTenantId(_tmpTenantId);
              final String _tmpCreateDate;
              _tmpCreateDate = cursor.getString(_cursorIndexOfCreateDate);
              _item.setCreateDate(_tmpCreateDate);
              final String _tmpCreateName;
              _tmpCreateName = cursor.getString(_cursorIndexOfCreateName);
              _item.setCreateName(_tmpCreateName);
              final String _tmpCreateId;
              _tmpCreateId = cursor.getString(_cursorIndexOfCreateId);
              _item.setCreateId(_tmpCreateId);
              final String _tmpStudentId;
              _tmpStudentId = cursor.getString(_cursorIndexOfStudentId);
              _item.setStudentId(_tmpStudentId);
              final String _tmpBioAge;
              _tmpBioAge = cursor.getString(_cursorIndexOfBioAge);
              _item.setBioAge(_tmpBioAge);
              final String _tmpListenAge;
              _tmpListenAge = cursor.getString(_cursorIndexOfListenAge);
              _item.setListenAge(_tmpListenAge);
              final String _tmpClassTime;
              _tmpClassTime = cursor.getString(_cursorIndexOfClassTime);
              _item.setClassTime(_tmpClassTime);
              final String _tmpFirstWearLeft;
              _tmpFirstWearLeft = cursor.getString(_cursorIndexOfFirstWearLeft);
              _item.setFirstWearLeft(_tmpFirstWearLeft);
              final String _tmpFirstWearRight;
              _tmpFirstWearRight = cursor.getString(_cursorIndexOfFirstWearRight);
              _item.setFirstWearRight(_tmpFirstWearRight);
              final String _tmpRebuildTypeLeft;
              _tmpRebuildTypeLeft = cursor.getString(_cursorIndexOfRebuildTypeLeft);
              _item.setRebuildTypeLeft(_tmpRebuildTypeLeft);
              final String _tmpRebuildTypeRight;
              _tmpRebuildTypeRight = cursor.getString(_cursorIndexOfRebuildTypeRight);
              _item.setRebuildTypeRight(_tmpRebuildTypeRight);
              final Integer _tmpEquipLeft;
              // NULL-preserving read for equipLeft, as in the other queries: isNull first, then
              // getInt only for non-null values.
              if (cursor.isNull(_cursorIndexOfEquipLeft)) {
                _tmpEquipLeft = null;
              } else {
                _tmpEquipLeft = cursor.getInt(_cursorIndexOfEquipLeft);
              }
              _item.setEquipLeft(_tmpEquipLeft);
              final Integer _tmpEquipRight;
              if (cursor.isNull(_cursorIndexOfEquipRight)) {
                _tmpEquipRight = null;
              } else {
                _tmpEquipRight = cursor.getInt(_cursorIndexOfEquipRight);
              }
              _item.setEquipRight(_tmpEquipRight);
              final Integer _tmpProgrameLeft;
              if (cursor.isNull(_cursorIndexOfProgrameLeft)) {
                _tmpProgrameLeft = null;
              } else {
                _tmpProgrameLeft = cursor.getInt(_cursorIndexOfProgrameLeft);
              }
              _item.setProgrameLeft(_tmpProgrameLeft);
              final Integer _tmpProgrameRight;
              if (cursor.isNull(_cursorIndexOfProgrameRight)) {
                _tmpProgrameRight = null;
              } else {
                _tmpProgrameRight = cursor.getInt(_cursorIndexOfProgrameRight);
              }
              _item.setProgrameRight(_tmpProgrameRight);
              final String _tmpSensitiveLeft;
              _tmpSensitiveLeft = cursor.getString(_cursorIndexOfSensitiveLeft);
              _item.setSensitiveLeft(_tmpSensitiveLeft);
              final String _tmpSensitiveRight;
              _tmpSensitiveRight = cursor.getString(_cursorIndexOfSensitiveRight);
              _item.setSensitiveRight(_tmpSensitiveRight);
              final String _tmpHearEquipState;
              _tmpHearEquipState = cursor.getString(_cursorIndexOfHearEquipState);
              _item.setHearEquipState(_tmpHearEquipState);
              final String _tmpHearEquipStateRemark;
              _tmpHearEquipStateRemark = cursor.getString(_cursorIndexOfHearEquipStateRemark);
              _item.setHearEquipStateRemark(_tmpHearEquipStateRemark);
              final String _tmpBaseEquipBookRemark;
              _tmpBaseEquipBookRemark = cursor.getString(_cursorIndexOfBaseEquipBookRemark);
              _item.setBaseEquipBookRemark(_tmpBaseEquipBookRemark);
              final String _tmpCognitionSong;
              _tmpCognitionSong = cursor.getString(_cursorIndexOfCognitionSong);
              _item.setCognitionSong(_tmpCognitionSong);
              final String _tmpListenEquipBookRemark;
              _tmpListenEquipBookRemark = cursor.getString(_cursorIndexOfListenEquipBookRemark);
              _item.setListenEquipBookRemark(_tmpListenEquipBookRemark);
              final String _tmpLangEquipBookRemark;
              _tmpLangEquipBookRemark = cursor.getString(_cursorIndexOfLangEquipBookRemark);
              _item.setLangEquipBookRemark(_tmpLangEquipBookRemark);
              final String _tmpSpeakEquipBookRemark;
              _tmpSpeakEquipBookRemark = cursor.getString(_cursorIndexOfSpeakEquipBookRemark);
              _item.setSpeakEquipBookRemark(_tmpSpeakEquipBookRemark);
              final String _tmpCognitionEquipBookRemark;
              _tmpCognitionEquipBookRemark = cursor.getString(_cursorIndexOfCognitionEquipBookRemark);
              _item.setCognitionEquipBookRemark(_tmpCognitionEquipBookRemark);
              final String _tmpCommunicateEquipBookRemark;
              _tmpCommunicateEquipBookRemark = cursor.getString(_cursorIndexOfCommunicateEquipBookRemark);
              _item.setCommunicateEquipBookRemark(_tmpCommunicateEquipBookRemark);
              final Integer _tmpParentHearEquipState;
              if (cursor.isNull(_cursorIndexOfParentHearEquipState)) {
                _tmpParentHearEquipState = null;
              } else {
                _tmpParentHearEquipState = cursor.getInt(_cursorIndexOfParentHearEquipState);
              }
              _item.setParentHearEquipState(_tmpParentHearEquipState);
              final Integer _tmpParentSkillLevel;
              if (cursor.isNull(_cursorIndexOfParentSkillLevel)) {
                _tmpParentSkillLevel = null;
              } else {
                _tmpParentSkillLevel = cursor.getInt(_cursorIndexOfParentSkillLevel);
              }
              _item.setParentSkillLevel(_tmpParentSkillLevel);
              final Integer _tmpParentSpeakListenLevel;
              if (cursor.isNull(_cursorIndexOfParentSpeakListenLevel)) {
                _tmpParentSpeakListenLevel = null;
              } else {
                _tmpParentSpeakListenLevel = cursor.getInt(_cursorIndexOfParentSpeakListenLevel);
              }
              _item.setParentSpeakListenLevel(_tmpParentSpeakListenLevel);
              final String _tmpParentSpeakListenLevelRemark;
              _tmpParentSpeakListenLevelRemark = cursor.getString(_cursorIndexOfParentSpeakListenLevelRemark);
              _item.setParentSpeakListenLevelRemark(_tmpParentSpeakListenLevelRemark);
              final Integer _tmpParentSpeakSpeed;
              if (cursor.isNull(_cursorIndexOfParentSpeakSpeed)) {
                _tmpParentSpeakSpeed = null;
              } else {
                _tmpParentSpeakSpeed = cursor.getInt(_cursorIndexOfParentSpeakSpeed);
              }
              _item.setParentSpeakSpeed(_tmpParentSpeakSpeed);
              final String _tmpParentSpeakSpeedRemark;
              _tmpParentSpeakSpeedRemark = cursor.getString(_cursorIndexOfParentSpeakSpeedRemark);
              _item.setParentSpeakSpeedRemark(_tmpParentSpeakSpeedRemark);
              final Integer _tmpParentSkill;
              if (cursor.isNull(_cursorIndexOfParentSkill)) {
                _tmpParentSkill = null;
              } else {
                _tmpParentSkill = cursor.getInt(_cursorIndexOfParentSkill);
              }
              _item.setParentSkill(_tmpParentSkill);
              final String _tmpParentSkillRemark;
              _tmpParentSkillRemark = cursor.getString(_cursorIndexOfParentSkillRemark);
              _item.setParentSkillRemark(_tmpParentSkillRemark);
              final String _tmpHomeRecoverAdvise;
              _tmpHomeRecoverAdvise = cursor.getString(_cursorIndexOfHomeRecoverAdvise);
              _item.setHomeRecoverAdvise(_tmpHomeRecoverAdvise);
              final String _tmpHomeRecoverRecord;
              _tmpHomeRecoverRecord = cursor.getString(_cursorIndexOfHomeRecoverRecord);
              _item.setHomeRecoverRecord(_tmpHomeRecoverRecord);
              final Integer _tmpState;
              // state keeps the same distinction between NULL and 0 as in the other two mappings.
              if (cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = cursor.getInt(_cursorIndexOfState);
              }
              _item.setState(_tmpState);
              final String _tmpSixToneJsonConfig;
              _tmpSixToneJsonConfig = cursor.getString(_cursorIndexOfSixToneJsonConfig);
              _item.setSixToneJsonConfig(_tmpSixToneJsonConfig);
              final String _tmpClassClockStart;
              _tmpClassClockStart = cursor.getString(_cursorIndexOfClassClockStart);
              _item.setClassClockStart(_tmpClassClockStart);
              final String _tmpClassClockEnd;
              _tmpClassClockEnd = cursor.getString(_cursorIndexOfClassClockEnd);
              _item.setClassClockEnd(_tmpClassClockEnd);
              final String _tmpIsExecute;
              // isExecute comes back as text; for rows here it is either NULL, giving null, or
              // some value other than 1.
              _tmpIsExecute = cursor.getString(_cursorIndexOfIsExecute);
              _item.setIsExecute(_tmpIsExecute);
              final String _tmpEsTeachPlanId;
              _tmpEsTeachPlanId = cursor.getString(_cursorIndexOfEsTeachPlanId);
              _item.setEsTeachPlanId(_tmpEsTeachPlanId);
              _result.add(_item);
            }
            // Returns this window's records, in cursor order, to the paging source.
            return _result;
          }
        };
      }
    };
  }
}
