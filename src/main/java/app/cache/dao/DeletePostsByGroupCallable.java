package app.cache.dao;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every PostEntity row whose group name equals the given value.
 */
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
    final FrameworkSQLiteStatement _stmt = __db.deletePostsByGroupStatement.a();
    int _argIndex = 1;
    // A null group name binds NULL and deletes nothing, since "=" never matches NULL.
    if (msgGroupName == null) {
      _stmt.e.bindNull(_argIndex);
    } else {
      _stmt.e.bindString(_argIndex, msgGroupName);
    }
    __db.database.c();
    try {
      _stmt.a();
      __db.database.i();
      return Unit.INSTANCE;
    } finally {
      __db.database.e();
      __db.deletePostsByGroupStatement.c(_stmt);
    }
  }
}
