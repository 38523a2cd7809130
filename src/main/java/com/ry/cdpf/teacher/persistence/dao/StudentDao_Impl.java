/*
 * Stores Student rows through Room: a batch insert that replaces rows by id, a delete of the whole
 * table, and a query of all rows wrapped in LiveData. The constructor builds the insert adapter
 * and the shared delete statement once, against the same database. Each write runs inside a
 * transaction on that database, and the query's LiveData is registered with the database's
 * invalidation tracker for the Student table.
 */
package com.ry.cdpf.teacher.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ry.cdpf.teacher.model.Student;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for Student over table Student (id, name, isSelected). The insert
 * column list, the bind positions and the cursor reads below must change together.
 */
public final class StudentDao_Impl implements StudentDao {
  /**
   * The database behind every statement, transaction and invalidation tracker used here.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by every insertAll call; it acquires its compiled statement, binds and
   * executes each element, then releases it.
   */
  private final EntityInsertionAdapter<Student> __insertionAdapterOfStudent;

  /**
   * One compiled DELETE reused across calls; each acquire must be matched by a release, as
   * removeAll does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public StudentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudent = new EntityInsertionAdapter<Student>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row with the same id is deleted and the new one inserted in full.
        return "INSERT OR REPLACE INTO `Student`(`id`,`name`,`isSelected`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Student value) {
        // A null string is bound as SQL NULL because bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp_3;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read at the
        // cursor turns any nonzero value back into true.
        _tmp_3 = value.isSelected() ? 1 : 0;
        stmt.bindLong(3, _tmp_3);
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = " DELETE FROM Student ";
        return _query;
      }
    };
  }

  /**
   * All rows are written in one transaction: either every row is stored or, on failure, none.
   */
  @Override
  public void insertAll(List<Student> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are executed in list order on one statement, so with OR REPLACE the last
      // duplicate wins: [(a,"x",false),(a,"y",true)] leaves row a as "y", selected. An empty list
      // commits an empty transaction.
      __insertionAdapterOfStudent.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after endTransaction, so the statement is
    // not handed out again while this delete still uses it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // On an empty table this deletes nothing and still commits; the count of deleted rows is
      // discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  /**
   * The LiveData runs the query on Room's query executor when it becomes active, and again after
   * every committed write to Student.
   */
  @Override
  public LiveData<List<Student>> queryAllStudens() {
    final String _sql = " SELECT * FROM Student ";
    // No arguments, since the SQL has no placeholders; the same query object is reused on every
    // re-run of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false: the Callable runs without opening a transaction of its own.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Student"}, false, new Callable<List<Student>>() {
      @Override
      public List<Student> call() throws Exception {
        // false: the cursor is used as returned, not copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final List<Student> _result = new ArrayList<Student>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Student _item;
            final String _tmpId;
            // A NULL id or name comes back as null and goes into the Student unchanged.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            _item = new Student(_tmpId,_tmpName,_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even when a read or the Student constructor throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object goes back to Room's pool only when the Callable is collected, not after
        // each run.
        _statement.release();
      }
    });
  }
}
