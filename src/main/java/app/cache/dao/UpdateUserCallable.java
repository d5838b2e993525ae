/*
 * Changes the text, time, lock flag and millisecond time of each UserEntity row whose
 * msgSenderName equals the stored name. It does so through the shared update statement in a
 * transaction, returning Unit.INSTANCE.
 */
package app.cache.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public class UpdateUserCallable implements Callable {
  public final CacheDaoImpl __db;

  public final long msgTimeInMillis;

  public final boolean msgLocked;

  public final String msgSenderText;

  public final String msgSenderName;

  public final String msgTime;

  // Arguments come in the same order as the placeholders they fill in call(), name last.
  public UpdateUserCallable(final CacheDaoImpl __db, final String msgSenderText,
      final String msgTime, final boolean msgLocked, final long msgTimeInMillis,
      final String msgSenderName) {
    this.__db = __db;
    this.msgTimeInMillis = msgTimeInMillis;
    this.msgLocked = msgLocked;
    this.msgSenderText = msgSenderText;
    this.msgSenderName = msgSenderName;
    this.msgTime = msgTime;
  }

  @Override
  public Object call() {
    final SupportSQLiteStatement _stmt = __db.updateUserStatement.acquire();
    int _argIndex = 1;
    if (msgSenderText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgSenderText);
    }
    _argIndex = 2;
    if (msgTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgTime);
    }
    _argIndex = 3;
    // The lock flag binds as 1 for true and 0 for false.
    final int _tmp = msgLocked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, msgTimeInMillis);
    _argIndex = 5;
    // The name fills the WHERE placeholder; a name with no row, or null, changes nothing and the
    // transaction still commits.
    if (msgSenderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgSenderName);
    }
    // All five values are bound before the transaction starts; a thrown update rolls back and the
    // statement is still released.
    __db.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.database.endTransaction();
      __db.updateUserStatement.release(_stmt);
    }
  }
}
