/*
 * Inserts or replaces one UserEntity via the user insert adapter in its own transaction, with
 * Unit.INSTANCE as the result.
 */
package app.cache.dao;

import app.cache.entity.UserEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public class InsertUserCallable implements Callable {
  public final CacheDaoImpl __db;

  public final UserEntity userEntity;

  public InsertUserCallable(final CacheDaoImpl __db, final UserEntity userEntity) {
    this.__db = __db;
    this.userEntity = userEntity;
  }

  @Override
  public Object call() {
    __db.database.beginTransaction();
    try {
      // A failure here skips setTransactionSuccessful, and the finally block then ends the
      // transaction without committing.
      __db.userInsertionAdapter.insert(userEntity);
      __db.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.database.endTransaction();
    }
  }
}
