/*
 * Builds and serves the Room database over the PostEntity and UserEntity tables. createOpenHelper
 * wraps a RoomOpenHelper, carrying a schema callback and identity hash, in a helper from the
 * configured SQLite factory. createInvalidationTracker watches both tables so that LiveData
 * queries refresh. clearAllTables empties both tables, and getCacheDao lazily creates one shared
 * DAO. The static helpers let code outside this subclass reach the protected base fields, the
 * callbacks and the open database, and start the tracker.
 */
package com.example.delete.storage.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.dao.CacheDao;
import app.cache.dao.CacheDaoImpl;
import app.storage.database.DatabaseSchemaCallback;

import java.util.List;

public final class MessageDatabase_Impl extends MessageDatabase {

    /**
     * Volatile so that the unsynchronized first check in getCacheDao sees a fully constructed DAO
     * written by another thread.
     */
    public volatile CacheDao _postDao;

    /**
     * Gives access to the callbacks registered on the database.
     */
    public static List getCallbacks(MessageDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Hands the opened database to the given instance.
     */
    public static void setDatabase(MessageDatabase_Impl impl, SupportSQLiteDatabase db) {
        impl.mDatabase = db;
    }

    /**
     * Starts the invalidation tracker of the given instance on the opened database.
     */
    public static void initInvalidationTracker(MessageDatabase_Impl impl, SupportSQLiteDatabase db) {
        impl.internalInitInvalidationTracker(db);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The same hash is passed as both identity and legacy hash; RoomOpenHelper compares it
        // with the one stored in an existing file to detect a schema mismatch.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new DatabaseSchemaCallback(this, 1), "e672da77f605faa24e3cad8df3ce1e90", "e672da77f605faa24e3cad8df3ce1e90");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // LiveData built on "PostEntity" elsewhere only refreshes because that table is registered
        // with this tracker.
        return new InvalidationTracker(this, "PostEntity", "UserEntity");
    }

    @Override
    public void clearAllTables() {
        // Must run off the main thread; both DELETEs commit together or not at all.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PostEntity`");
            _db.execSQL("DELETE FROM `UserEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs, and VACUUM runs only when no
            // outer transaction is still open, since SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CacheDao getCacheDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock keeps two threads from each creating one.
        if (_postDao != null) {
            return _postDao;
        }
        synchronized (this) {
            if (_postDao == null) {
                _postDao = new CacheDaoImpl(this);
            }
            return _postDao;
        }
    }
}
