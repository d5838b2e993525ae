package app.cache.dao;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every PostEntity row whose sender name equals the given value.
 */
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
    final FrameworkSQLiteStatement _stmt = __db.deletePostsBySenderStatement.a();
    int _argIndex = 1;
    // A null name binds NULL, which matches no row under "=", so nothing is deleted.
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
      __db.deletePostsBySenderStatement.c(_stmt);
    }
  }
}
