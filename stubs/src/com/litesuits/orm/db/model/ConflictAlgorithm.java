/*
 * Stand-in for LiteOrm's ConflictAlgorithm: the SQLite "OR ..." clause of an insert or update.
 */
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    None(SQLiteDatabase.CONFLICT_NONE),
    Rollback(SQLiteDatabase.CONFLICT_ROLLBACK),
    Abort(SQLiteDatabase.CONFLICT_ABORT),
    Fail(SQLiteDatabase.CONFLICT_FAIL),
    Ignore(SQLiteDatabase.CONFLICT_IGNORE),
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    private final int sqliteCode;

    ConflictAlgorithm(int sqliteCode) {
        this.sqliteCode = sqliteCode;
    }

    public int getSqliteCode() {
        return sqliteCode;
    }
}
