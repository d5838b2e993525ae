/*
 * Writes one PostEntity through the post insert adapter inside a transaction and returns
 * Unit.INSTANCE.
 */
package app.cache.dao;

import app.cache.entity.PostEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public class InsertPostCallable implements Callable {
  public final CacheDaoImpl __db;

  public final PostEntity postEntity;

  public InsertPostCallable(final CacheDaoImpl __db, final PostEntity postEntity) {
    this.__db = __db;
    this.postEntity = postEntity;
  }

  @Override
  public Object call() {
    __db.database.beginTransaction();
    try {
      // If the insert throws, the transaction is never marked successful, so endTransaction rolls
      // it back.
      __db.postInsertionAdapter.insert(postEntity);
      __db.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      __db.database.endTransaction();
    }
  }
}
