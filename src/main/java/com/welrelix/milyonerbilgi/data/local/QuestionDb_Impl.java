/*
 * Sets up and manages the SQLite database behind QuestionDb for Room, which holds one table,
 * question_table. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates that table. Two hash strings let Room check that the stored schema matches version 1.
 * The invalidation tracker watches question_table so that DAO flows re-query after it changes.
 * questionDao lazily builds one QuestionsDao_Impl that all callers share, and clearAllTables
 * empties the table inside a transaction.
 */
package com.welrelix.milyonerbilgi.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QuestionDb_Impl extends QuestionDb {
    /**
     * Holds the lazily built DAO. It is volatile so that a thread taking the unlocked fast path in
     * questionDao sees an instance that another thread has fully constructed.
     */
    private volatile QuestionsDao _questionsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate receives version 1. The open helper compares it with the version stored in
        // the file to choose between creating, migrating or simply opening the database.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // answer is the only nullable column. This must agree with the bindNull branches
                // in the DAO and with the notNull=false entry in onValidateSchema, so changing it
                // means changing all three places.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `question_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `question` TEXT NOT NULL, `optionA` TEXT NOT NULL, `optionB` TEXT NOT NULL, `optionC` TEXT NOT NULL, `optionD` TEXT NOT NULL, `answer` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // room_master_table keeps the schema identity hash under the fixed id 42. On later
                // opens Room compares this stored hash with the one passed to RoomOpenHelper below
                // to detect a schema mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '661749574b090b07ef81d4b04662f916')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // This runs during a destructive migration. Only question_table is dropped, and
                // then each registered callback is notified through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `question_table`");
                List list = QuestionDb_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List list = QuestionDb_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open handle is stored on the base class and invalidation tracking starts
                // before any registered onOpen callback runs.
                QuestionDb_Impl.this.mDatabase = _db;
                QuestionDb_Impl.this.internalInitInvalidationTracker(_db);
                List list = QuestionDb_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers before a migration starts.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of the table. Each Column takes a name, a type, a
                // notNull flag, a primary-key position (1 for id, 0 for the others), no default
                // value and a created-from flag. TableInfo.read then loads what the file actually
                // holds. Any difference in columns, foreign keys or indices fails validation, and
                // the message shows both shapes.
                HashMap<String, TableInfo.Column> _columnsQuestionTable = new HashMap<>(7);
                _columnsQuestionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsQuestionTable.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, 1));
                _columnsQuestionTable.put("optionA", new TableInfo.Column("optionA", "TEXT", true, 0, null, 1));
                _columnsQuestionTable.put("optionB", new TableInfo.Column("optionB", "TEXT", true, 0, null, 1));
                _columnsQuestionTable.put("optionC", new TableInfo.Column("optionC", "TEXT", true, 0, null, 1));
                _columnsQuestionTable.put("optionD", new TableInfo.Column("optionD", "TEXT", true, 0, null, 1));
                _columnsQuestionTable.put("answer", new TableInfo.Column("answer", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysQuestionTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesQuestionTable = new HashSet<>(0);
                TableInfo _infoQuestionTable = new TableInfo("question_table", _columnsQuestionTable, _foreignKeysQuestionTable, _indicesQuestionTable);
                TableInfo _existingQuestionTable = TableInfo.read(_db, "question_table");
                if (!_infoQuestionTable.equals(_existingQuestionTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "question_table(com.welrelix.milyonerbilgi.data.local.Question).\n Expected:\n" + _infoQuestionTable + "\n Found:\n" + _existingQuestionTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "661749574b090b07ef81d4b04662f916", "b5b48208ef584d8238b920729c05415c");
        // Passes the context, the database name and the callback to the SupportSQLiteOpenHelper
        // factory carried by the configuration.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // question_table is the only observed table, with no shadow tables and no views. The DAO
        // flows name this same table so that they are re-run after writes.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "question_table");
    }

    @Override
    public void clearAllTables() {
        // Calling this on the main thread throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `question_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint is forced. VACUUM runs only when
            // no outer transaction is still open, because SQLite cannot VACUUM inside a
            // transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // QuestionsDao_Impl needs no type converters, so the DAO maps to an empty list.
        _typeConvertersMap.put(QuestionsDao.class, QuestionsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so this method and getAutoMigrations both return empty
        // collections.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return new ArrayList<>();
    }

    @Override
    public QuestionsDao questionDao() {
        QuestionsDao questionsDao;
        // Uses double-checked locking. A cached DAO is returned without taking the lock; otherwise
        // the lock ensures that only one instance is ever created.
        if (this._questionsDao != null) {
            return this._questionsDao;
        }
        synchronized (this) {
            if (this._questionsDao == null) {
                this._questionsDao = new QuestionsDao_Impl(this);
            }
            questionsDao = this._questionsDao;
        }
        return questionsDao;
    }
}
