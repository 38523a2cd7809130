/*
 * Saves TeachPlan objects as rows of the `TeachPlan` table, deletes every row, and reads the table
 * back as pages for the Android Paging library. Writes go through the shared RoomDatabase in a
 * transaction, using statements built once in the constructor. Plain String fields map straight to
 * TEXT columns. List-valued fields and the six-tone config pass through CustomConverter, which
 * turns them into JSON strings on insert and parses them back on read, so both directions must
 * stay in step column by column.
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

import com.ry.cdpf.teacher.model.TeachPlan;
import com.ry.cdpf.teacher.persistence.converter.CustomConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TeachPlanDao on top of one RoomDatabase; every statement and query below runs against
 * that same database.
 */
public final class TeachPlanDao_Impl implements TeachPlanDao {
    /**
     * Database handle shared by the insertion adapter, the delete statement and every paged data
     * source this DAO creates.
     */
    private final RoomDatabase __db;

    /**
     * Reusable INSERT OR REPLACE statement; Room compiles it on first use and recycles it across
     * calls rather than re-preparing per insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfTeachPlan;

    /**
     * Reusable DELETE statement; callers must acquire it and release it again, as removeAll does.
     */
    private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

    /**
     * Only builds the statement wrappers; no SQL runs here, so constructing the DAO is cheap and
     * does not touch the database file.
     */
    public TeachPlanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTeachPlan = new EntityInsertionAdapter<TeachPlan>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert that collides on a primary or unique key deletes the
                // old row and writes the new one instead of failing. The 26 column names here and
                // the 26 placeholders must stay in the same order as the indices used in bind,
                // e.g. `homeworkGuide` is the 22nd name and is bound at index 22.
                return "INSERT OR REPLACE INTO `TeachPlan`(`id`,`studentName`,`startDate`,`endDate`,`operatorId`,`orgId`,`physicalAge`,`hearingAge`,`sex`,`documentId`,`frequency`,`frequencyStr`,`teachTime`,`teacherName`,`createTime`,`speak`,`language`,`listen`,`recognition`,`communication`,`sixToneConfig`,`homeworkGuide`,`otherGuide`,`juniorVocabulary`,`middleVocabulary`,`seniorVocabulary`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TeachPlan value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getStudentName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getStudentName());
                }
                if (value.getStartDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStartDate());
                }
                if (value.getEndDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEndDate());
                }
                if (value.getOperatorId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getOperatorId());
                }
                if (value.getOrgId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getOrgId());
                }
                if (value.getPhysicalAge() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getPhysicalAge());
                }
                if (value.getHearingAge() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getHearingAge());
                }
                if (value.getSex() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSex());
                }
                if (value.getDocumentId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDocumentId());
                }
                if (value.getFrequency() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getFrequency());
                }
                if (value.getFrequencyStr() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFrequencyStr());
                }
                if (value.getTeachTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTeachTime());
                }
                if (value.getTeacherName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTeacherName());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCreateTime());
                }
                // From here the list-typed fields are stored as JSON text; listenList2Json may
                // yield null, and that null becomes SQL NULL at the same index rather than an
                // empty string.
                String _tmp;
                _tmp = CustomConverter.listenList2Json(value.getSpeak());
                if (_tmp == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, _tmp);
                }
                String _tmp_1;
                _tmp_1 = CustomConverter.listenList2Json(value.getLanguage());
                if (_tmp_1 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_1);
                }
                String _tmp_2;
                _tmp_2 = CustomConverter.listenList2Json(value.getListen());
                if (_tmp_2 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_2);
                }
                String _tmp_3;
                _tmp_3 = CustomConverter.listenList2Json(value.getRecognition());
                if (_tmp_3 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_3);
                }
                String _tmp_4;
                _tmp_4 = CustomConverter.listenList2Json(value.getCommunication());
                if (_tmp_4 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_4);
                }
                String _tmp_5;
                // sixToneConfig has its own converter, unlike the list columns; reading uses the
                // matching json2SixToneConfig, so the two methods must agree on format.
                _tmp_5 = CustomConverter.sixToneConfig2Json(value.getSixToneConfig());
                if (_tmp_5 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_5);
                }
                // The two guide fields are plain strings placed between converted columns, so
                // their indices 22 and 23 follow the column list, not the order of the converted
                // fields.
                if (value.getHomeworkGuide() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getHomeworkGuide());
                }
                if (value.getOtherGuide() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getOtherGuide());
                }
                // The three vocabulary lists reuse the same list-to-JSON converter as speak,
                // language and the other skill lists, so they share one stored format.
                String _tmp_6;
                _tmp_6 = CustomConverter.listenList2Json(value.getJuniorVocabulary());
                if (_tmp_6 == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, _tmp_6);
                }
                String _tmp_7;
                _tmp_7 = CustomConverter.listenList2Json(value.getMiddleVocabulary());
                if (_tmp_7 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_7);
                }
                String _tmp_8;
                _tmp_8 = CustomConverter.listenList2Json(value.getSeniorVocabulary());
                if (_tmp_8 == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, _tmp_8);
                }
            }
        };
        // DELETE without a WHERE clause, so executing it clears the whole table, not one plan.
        this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no placeholders, so nothing is bound before it runs.
                final String _query = " DELETE FROM TeachPlan ";
                return _query;
            }
        };
    }

    /**
     * Wraps the single insert in a transaction so the row is committed only once the adapter
     * returns normally.
     */
    @Override
    public void insert(TeachPlan teachPlan) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfTeachPlan.insert(teachPlan);
            // Marks the work for commit; if insert throws first, this line is skipped and
            // endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed, which either commits or rolls
            // back depending on whether it was marked successful.
            __db.endTransaction();
        }
    }

    @Override
    public void removeAll() {
        // Takes the shared statement before opening the transaction; it must be handed back with
        // release, which the finally block does even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows returned here is discarded; an empty table simply deletes
            // zero rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction so the statement is not returned for reuse while
            // this transaction still holds it.
            __preparedStmtOfRemoveAll.release(_stmt);
        }
    }

    /**
     * Returns a factory instead of rows, so no query runs until the paging code calls create and
     * loads a page. Each call to create builds a fresh LimitOffsetDataSource over the same query,
     * which lets the pager replace a source after the table changes.
     */
    @Override
    public DataSource.Factory<Integer, TeachPlan> queryTeachPlans() {
        // No ORDER BY, so the order of rows across pages is whatever SQLite returns for a plain
        // table scan.
        final String _sql = " SELECT * FROM TeachPlan ";
        // Zero bind arguments because the query has no placeholders; the acquired query object is
        // shared by every data source this factory makes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, TeachPlan>() {
            @Override
            public LimitOffsetDataSource<TeachPlan> create() {
                // Passing "TeachPlan" makes the source watch that table and invalidate itself
                // after writes such as insert or removeAll; false tells it not to wrap its reads
                // in a transaction. It adds LIMIT and OFFSET to the query itself to fetch each
                // page.
                return new LimitOffsetDataSource<TeachPlan>(__db, _statement, false, "TeachPlan") {
                    @Override
                    protected List<TeachPlan> convertRows(Cursor cursor) {
                        // Columns are looked up by name once per page because SELECT * fixes no
                        // column order; getColumnIndexOrThrow throws if a named column is missing
                        // from the table.
                        final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfStudentName = cursor.getColumnIndexOrThrow("studentName");
                        final int _cursorIndexOfStartDate = cursor.getColumnIndexOrThrow("startDate");
                        final int _cursorIndexOfEndDate = cursor.getColumnIndexOrThrow("endDate");
                        final int _cursorIndexOfOperatorId = cursor.getColumnIndexOrThrow("operatorId");
                        final int _cursorIndexOfOrgId = cursor.getColumnIndexOrThrow("orgId");
                        final int _cursorIndexOfPhysicalAge = cursor.getColumnIndexOrThrow("physicalAge");
                        final int _cursorIndexOfHearingAge = cursor.getColumnIndexOrThrow("hearingAge");
                        final int _cursorIndexOfSex = cursor.getColumnIndexOrThrow("sex");
                        final int _cursorIndexOfDocumentId = cursor.getColumnIndexOrThrow("documentId");
                        final int _cursorIndexOfFrequency = cursor.getColumnIndexOrThrow("frequency");
                        final int _cursorIndexOfFrequencyStr = cursor.getColumnIndexOrThrow("frequencyStr");
                        final int _cursorIndexOfTeachTime = cursor.getColumnIndexOrThrow("teachTime");
                        final int _cursorIndexOfTeacherName = cursor.getColumnIndexOrThrow("teacherName");
                        final int _cursorIndexOfCreateTime = cursor.getColumnIndexOrThrow("createTime");
                        final int _cursorIndexOfSpeak = cursor.getColumnIndexOrThrow("speak");
                        final int _cursorIndexOfLanguage = cursor.getColumnIndexOrThrow("language");
                        final int _cursorIndexOfListen = cursor.getColumnIndexOrThrow("listen");
                        final int _cursorIndexOfRecognition = cursor.getColumnIndexOrThrow("recognition");
                        final int _cursorIndexOfCommunication = cursor.getColumnIndexOrThrow("communication");
                        final int _cursorIndexOfSixToneConfig = cursor.getColumnIndexOrThrow("sixToneConfig");
                        final int _cursorIndexOfHomeworkGuide = cursor.getColumnIndexOrThrow("homeworkGuide");
                        final int _cursorIndexOfOtherGuide = cursor.getColumnIndexOrThrow("otherGuide");
                        final int _cursorIndexOfJuniorVocabulary = cursor.getColumnIndexOrThrow("juniorVocabulary");
                        final int _cursorIndexOfMiddleVocabulary = cursor.getColumnIndexOrThrow("middleVocabulary");
                        final int _cursorIndexOfSeniorVocabulary = cursor.getColumnIndexOrThrow("seniorVocabulary");
                        // Sized to the page's row count so the list does not grow while it is
                        // filled.
                        final List<TeachPlan> _result = new ArrayList<TeachPlan>(cursor.getCount());
                        // The cursor starts before its first row, so moveToNext both moves and
                        // checks for the end; an empty page yields an empty list.
                        while(cursor.moveToNext()) {
                            final TeachPlan _item;
                            // A new TeachPlan per row, filled through setters, so TeachPlan needs
                            // a no-argument constructor and a setter for every column.
                            _item = new TeachPlan();
                            final String _tmpId;
                            // getString returns null for a NULL column, which restores the nulls
                            // that bind wrote with bindNull.
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpStudentName;
                            _tmpStudentName = cursor.getString(_cursorIndexOfStudentName);
                            _item.setStudentName(_tmpStudentName);
                            final String _tmpStartDate;
                            _tmpStartDate = cursor.getString(_cursorIndexOfStartDate);
                            _item.setStartDate(_tmpStartDate);
                            final String _tmpEndDate;
                            _tmpEndDate = cursor.getString(_cursorIndexOfEndDate);
                            _item.setEndDate(_tmpEndDate);
                            final String _tmpOperatorId;
                            _tmpOperatorId = cursor.getString(_cursorIndexOfOperatorId);
                            _item.setOperatorId(_tmpOperatorId);
                            final String _tmpOrgId;
                            _tmpOrgId = cursor.getString(_cursorIndexOfOrgId);
                            _item.setOrgId(_tmpOrgId);
                            final String _tmpPhysicalAge;
                            _tmpPhysicalAge = cursor.getString(_cursorIndexOfPhysicalAge);
                            _item.setPhysicalAge(_tmpPhysicalAge);
                            final String _tmpHearingAge;
                            _tmpHearingAge = cursor.getString(_cursorIndexOfHearingAge);
                            _item.setHearingAge(_tmpHearingAge);
                            final String _tmpSex;
                            _tmpSex = cursor.getString(_cursorIndexOfSex);
                            _item.setSex(_tmpSex);
                            final String _tmpDocumentId;
                            _tmpDocumentId = cursor.getString(_cursorIndexOfDocumentId);
                            _item.setDocumentId(_tmpDocumentId);
                            final String _tmpFrequency;
                            _tmpFrequency = cursor.getString(_cursorIndexOfFrequency);
                            _item.setFrequency(_tmpFrequency);
                            final String _tmpFrequencyStr;
                            _tmpFrequencyStr = cursor.getString(_cursorIndexOfFrequencyStr);
                            _item.setFrequencyStr(_tmpFrequencyStr);
                            final String _tmpTeachTime;
                            _tmpTeachTime = cursor.getString(_cursorIndexOfTeachTime);
                            _item.setTeachTime(_tmpTeachTime);
                            final String _tmpTeacherName;
                            _tmpTeacherName = cursor.getString(_cursorIndexOfTeacherName);
                            _item.setTeacherName(_tmpTeacherName);
                            final String _tmpCreateTime;
                            _tmpCreateTime = cursor.getString(_cursorIndexOfCreateTime);
                            _item.setCreateTime(_tmpCreateTime);
                            final String _tmp;
                            // json2ListenList undoes listenList2Json from bind; a stored NULL
                            // reaches the converter as a null string, and what it returns then is
                            // up to CustomConverter.
                            _tmp = cursor.getString(_cursorIndexOfSpeak);
                            _item.setSpeak(CustomConverter.json2ListenList(_tmp));
                            final String _tmp_1;
                            _tmp_1 = cursor.getString(_cursorIndexOfLanguage);
                            _item.setLanguage(CustomConverter.json2ListenList(_tmp_1));
                            final String _tmp_2;
                            _tmp_2 = cursor.getString(_cursorIndexOfListen);
                            _item.setListen(CustomConverter.json2ListenList(_tmp_2));
                            final String _tmp_3;
                            _tmp_3 = cursor.getString(_cursorIndexOfRecognition);
                            _item.setRecognition(CustomConverter.json2ListenList(_tmp_3));
                            final String _tmp_4;
                            _tmp_4 = cursor.getString(_cursorIndexOfCommunication);
                            _item.setCommunication(CustomConverter.json2ListenList(_tmp_4));
                            final String _tmp_5;
                            _tmp_5 = cursor.getString(_cursorIndexOfSixToneConfig);
                            // Parsed with the six-tone converter, matching the sixToneConfig2Json
                            // call used at index 21 on insert.
                            _item.setSixToneConfig(CustomConverter.json2SixToneConfig(_tmp_5));
                            final String _tmpHomeworkGuide;
                            _tmpHomeworkGuide = cursor.getString(_cursorIndexOfHomeworkGuide);
                            _item.setHomeworkGuide(_tmpHomeworkGuide);
                            final String _tmpOtherGuide;
                            _tmpOtherGuide = cursor.getString(_cursorIndexOfOtherGuide);
                            _item.setOtherGuide(_tmpOtherGuide);
                            final String _tmp_6;
                            _tmp_6 = cursor.getString(_cursorIndexOfJuniorVocabulary);
                            // The vocabulary columns decode with the same list converter as the
                            // skill lists, mirroring indices 24 to 26 of bind.
                            _item.setJuniorVocabulary(CustomConverter.json2ListenList(_tmp_6));
                            final String _tmp_7;
                            _tmp_7 = cursor.getString(_cursorIndexOfMiddleVocabulary);
                            _item.setMiddleVocabulary(CustomConverter.json2ListenList(_tmp_7));
                            final String _tmp_8;
                            _tmp_8 = cursor.getString(_cursorIndexOfSeniorVocabulary);
                            _item.setSeniorVocabulary(CustomConverter.json2ListenList(_tmp_8));
                            // Rows are added in cursor order, so the list keeps the page's order
                            // from the query.
                            _result.add(_item);
                        }
                        // Holds one TeachPlan per row in the current LIMIT/OFFSET window, not the
                        // whole table.
                        return _result;
                    }
                };
            }
        };
    }
}
