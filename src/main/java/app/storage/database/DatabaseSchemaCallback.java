/*
 * Room open-helper delegate for the message database. It builds the schema and the master-table
 * identity row, and checks on open that the tables on disk match the expected columns and indices.
 * It also drops the tables for a destructive migration. Create, open and destructive-migration
 * events are passed on to the callbacks registered on the MessageDatabase_Impl, and on open the
 * delegate also attaches the SQLite database to that instance.
 */
package app.storage.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.delete.storage.database.MessageDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates the PostEntity and UserEntity tables and validates their schema.
 */
public class DatabaseSchemaCallback extends RoomOpenHelper.Delegate {

    /**
     * The Room instance whose callback list, database field and invalidation tracker this delegate
     * reaches through MessageDatabase_Impl's static accessors.
     */
    public final MessageDatabase_Impl database;

    /**
     * The version is handed to RoomOpenHelper.Delegate, which compares it with the version stored
     * in the database file.
     */
    public DatabaseSchemaCallback(MessageDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        SupportSQLiteDatabase sqliteDb = db;
        // Every PostEntity column is NOT NULL, so inserting an entity with any null field fails
        // with a constraint error. AUTOINCREMENT keeps SQLite from reusing the ids of deleted
        // rows.
        sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `PostEntity` (`postId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgPackageName` TEXT NOT NULL, `msgSenderName` TEXT NOT NULL, `msgSenderText` TEXT NOT NULL, `msgTime` TEXT NOT NULL, `msgSenderimage` BLOB NOT NULL, `msgIsGroup` INTEGER NOT NULL, `msgGroupName` TEXT NOT NULL)");
        // msgSenderName is the primary key, so saving a sender that already has a row clashes with
        // that row instead of adding a second one.
        sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`msgSenderName` TEXT NOT NULL, `msgSenderText` TEXT NOT NULL, `msgTime` TEXT NOT NULL, `msgSenderimage` BLOB NOT NULL, `msgIsGroup` INTEGER NOT NULL, `msgLocked` INTEGER NOT NULL, `msgTimeInMillis` INTEGER NOT NULL, PRIMARY KEY(`msgSenderName`))");
        // The validation below expects exactly this unique index, so removing or renaming it makes
        // the next open fail.
        sqliteDb.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_UserEntity_msgSenderName` ON `UserEntity` (`msgSenderName`)");
        // The master table keeps a single row with id 42 that holds the schema identity hash.
        // INSERT OR REPLACE overwrites that row instead of adding another, and Room reads it on
        // open to detect a schema change.
        sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        sqliteDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e672da77f605faa24e3cad8df3ce1e90')");
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map capacity matches the eight columns. In each Column, true means NOT NULL, and the
        // number is the column's place in the primary key, where 0 means the column is not part of
        // the key.
        HashMap<String, TableInfo.Column> _columnsPostEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsPostEntity.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
        _columnsPostEntity.put("msgPackageName", new TableInfo.Column("msgPackageName", "TEXT", true, 0, null, 1));
        _columnsPostEntity.put("msgSenderName", new TableInfo.Column("msgSenderName", "TEXT", true, 0, null, 1));
        _columnsPostEntity.put("msgSenderText", new TableInfo.Column("msgSenderText", "TEXT", true, 0, null, 1));
        _columnsPostEntity.put("msgTime", new TableInfo.Column("msgTime", "TEXT", true, 0, null, 1));
        _columnsPostEntity.put("msgSenderimage", new TableInfo.Column("msgSenderimage", "BLOB", true, 0, null, 1));
        _columnsPostEntity.put("msgIsGroup", new TableInfo.Column("msgIsGroup", "INTEGER", true, 0, null, 1));
        _columnsPostEntity.put("msgGroupName", new TableInfo.Column("msgGroupName", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysPostEntity = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesPostEntity = new HashSet<TableInfo.Index>(0);
        TableInfo _infoPostEntity = new TableInfo("PostEntity", _columnsPostEntity, _foreignKeysPostEntity, _indicesPostEntity);
        // The actual table is read from the open database, and TableInfo.equals compares its
        // columns, foreign keys and indices with the expected set.
        TableInfo _existingPostEntity = TableInfo.read(db, "PostEntity");
        // The first mismatch returns a failure that carries both the expected and the found
        // description, and UserEntity is not checked in that case. Room reports this message as an
        // error when the database opens.
        if (!_infoPostEntity.equals(_existingPostEntity)) {
            return new RoomOpenHelper.ValidationResult(false, "PostEntity(com.example.delete.storage.entity.PostEntity).\n"
                    + " Expected:\n" + _infoPostEntity + "\n"
                    + " Found:\n" + _existingPostEntity);
        }
        HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsUserEntity.put("msgSenderName", new TableInfo.Column("msgSenderName", "TEXT", true, 1, null, 1));
        _columnsUserEntity.put("msgSenderText", new TableInfo.Column("msgSenderText", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("msgTime", new TableInfo.Column("msgTime", "TEXT", true, 0, null, 1));
        _columnsUserEntity.put("msgSenderimage", new TableInfo.Column("msgSenderimage", "BLOB", true, 0, null, 1));
        _columnsUserEntity.put("msgIsGroup", new TableInfo.Column("msgIsGroup", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("msgLocked", new TableInfo.Column("msgLocked", "INTEGER", true, 0, null, 1));
        _columnsUserEntity.put("msgTimeInMillis", new TableInfo.Column("msgTimeInMillis", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(1);
        // The index must exist, be unique and cover only msgSenderName; any other shape makes
        // validation fail.
        _indicesUserEntity.add(new TableInfo.Index("index_UserEntity_msgSenderName", true, Arrays.asList("msgSenderName")));
        TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        TableInfo _existingUserEntity = TableInfo.read(db, "UserEntity");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
            return new RoomOpenHelper.ValidationResult(false, "UserEntity(com.example.delete.storage.entity.UserEntity).\n"
                    + " Expected:\n" + _infoUserEntity + "\n"
                    + " Found:\n" + _existingUserEntity);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Drops both tables, as a destructive migration does, and tells the registered callbacks.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `PostEntity`");
        db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        // The callback list is null when no callbacks were registered. Each callback's
        // onDestructiveMigration runs after both tables are dropped, and this method does not
        // recreate them.
        List callbacks = MessageDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Each registered callback's onCreate runs with the same database handle.
        List callbacks = MessageDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onCreate(db);
            }
        }
    }

    /**
     * Hands the open database to the Room instance and starts its invalidation tracker, so LiveData
     * queries refresh after writes.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database is attached and the invalidation tracker started before the callbacks run,
        // so every callback sees a database that is already attached and tracked.
        MessageDatabase_Impl.setDatabase(database, db);
        MessageDatabase_Impl.initInvalidationTracker(database, db);
        List callbacks = MessageDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (Object callback : callbacks) {
                ((RoomDatabase.Callback) callback).onOpen(db);
            }
        }
    }
}
