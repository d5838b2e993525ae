/*
 * Deletes the UserEntity rows with the stored msgSenderName inside a transaction and returns
 * Unit.INSTANCE; PostEntity rows by that sender are not touched.
 */
package app.cache.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public class DeleteUserCallable implements Callable {
  public final CacheDaoImpl __db;

  public final String msgSenderName;

  public DeleteUserCallable(final CacheDaoImpl __db, final String msgSenderName) {
    this.__db = __db;
    this.msgSenderName = msgSenderName;
  }

  @Override
  public Object call() {
    final SupportSQLiteStatement _stmt = __db.deleteUserStatement.acquire();
    int _argIndex = 1;
    if (msgSenderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgSenderName);
    }
    __db.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // The transaction is closed before the shared statement is handed back, and both steps run
      // even when the delete fails.
      __db.database.endTransaction();
      __db.deleteUserStatement.release(_stmt);
    }
  }
}
