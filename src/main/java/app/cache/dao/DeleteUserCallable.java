package app.cache.dao;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Removes the UserEntity row for one sender name; that sender's posts stay.
 */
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
    final FrameworkSQLiteStatement _stmt = __db.deleteUserStatement.a();
    int _argIndex = 1;
    // A null name deletes no row, because "msgSenderName=NULL" is never true.
    if (msgSenderName == null) {
      _stmt.e.bindNull(_argIndex);
    } else {
      _stmt.e.bindString(_argIndex, msgSenderName);
    }
    __db.database.c();
    try {
      _stmt.a();
      __db.database.i();
      return Unit.INSTANCE;
    } finally {
      __db.database.e();
      __db.deleteUserStatement.c(_stmt);
    }
  }
}
