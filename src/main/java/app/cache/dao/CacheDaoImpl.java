/*
 * Holds a Room database together with the prepared statements that the callables in this package
 * run against it. The constructor builds two insert adapters that write a PostEntity or UserEntity
 * with INSERT OR REPLACE. It also builds four shared statements, one update and three deletes,
 * whose arguments are bound at call time. Callables reach the public fields directly: they acquire
 * a shared statement, bind it, run it in a transaction on database and release it.
 */
package app.cache.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.entity.PostEntity;
import app.cache.entity.UserEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDaoImpl implements CacheDao {
  // Every adapter and statement below is tied to this database, and callables also open their
  // transactions and queries on it.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<PostEntity> postInsertionAdapter;

  public final EntityInsertionAdapter<UserEntity> userInsertionAdapter;

  public final SharedSQLiteStatement updateUserStatement;

  public final SharedSQLiteStatement deletePostsBySenderStatement;

  public final SharedSQLiteStatement deletePostsByGroupStatement;

  public final SharedSQLiteStatement deleteUserStatement;

  public CacheDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.postInsertionAdapter = new EntityInsertionAdapter<PostEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound postId of 0 into NULL, so an entity with id 0 is written with a
        // NULL id. An id such as 42 is written as 42 and, through OR REPLACE, takes the place of
        // any row it conflicts with.
        return "INSERT OR REPLACE INTO `PostEntity` (`postId`,`msgPackageName`,`msgSenderName`,`msgSenderText`,`msgTime`,`msgSenderimage`,`msgIsGroup`,`msgGroupName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PostEntity value) {
        // Bind indexes follow the column list above, 1 for postId through 8 for msgGroupName; null
        // strings and a null image are bound as SQL NULL.
        stmt.bindLong(1, value.postId);
        if (value.msgPackageName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.msgPackageName);
        }
        if (value.msgSenderName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.msgSenderName);
        }
        if (value.msgSenderText == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.msgSenderText);
        }
        if (value.msgTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.msgTime);
        }
        if (value.msgSenderimage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindBlob(6, value.msgSenderimage);
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the query callables read any nonzero value back as true.
        _tmp = value.msgIsGroup ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.msgGroupName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.msgGroupName);
        }
      }
    };
    this.userInsertionAdapter = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // No nullif here, so every field is written as it stands, and the seven binds below follow
        // this column order.
        return "INSERT OR REPLACE INTO `UserEntity` (`msgSenderName`,`msgSenderText`,`msgTime`,`msgSenderimage`,`msgIsGroup`,`msgLocked`,`msgTimeInMillis`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final UserEntity value) {
        if (value.msgSenderName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.msgSenderName);
        }
        if (value.msgSenderText == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.msgSenderText);
        }
        if (value.msgTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.msgTime);
        }
        if (value.msgSenderimage == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindBlob(4, value.msgSenderimage);
        }
        final int _tmp;
        _tmp = value.msgIsGroup ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.msgLocked ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.msgTimeInMillis);
      }
    };
    this.updateUserStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run text, time, locked, millis and then the name in WHERE; existing rows
        // are changed, none is added.
        return " UPDATE UserEntity SET msgSenderText=? ,msgTime=?, msgLocked=?,msgTimeInMillis=? WHERE msgSenderName=?";
      }
    };
    this.deletePostsBySenderStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return " DELETE FROM PostEntity WHERE msgSenderName=?";
      }
    };
    this.deletePostsByGroupStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return " DELETE FROM PostEntity WHERE msgGroupName=?";
      }
    };
    this.deleteUserStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return " DELETE FROM UserEntity WHERE msgSenderName=?";
      }
    };
  }
}
