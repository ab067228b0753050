/*
 * Implements QuestionsDao on a RoomDatabase. The constructor builds one prepared adapter for each
 * of insert, delete and update, plus a reusable DELETE statement. addQuestion, deleteQuestion,
 * updateQuestion and nukeTable block the caller and each runs in its own transaction; they throw
 * if called inside a suspending transaction. getQuestions and getQuestion return flows that re-run
 * their query whenever question_table is written and map each row to a Question. getDataCount
 * reads the row count once.
 */
package com.welrelix.milyonerbilgi.data.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class QuestionsDao_Impl implements QuestionsDao {
    /**
     * The shared database. Every adapter and statement here compiles against it and uses its
     * transaction methods.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<Question> __deletionAdapterOfQuestion;
    private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;
    private final EntityDeletionOrUpdateAdapter<Question> __updateAdapterOfQuestion;
    private final SharedSQLiteStatement __preparedStmtOfNukeTable;

    public QuestionsDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
            @Override
            protected String createQuery() {
                // nullif turns id 0 into NULL so AUTOINCREMENT assigns the key. Question(id=0,
                // ...) gets the next free id, while id=7 is stored as 7. OR REPLACE means inserting
                // an id that already exists replaces that row.
                return "INSERT OR REPLACE INTO `question_table` (`id`,`question`,`optionA`,`optionB`,`optionC`,`optionD`,`answer`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Question entity) {
                // The bind order must follow the column list in createQuery: index 1 is id,
                // indices 2 to 6 are the question and its four options, and index 7 is the answer.
                // A null answer is bound as SQL NULL; the other strings are bound directly.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getQuestion());
                statement.bindString(3, entity.getOptionA());
                statement.bindString(4, entity.getOptionB());
                statement.bindString(5, entity.getOptionC());
                statement.bindString(6, entity.getOptionD());
                if (entity.getAnswer() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getAnswer());
                }
            }
        };
        this.__deletionAdapterOfQuestion = new EntityDeletionOrUpdateAdapter<Question>(__db) {
            @Override
            protected String createQuery() {
                // Deletes by id only and ignores the other fields of the passed Question. An id
                // that has no row deletes nothing.
                return "DELETE FROM `question_table` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Question entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfQuestion = new EntityDeletionOrUpdateAdapter<Question>(__db) {
            @Override
            protected String createQuery() {
                // id is set to the same value used in the WHERE clause, so the key of a row never
                // changes. A Question whose id has no row updates nothing. OR ABORT undoes this
                // statement if it breaks a constraint.
                return "UPDATE OR ABORT `question_table` SET `id` = ?,`question` = ?,`optionA` = ?,`optionB` = ?,`optionC` = ?,`optionD` = ?,`answer` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Question entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getQuestion());
                statement.bindString(3, entity.getOptionA());
                statement.bindString(4, entity.getOptionB());
                statement.bindString(5, entity.getOptionC());
                statement.bindString(6, entity.getOptionD());
                if (entity.getAnswer() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getAnswer());
                }
                // Index 8 fills the WHERE clause with the same id that was bound at index 1.
                statement.bindLong(8, entity.getId());
            }
        };
        this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SharedSQLiteStatement reuses one compiled statement across calls. nukeTable
                // borrows it with acquire and hands it back with release.
                return "DELETE FROM question_table";
            }
        };
    }

    @Override
    public void addQuestion(Question question) {
        // First throws if called inside a suspending transaction, then runs the adapter inside a
        // blocking transaction. Calling setTransactionSuccessful before endTransaction commits the
        // change. If the adapter throws, that call is skipped and endTransaction rolls the change
        // back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfQuestion.insert(question);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteQuestion(Question question) {
        // Follows the same transaction pattern as addQuestion. Here handle runs the DELETE for the
        // given Question.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfQuestion.handle(question);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateQuestion(Question question) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle runs the UPDATE built above inside the same kind of transaction.
            this.__updateAdapterOfQuestion.handle(question);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void nukeTable() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in the outer
        // finally block. It therefore goes back for reuse even if the delete or the commit throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfNukeTable.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfNukeTable.release(_stmt);
        }
    }

    @Override
    public Flow<List<Question>> getQuestions() {
        // The query is acquired once for each flow. It is released in finalize rather than after
        // each run, so the same statement can be executed on every emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM question_table ORDER BY id ASC", 0);
        // createFlow calls call() again whenever the invalidation tracker reports a change to
        // question_table. The false argument means the query does not run inside a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"question_table"}, new Callable<List<Question>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<Question> call() throws Exception {
                // Column indices are looked up by name on every run, so the mapping does not
                // depend on the column order of SELECT *. A missing column throws.
                Cursor _cursor = DBUtil.query(QuestionsDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
                    int _cursorIndexOfOptionA = CursorUtil.getColumnIndexOrThrow(_cursor, "optionA");
                    int _cursorIndexOfOptionB = CursorUtil.getColumnIndexOrThrow(_cursor, "optionB");
                    int _cursorIndexOfOptionC = CursorUtil.getColumnIndexOrThrow(_cursor, "optionC");
                    int _cursorIndexOfOptionD = CursorUtil.getColumnIndexOrThrow(_cursor, "optionD");
                    int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
                    // Rows arrive in ascending id order. An empty table gives an empty list, not
                    // null.
                    List<Question> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Only answer is checked with isNull, matching the single nullable column
                        // in the schema.
                        Question _item = new Question(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfQuestion), _cursor.getString(_cursorIndexOfOptionA), _cursor.getString(_cursorIndexOfOptionB), _cursor.getString(_cursorIndexOfOptionC), _cursor.getString(_cursorIndexOfOptionD), _cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getString(_cursorIndexOfAnswer));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<Question> getQuestion(int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM question_table WHERE id = ?", 1);
        // The id is bound once, when the flow is created, so every emission re-reads that same
        // row.
        _statement.bindLong(1, id);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"question_table"}, new Callable<Question>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Question call() throws Exception {
                Question _result;
                Cursor _cursor = DBUtil.query(QuestionsDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
                    int _cursorIndexOfOptionA = CursorUtil.getColumnIndexOrThrow(_cursor, "optionA");
                    int _cursorIndexOfOptionB = CursorUtil.getColumnIndexOrThrow(_cursor, "optionB");
                    int _cursorIndexOfOptionC = CursorUtil.getColumnIndexOrThrow(_cursor, "optionC");
                    int _cursorIndexOfOptionD = CursorUtil.getColumnIndexOrThrow(_cursor, "optionD");
                    int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
                    // Only the first row is read; because id is the primary key, at most one row
                    // can match. With no match the flow emits null: for example, getQuestion(99)
                    // on a table holding ids 1 to 10 emits null.
                    if (_cursor.moveToFirst()) {
                        Question question = new Question(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfQuestion), _cursor.getString(_cursorIndexOfOptionA), _cursor.getString(_cursorIndexOfOptionB), _cursor.getString(_cursorIndexOfOptionC), _cursor.getString(_cursorIndexOfOptionD), _cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getString(_cursorIndexOfAnswer));
                        _result = question;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public int getDataCount() {
        // This query is acquired and released within the same call, unlike the flow queries, which
        // keep theirs.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM  question_table", 0);
        // Throws if called inside a suspending transaction, then blocks the caller while the count
        // is read.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // COUNT(*) returns exactly one row, so an empty table gives 0 from getInt. The 0
            // fallback applies only if the cursor has no row at all.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column maps to a plain int or String.
        return Collections.emptyList();
    }
}
