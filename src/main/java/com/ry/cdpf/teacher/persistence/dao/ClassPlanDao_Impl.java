/*
 * Writes and reads Plan rows through the RoomDatabase passed in. insertAll stores a batch with
 * insert-or-replace, removeAll empties the table, and queryAllPlans returns LiveData that reloads
 * every row. The constructor builds the insertion adapter and the shared delete statement once,
 * and each write runs in its own transaction. removeAll and insertAll commit separately. Active
 * observers may therefore receive an empty list before the new rows arrive.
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

import com.ry.cdpf.teacher.model.Plan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for Plan over table ClassPlan (id, title, date). The insert
 * column list, the bind positions and the cursor reads below must change together.
 */
public final class ClassPlanDao_Impl implements ClassPlanDao {
  private final RoomDatabase __db;

  /**
   * Holds one compiled INSERT that is reused for each row of a batch.
   */
  private final EntityInsertionAdapter<Plan> __insertionAdapterOfPlan;

  /**
   * Hands out one compiled DELETE. Every acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public ClassPlanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlan = new EntityInsertionAdapter<Plan>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row with the same id is deleted and the new one inserted in full.
        return "INSERT OR REPLACE INTO `ClassPlan`(`id`,`title`,`date`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plan value) {
        // bindString does not accept null, so a null field is bound as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = " DELETE FROM ClassPlan ";
        return _query;
      }
    };
  }

  /**
   * All rows are written in one transaction: either every row is stored or, on failure, none.
   */
  @Override
  public void insertAll(List<Plan> plans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlan.insert(plans);
      // The transaction commits only if it is marked successful before endTransaction. If insert
      // throws, this line is skipped and endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. It is released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  /**
   * The LiveData runs the query on Room's query executor when it becomes active, and again after
   * every committed write to ClassPlan.
   */
  @Override
  public LiveData<List<Plan>> queryAllPlans() {
    final String _sql = " SELECT * FROM ClassPlan ";
    // The query has no bind arguments. The statement stays held, because the LiveData can rerun it
    // any number of times, and is released only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs without a wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ClassPlan"}, false, new Callable<List<Plan>>() {
      @Override
      public List<Plan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column throws here, so a renamed column fails at once instead of reading
          // nulls.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          // The list is presized to the row count.
          final List<Plan> _result = new ArrayList<Plan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plan _item;
            final String _tmpId;
            // getString returns null for a SQL NULL column, which matches the nulls that bind
            // writes.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            // The constructor arguments must keep the id, title, date order.
            _item = new Plan(_tmpId,_tmpTitle,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
