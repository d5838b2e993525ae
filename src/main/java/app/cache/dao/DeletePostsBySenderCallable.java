/*
 * Removes all PostEntity rows sent under the stored msgSenderName through the shared delete
 * statement, returning Unit.INSTANCE.
 */
package app.cache.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public class DeletePostsBySenderCallable implements Callable {
  public final CacheDaoImpl __db;

  public final String msgSenderName;

  public DeletePostsBySenderCallable(final CacheDaoImpl __db,
      final String msgSenderName) {
    this.__db = __db;
    this.msgSenderName = msgSenderName;
  }

  @Override
  public Object call() {
    final SupportSQLiteStatement _stmt = __db.deletePostsBySenderStatement.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and msgSenderName=? is never true for NULL, so no row is deleted.
    if (msgSenderName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgSenderName);
    }
    // Commit only happens once the delete returns; a thrown error leaves the transaction unmarked
    // so it rolls back.
    __db.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.database.endTransaction();
      __db.deletePostsBySenderStatement.release(_stmt);
    }
  }
}
