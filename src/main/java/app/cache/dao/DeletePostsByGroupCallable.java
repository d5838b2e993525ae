/*
 * Deletes every PostEntity row whose msgGroupName equals the stored name, using the shared delete
 * statement, and returns Unit.INSTANCE.
 */
package app.cache.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public class DeletePostsByGroupCallable implements Callable {
  public final CacheDaoImpl __db;

  public final String msgGroupName;

  public DeletePostsByGroupCallable(final CacheDaoImpl __db,
      final String msgGroupName) {
    this.__db = __db;
    this.msgGroupName = msgGroupName;
  }

  @Override
  public Object call() {
    final SupportSQLiteStatement _stmt = __db.deletePostsByGroupStatement.acquire();
    int _argIndex = 1;
    if (msgGroupName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgGroupName);
    }
    // The name is bound before the transaction opens. If the delete throws,
    // setTransactionSuccessful is skipped, so endTransaction rolls back, and the statement is
    // still released.
    __db.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.database.endTransaction();
      __db.deletePostsByGroupStatement.release(_stmt);
    }
  }
}
